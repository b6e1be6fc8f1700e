/*
 * With the bike connected, checks two screens that talk to it. DiagnoseActivity marks five checks
 * from the bytes of type-5 frames the bike sends. ModityPwdActivity writes the new password to the
 * bike, stores it and confirms with a toast.
 */
package com.android.swagcycle;

import static com.android.swagcycle.Host.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.settings.DiagnoseActivity;
import com.android.swagcycle.settings.ModityPwdActivity;
import com.android.swagcycle.utils.MyApplication;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsBikeTest {
    private final Host host = new Host();
    private LFBluetootService service;

    @Before
    public void setUp() {
        service = host.launchConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * A selected image counts as a passed check.
     */
    private static boolean[] checks(DiagnoseActivity diagnose) {
        int[] ids = {R.id.image_diagnose_1, R.id.image_diagnose_2, R.id.image_diagnose_3, R.id.image_diagnose_4, R.id.image_diagnose_5};
        boolean[] passed = new boolean[5];
        for (int i = 0; i < 5; i++) {
            passed[i] = diagnose.findViewById(ids[i]).isSelected();
        }
        return passed;
    }

    /**
     * A type-5 frame whose bytes 8 to 11, left at zero by frame(5, 0), are overwritten with the
     * given values.
     */
    private static byte[] diagnosis(int b8, int b9, int b10, int b11) {
        byte[] frame = Host.frame(5, 0);
        frame[8] = (byte) b8;
        frame[9] = (byte) b9;
        frame[10] = (byte) b10;
        frame[11] = (byte) b11;
        return frame;
    }

    @Test
    public void diagnoseMarksEachCheckFromTheDiagnosisWord() {
        DiagnoseActivity diagnose = host.open(DiagnoseActivity.class);
        host.bikeSays(diagnosis(0, 0, 0, 0));
        assertEquals("[true, true, true, true, true]", Arrays.toString(checks(diagnose)));
        // bits 2 and 5 of byte 8 fail checks 3 and 4; a bit in byte 11 fails check 5
        host.bikeSays(diagnosis(0x24, 0, 0, 0x01));
        assertEquals("[true, true, false, false, false]", Arrays.toString(checks(diagnose)));
        // Bits 1 and 3 of byte 8 together with bit 7 of byte 10 fail checks 1, 2 and 5, and the
        // failures of the previous frame clear.
        host.bikeSays(diagnosis(0x0A, 0, 0x80, 0));
        assertEquals("[false, false, true, true, false]", Arrays.toString(checks(diagnose)));
        // Setting every bit of byte 9 fails no check.
        host.bikeSays(diagnosis(0, 0xFF, 0, 0));
        assertEquals("[true, true, true, true, true]", Arrays.toString(checks(diagnose)));
    }

    @Test
    public void passwordChangeWritesTheNewPassword() {
        service.password = "123456";
        ModityPwdActivity pwd = host.open(ModityPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.modity_blue_current_pwd)).setText(" 123456 ");
        ((EditText) pwd.findViewById(R.id.modity_blue_new_pwd)).setText("654321");
        ((EditText) pwd.findViewById(R.id.modity_blue_new_again_pwd)).setText("654321");
        pwd.findViewById(R.id.top_right_text).performClick();
        // The bike receives the ASCII bytes of "SC+" followed by the new password, compared here
        // as hex against the last recorded write.
        assertEquals(hex("SC+654321"), host.written());
        assertEquals("654321", MyApplication.preferences.getString("blue_pwd", null));
        assertEquals(pwd.getString(R.string.pwd_modity_success), ShadowToast.getTextOfLatestToast());
        // A successful change leaves the screen open.
        assertFalse(pwd.isFinishing());
    }
}
