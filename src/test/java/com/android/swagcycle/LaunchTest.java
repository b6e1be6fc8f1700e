/*
 * Tests what LuncherActivity does at start: the location-permission and Bluetooth-enable requests,
 * the screen it opens depending on the stored first-connect flag, and how it stops when the device
 * has no Bluetooth adapter. Each test gets a fresh Host, and tearDown destroys any service that
 * launch() created.
 */
package com.android.swagcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.Manifest;
import android.os.Looper;

import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.luncher.LuncherActivity;
import com.android.swagcycle.luncher.VehicleIntroduceActivity;
import com.android.swagcycle.utils.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Host host = new Host();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void freshInstallAsksPermissionAndBluetoothThenOpensIntro() {
        // The adapter is turned off after the Host constructor enabled it and before launch, so
        // the launcher finds Bluetooth off.
        shadowOf(host.adapter).setEnabled(false);
        LFBluetootService service = host.launch();
        LuncherActivity launcher = host.launcher.get();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        assertNotNull(service.bluetoothManager);

        // Advancing the looper clock by 3 seconds runs delayed tasks, which lets the launcher's
        // delayed navigation fire.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(VehicleIntroduceActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call removes one intent, so this second call reads a
        // different started activity from the one above.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void storedFirstConnectOpensMain() {
        // The flag is written before launch so that the launcher reads it as true at startup.
        MyApplication.preferences.edit().putBoolean("isFirstConnect", true).commit();
        host.launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(host.launcher.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.launcher.get().isFinishing());
    }

    @Test
    public void noBluetoothAdapterToastsAndFinishes() {
        // With Bluetooth marked unsupported, getDefaultAdapter returns null. The launcher is built
        // directly rather than through host.launch(), so host.service stays null and stop() does
        // nothing.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        LuncherActivity launcher = Robolectric.buildActivity(LuncherActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        assertEquals(launcher.getString(R.string.no_bt_device), ShadowToast.getTextOfLatestToast());
        assertNull(LFBluetootService.getInstent());
    }
}
