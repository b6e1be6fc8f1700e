/*
 * Checks the navigation of each screen and the preferences it stores. Every test starts the app
 * with host.launch(), so the service exists for screens that use it, and opened() reads the next
 * intent each screen started. MainActivity tests follow the fragments the bottom tabs add, hide
 * and restore, and the settings screens are checked through toasts, images and stored keys.
 */
package com.android.swagcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.fragment.PathFragment;
import com.android.swagcycle.fragment.SettingsFragment;
import com.android.swagcycle.fragment.StatusFragment;
import com.android.swagcycle.luncher.ConnectActivity;
import com.android.swagcycle.luncher.FirstConnectActivity;
import com.android.swagcycle.luncher.SecondConnectActivity;
import com.android.swagcycle.luncher.VehicleIntroduceActivity;
import com.android.swagcycle.settings.ContactUsActivity;
import com.android.swagcycle.settings.DiagnoseActivity;
import com.android.swagcycle.settings.MetricActivity;
import com.android.swagcycle.settings.ModityPwdActivity;
import com.android.swagcycle.settings.VersionActivity;
import com.android.swagcycle.utils.MyApplication;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        host.launch();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Removes the intent it reads, so repeated calls see successive starts; if nothing was started
     * it throws NullPointerException.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * Sends a down and an up event at the same instant and height, so only the horizontal distance
     * fromX − toX varies.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void introSwipesBetweenTwoPagesThenStartsRiding() {
        VehicleIntroduceActivity intro = host.open(VehicleIntroduceActivity.class);
        ViewFlipper pages = intro.findViewById(R.id.viewFlipper);
        // A 50 px move changes nothing, while 200 px flips the page, so the swipe threshold lies
        // between the two. The flipper does not wrap: it stays on page 1 going forward and on page
        // 0 going back.
        swipe(pages, 100, 50);
        assertEquals(0, pages.getDisplayedChild());
        swipe(pages, 300, 100);
        assertEquals(1, pages.getDisplayedChild());
        swipe(pages, 300, 100);
        assertEquals(1, pages.getDisplayedChild());
        swipe(pages, 100, 300);
        assertEquals(0, pages.getDisplayedChild());
        swipe(pages, 100, 300);
        assertEquals(0, pages.getDisplayedChild());

        click(intro, R.id.start_riding_btn);
        assertEquals(ConnectActivity.class.getName(), opened(intro));
        // Tapping Start riding stores isFirstConnect as true, the flag that LaunchTest shows sends
        // the next launch straight to MainActivity.
        assertTrue(MyApplication.preferences.getBoolean("isFirstConnect", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void connectPromptLeadsToBluetoothSettingsOrDiscovery() {
        ConnectActivity connect = host.open(ConnectActivity.class);
        // The tap on the root view brings up the dialog. Its cancel button opens the system
        // Bluetooth settings and its OK button opens DiscoverActivity.
        click(connect, R.id.activity_connect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.setting_modity_blue_name_cancle).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(connect).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.setting_modity_blue_name_ok).performClick();
        assertEquals(DiscoverActivity.class.getName(), opened(connect));
    }

    @Test
    public void firstConnectOpensMainAndStoresTheFlag() {
        FirstConnectActivity first = host.open(FirstConnectActivity.class);
        click(first, R.id.first_blue_btn);
        assertEquals(MainActivity.class.getName(), opened(first));
        assertTrue(MyApplication.preferences.getBoolean("isFirstConnect", false));
        assertTrue(first.isFinishing());
    }

    @Test
    public void connectSearchesOrGoesBack() {
        SecondConnectActivity connect = host.open(SecondConnectActivity.class);
        assertEquals("CONNECT", ((TextView) connect.findViewById(R.id.top_title)).getText().toString());
        click(connect, R.id.top_right_text);
        assertEquals(DiscoverActivity.class.getName(), opened(connect));
        click(connect, R.id.top_back);
        assertTrue(connect.isFinishing());
    }

    @Test
    public void mainTabsSwitchAndBackTwiceClosesEverything() {
        MainActivity main = host.open(MainActivity.class);
        // The status tab's view is captured once so its visibility can be checked as the other
        // tabs are tapped.
        View status = main.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof StatusFragment);

        // Tabs add their fragments in the order they are first opened: the car tab at index 1 and
        // the more tab at index 2. Tabs that are not selected have their views set to GONE.
        click(main, R.id.main_bottom_car);
        assertEquals(View.GONE, status.getVisibility());
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof PathFragment);
        click(main, R.id.main_bottom_more);
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof SettingsFragment);
        assertEquals(View.GONE, main.getSupportFragmentManager().getFragments().get(1).getView().getVisibility());
        click(main, R.id.main_bottom_sport);
        assertEquals(View.VISIBLE, status.getVisibility());

        // The first back press only shows the exit toast; the second finishes MainActivity and the
        // launcher as well.
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(host.launcher.get().isFinishing());
    }

    @Test
    public void recreatedMainKeepsItsRestoredTabs() {
        // Built directly instead of through host.open() so that the controller can be recreated
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        click(controller.get(), R.id.main_bottom_car);
        // After recreate(), the restored fragments keep the car tab showing and checked. Tapping
        // sport toggles those same two instances rather than adding a third.
        MainActivity main = controller.recreate().get();
        Host.idle();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_car)).isChecked());
        click(main, R.id.main_bottom_sport);
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity main = host.open(MainActivity.class);
        click(main, R.id.main_bottom_more);
        // Parallel arrays in which row i must open screen i; each click consumes the one intent it
        // started.
        int[] rows = {R.id.main_setting_diagnose, R.id.main_setting_measure, R.id.main_setting_password,
                R.id.main_setting_contact_us, R.id.main_setting_version};
        Class<?>[] screens = {DiagnoseActivity.class, MetricActivity.class, ModityPwdActivity.class,
                ContactUsActivity.class, VersionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), opened(main));
        }
    }

    @Test
    public void unitsAreStoredAndTheImagesSwap() {
        MetricActivity metric = host.open(MetricActivity.class);
        ImageView km = metric.findViewById(R.id.per_metric);
        ImageView mi = metric.findViewById(R.id.per_imperial);
        assertEquals(R.mipmap.im_image, shadowOf(mi.getDrawable()).getCreatedFromResId());

        // Tapping metric stores per=false and swaps both images. A freshly opened MetricActivity
        // reads the stored value and shows im_image on its metric view.
        click(metric, R.id.per_metric);
        assertFalse(MyApplication.preferences.getBoolean("per", true));
        assertEquals(R.mipmap.im_image, shadowOf(km.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.km_image, shadowOf(mi.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.im_image,
                shadowOf(((ImageView) host.open(MetricActivity.class).findViewById(R.id.per_metric)).getDrawable()).getCreatedFromResId());

        click(metric, R.id.per_imperial);
        assertTrue(MyApplication.preferences.getBoolean("per", false));
    }

    @Test
    public void versionShowsVersionName() {
        VersionActivity version = host.open(VersionActivity.class);
        // Only the end of the text is checked, so any prefix before " Version: 1.0" passes.
        assertTrue(((TextView) version.findViewById(R.id.version)).getText().toString().endsWith(" Version: 1.0"));
    }

    @Test
    public void contactRowsOpenMailAndDialer() {
        ContactUsActivity contact = host.open(ContactUsActivity.class);
        click(contact, R.id.contact_us_email);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + contact.getString(R.string.contact_email), mail.getDataString());
        click(contact, R.id.contact_us_call_support);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contact.getString(R.string.contact_phone), dial.getDataString());
        click(contact, R.id.top_back);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void passwordChangeRefusesBlankWrongAndMismatch() {
        // Each row is {current, new, repeated new}. Row 0 has a blank new password, row 1 a wrong
        // current one and row 2 a mismatched repeat, and each expects the toast at the same index.
        // None of them may store blue_pwd.
        host.service.get().password = "123456";
        ModityPwdActivity pwd = host.open(ModityPwdActivity.class);
        String[][] entries = {{"123456", "", "654321"}, {"111111", "654321", "654321"}, {"123456", "654321", "654320"}};
        int[] toasts = {R.string.user_toast, R.string.old_pwd_error_toast, R.string.register_toast_text1};
        for (int i = 0; i < entries.length; i++) {
            ((EditText) pwd.findViewById(R.id.modity_blue_current_pwd)).setText(entries[i][0]);
            ((EditText) pwd.findViewById(R.id.modity_blue_new_pwd)).setText(entries[i][1]);
            ((EditText) pwd.findViewById(R.id.modity_blue_new_again_pwd)).setText(entries[i][2]);
            click(pwd, R.id.top_right_text);
            assertEquals(pwd.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(MyApplication.preferences.contains("blue_pwd"));
    }
}
