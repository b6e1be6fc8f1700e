/*
 * Tests MainActivity's status screen against a simulated bike connection held by Host. Each test
 * feeds bike frames through host.bikeSays, then checks the texts, images and seek bar on the
 * status fragment's child pages. It also checks the hex commands the app wrote, read through
 * host.writes and host.written(). setUp connects before every test and tearDown stops the host
 * after it, so each test starts already linked. Timed writes are reached either by moving the
 * main-looper clock or by a real-time sleep followed by Host.idle. A disconnection is raised
 * through the shadow of host.gatt.
 */
package com.android.swagcycle;

import static com.android.swagcycle.Host.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.utils.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        host.launchConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Finds a page by position: the activity's first fragment is taken as the status fragment, and
     * index picks among its child fragments. The tests therefore rely on that order, with 0 as the
     * dashboard and 1 as the limits page.
     */
    private View page(MainActivity main, int index) {
        Fragment status = main.getSupportFragmentManager().getFragments().get(0);
        return status.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsFramesTicksWhileConnectedAndResetsOnDisconnect() throws InterruptedException {
        MainActivity main = host.open(MainActivity.class);
        View dash = page(main, 0);
        // In mph, frame(6, 1500) shows 12.4 in both the large reading and the status speed; the
        // kmh test shows the same frame as 28.7.
        host.bikeSays(frame(6, 1500));
        assertEquals("12.4", text(dash, R.id.main_mph));
        assertEquals("12.4", text(dash, R.id.main_status_speed));
        assertEquals("mph", text(dash, R.id.main_status_speed_per));

        host.bikeSays(frame(7, 3850));
        assertEquals("75%", text(dash, R.id.main_power_num));
        assertEquals(R.mipmap.power9, shadowOf(((ImageView) dash.findViewById(R.id.main_power_zero)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.blue_image, shadowOf(((ImageView) dash.findViewById(R.id.blue_connect_btn)).getDrawable()).getCreatedFromResId());

        // Cleared so that indexes 0 and 1 below hold only the writes made during the wait that
        // follows.
        host.writes.clear();
        // Sleeps 1.2 s of real time rather than looper time, then Host.idle runs what was queued,
        // so one tick's two writes reach host.writes.
        Thread.sleep(1200);
        Host.idle();
        assertEquals("AAAA1501A55500031A0400008C5555", host.writes.get(0));
        assertEquals("AAAA1701A5550003705555", host.writes.get(1));
        // After a single speed reading of 12.4, the average shown is also 12.4.
        assertEquals("12.4", text(dash, R.id.main_status_avg_speed));

        dash.findViewById(R.id.blue_connect_btn).performClick();
        // Robolectric records the intent the click started, and getNextStartedActivity takes it
        // off that record.
        assertEquals(DiscoverActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Simulates the bike dropping the link; Host.idle runs the app's callbacks, after which
        // power, speed and average are back at zero.
        shadowOf(host.gatt).notifyDisconnection(Host.BIKE);
        Host.idle();
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals("0%", text(dash, R.id.main_power_num));
        assertEquals("0.0", text(dash, R.id.main_mph));
        assertEquals("0.0", text(dash, R.id.main_status_avg_speed));
    }

    /**
     * Detaching and reattaching the dashboard rebuilds its view while a tick is pending. The next
     * tick must still make exactly two writes, so the rebuild must neither add a second tick
     * source (more writes) nor stop the existing one (no writes).
     */
    @Test
    public void dashboardViewIsRebuiltWhileATickIsQueued() throws InterruptedException {
        MainActivity main = host.open(MainActivity.class);
        Fragment status = main.getSupportFragmentManager().getFragments().get(0);
        Fragment dashboard = status.getChildFragmentManager().getFragments().get(0);
        host.bikeSays(frame(7, 3850));
        // Lets a tick fall due before the view is torn down.
        Thread.sleep(1200);
        status.getChildFragmentManager().beginTransaction().detach(dashboard).commitNow();
        Host.idle();
        status.getChildFragmentManager().beginTransaction().attach(dashboard).commitNow();
        host.writes.clear();
        Thread.sleep(1200);
        Host.idle();
        assertEquals(2, host.writes.size());
        // Same command as the second write of a tick in the first test.
        assertEquals("AAAA1701A5550003705555", host.written());
    }

    @Test
    public void speedIsCappedByTheStoredLimitAndShownInKmh() {
        // Setting per to false switches the unit to kmh, and a speed_limit of 30 caps the reading,
        // so frame(6, 2000) shows 30.0.
        MyApplication.preferences.edit().putBoolean("per", false).putInt("speed_limit", 30).commit();
        View dash = page(host.open(MainActivity.class), 0);
        assertEquals("kmh", text(dash, R.id.main_status_speed_per));
        host.bikeSays(frame(6, 1500));
        assertEquals("28.7", text(dash, R.id.main_mph));
        host.bikeSays(frame(6, 2000));
        assertEquals("30.0", text(dash, R.id.main_mph));
        // The limit is lowered without reopening the screen, yet the next frame already shows
        // 25.0, so the limit is read again for each frame.
        MyApplication.preferences.edit().putInt("speed_limit", 25).commit();
        host.bikeSays(frame(6, 2000));
        assertEquals("25.0", text(dash, R.id.main_mph));
        // Under the cap the reading is not clipped: 1000 shows 19.1.
        host.bikeSays(frame(6, 1000));
        assertEquals("19.1", text(dash, R.id.main_mph));

        host.bikeSays(frame(7, 5000));
        assertEquals("100%", text(dash, R.id.main_power_num));
        // A raw 15-byte array not built by frame(); the speed stays at 19.1, so the app takes no
        // speed from it.
        host.bikeSays(new byte[]{(byte) 0xAA, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0});
        assertEquals("19.1", text(dash, R.id.main_mph));
    }

    /**
     * Presses one pixel past the bar's left padding, moves to toX and lifts there, all at one
     * timestamp. Host.idle then runs the queued work, so the dialog the drag opens is shown.
     * Dragging to the bar's full width gives the top progress, 10 in the test below.
     */
    private static void drag(SeekBar bar, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float fromX = bar.getPaddingLeft() + 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
        Host.idle();
    }

    @Test
    public void limitsAskConfirmationAndFollowTheBikesReplies() {
        MainActivity main = host.open(MainActivity.class);
        // 100 ms of looper time lets the write that the screen sends after opening go out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("AAAA1701A55500026F5555", host.written());
        View limits = page(main, 1);
        SeekBar bar = limits.findViewById(R.id.setting_seekbar_sudu);

        // The label follows the bar: progress 0 shows 12, 5 shows 15 and 10 shows 18, as the
        // checks below bear out.
        drag(bar, bar.getWidth());
        assertEquals(10, bar.getProgress());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Highest speed: 18mph", text(confirm.findViewById(android.R.id.content), R.id.tv_speed_value));
        // Cancel resets the bar and sends nothing, so the last write is still the one sent on
        // opening.
        confirm.findViewById(R.id.blt_set_cancle_fix).performClick();
        assertEquals(0, bar.getProgress());
        assertEquals("12", text(limits, R.id.setting_speed));
        assertEquals("AAAA1701A55500026F5555", host.written());

        drag(bar, bar.getWidth());
        // Confirming writes one command at once and another one 50 ms of looper time later.
        ShadowDialog.getLatestDialog().findViewById(R.id.blt_set_ok_fix).performClick();
        assertEquals("AAAA1501A5550003180600008C5555", host.written());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals("AAAA1701A5550003705555", host.written());
        assertEquals("18", text(limits, R.id.setting_speed));

        // A bike reply moves the bar and label by itself and stores the limit: frame(3, 1102)
        // gives progress 5, label 15 and a stored speed_limit of 25.
        host.bikeSays(frame(3, 1102));
        assertEquals(5, bar.getProgress());
        assertEquals("15", text(limits, R.id.setting_speed));
        assertEquals(25, MyApplication.preferences.getInt("speed_limit", 0));

        // frame(8, 1) selects the status button; clicking it writes a command, and another follows
        // after 100 ms.
        host.bikeSays(frame(8, 1));
        assertTrue(limits.findViewById(R.id.main_status_second_status_btn).isSelected());
        limits.findViewById(R.id.main_status_second_status_btn).performClick();
        assertEquals("AAAA1501A555000500000000705555", host.written());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("AAAA1701A5550008755555", host.written());

        // frame(2, 0) leaves the lock button unselected before the click checked below.
        host.bikeSays(frame(2, 0));
        assertFalse(limits.findViewById(R.id.main_status_second_lock_btn).isSelected());
        limits.findViewById(R.id.main_status_second_lock_btn).performClick();
        assertEquals("AAAA1501A5550002010000006E5555", host.written());

        // After a disconnection the bar returns to 0.
        shadowOf(host.gatt).notifyDisconnection(Host.BIKE);
        Host.idle();
        assertEquals(0, bar.getProgress());
        assertEquals("18", text(limits, R.id.setting_speed));
    }
}
