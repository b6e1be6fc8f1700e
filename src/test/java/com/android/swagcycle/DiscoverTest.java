/*
 * Drives DiscoverActivity under Robolectric against the service returned by Host. The tests cover
 * the first-run dialogs, the scan list and its refresh button, and the password login against a
 * simulated bike. Each test starts from a fresh launch with the help-dialog preference set off,
 * and Host.stop() runs after it. Scan results are injected by calling the adapter's registered
 * LeScanCallback directly, and Host.idle() runs after steps whose effects are posted to the main
 * thread.
 */
package com.android.swagcycle;

import static com.android.swagcycle.Host.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private final Host host = new Host();
    private LFBluetootService service;

    @Before
    public void setUp() {
        service = host.launch();
        // Marks the first-run help dialog as already seen, so other tests meet only their own
        // dialogs. The GPS test removes this key to see it again.
        MyApplication.preferences.edit().putBoolean("is_first_dialog", false).commit();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ListView list(DiscoverActivity discover) {
        return discover.findViewById(R.id.listView);
    }

    /**
     * Opens the screen, lets the scan find the bike, and taps its row.
     */
    private DiscoverActivity tapBike() {
        DiscoverActivity discover = host.open(DiscoverActivity.class);
        // Calls the callback the service registered with startLeScan, as the system would on a
        // scan hit. The result is posted, hence the idle before tapping row 0.
        shadowOf(host.adapter).getSingleLeScanCallback().onLeScan(host.bike(), -60, new byte[0]);
        Host.idle();
        list(discover).performItemClick(null, 0, 0);
        return discover;
    }

    /**
     * Fills the latest dialog's password field and presses confirm. The dialog is returned so the
     * caller can check whether it closed.
     */
    private Dialog confirmPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.age_num)).setText(password);
        dialog.findViewById(R.id.confirm).performClick();
        Host.idle();
        return dialog;
    }

    @Test
    public void promptsForGpsAndShowsHelpUntilDismissed() {
        // With GPS off and the preference removed, opening the screen shows a location alert and
        // the help dialog. Dismissing help stores false, so a second open adds exactly one dialog,
        // the alert.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MyApplication.preferences.edit().remove("is_first_dialog").commit();
        host.open(DiscoverActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.dialog_jia_zai).performClick();
        assertFalse(help.isShowing());
        assertFalse(MyApplication.preferences.getBoolean("is_first_dialog", true));

        int shown = ShadowDialog.getShownDialogs().size();
        host.open(DiscoverActivity.class);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void scanListsEachBikeOnceAndRefreshTogglesScanning() {
        DiscoverActivity discover = host.open(DiscoverActivity.class);
        assertTrue(service.isScanning());
        host.bike();
        // The bike is reported twice and a second address once. addDevice drops the repeat, so two
        // rows remain, and the unnamed device's row shows its address as the name.
        shadowOf(host.adapter).getSingleLeScanCallback().onLeScan(host.adapter.getRemoteDevice(Host.BIKE), -60, new byte[0]);
        shadowOf(host.adapter).getSingleLeScanCallback().onLeScan(host.adapter.getRemoteDevice("11:22:33:44:55:66"), -70, new byte[0]);
        shadowOf(host.adapter).getSingleLeScanCallback().onLeScan(host.adapter.getRemoteDevice(Host.BIKE), -60, new byte[0]);
        Host.idle();
        ListView list = list(discover);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bike", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals(Host.BIKE, ((TextView) row.findViewById(R.id.device_address)).getText().toString());
        View unnamed = list.getAdapter().getView(1, null, list);
        assertEquals("11:22:33:44:55:66", ((TextView) unnamed.findViewById(R.id.device_name)).getText().toString());

        // Refresh stops a running scan and unregisters the callback. With Bluetooth off it shows
        // the turn-on warning and does not scan; once Bluetooth is enabled it scans again.
        discover.findViewById(R.id.top_action_jiazai).performClick();
        assertFalse(service.isScanning());
        assertTrue(shadowOf(host.adapter).getLeScanCallbacks().isEmpty());
        shadowOf(host.adapter).setEnabled(false);
        discover.findViewById(R.id.top_action_jiazai).performClick();
        assertFalse(service.isScanning());
        assertEquals(discover.getString(R.string.label_warning_turn_on_bluetooth), ShadowToast.getTextOfLatestToast());
        shadowOf(host.adapter).setEnabled(true);
        discover.findViewById(R.id.top_action_jiazai).performClick();
        assertTrue(service.isScanning());

        discover.findViewById(R.id.top_action_back).performClick();
        assertTrue(discover.isFinishing());
    }

    @Test
    public void loginRetriesAWrongPasswordThenOpensMain() {
        DiscoverActivity discover = tapBike();
        assertFalse(service.isScanning());
        assertEquals(View.VISIBLE, discover.findViewById(R.id.discover_connecting).getVisibility());
        host.bikeConnects();
        assertEquals(Host.BIKE, service.getConnectedAddress());
        View row = list(discover).getAdapter().getView(0, null, list(discover));
        assertEquals(discover.getString(R.string.connected), ((TextView) row.findViewById(R.id.device_state)).getText().toString());

        // An empty password keeps the dialog open and writes nothing. A wrong reply to CODE=111111
        // shows the error message and a new dialog; the right reply stores the password, shows
        // Connected and starts MainActivity.
        Dialog first = confirmPassword("");
        assertTrue(first.isShowing());
        assertEquals("password can not be empty.", ShadowToast.getTextOfLatestToast());
        assertNull(host.written());

        confirmPassword("111111");
        assertFalse(first.isShowing());
        assertEquals(hex("CODE=111111"), host.written());
        host.bikeSays("ERROR".getBytes());
        assertEquals(discover.getString(R.string.bluetooth_alert_connect_error1_message), ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());

        confirmPassword("123456");
        assertEquals("123456", service.password);
        host.bikeSays("OK".getBytes());
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(discover).getNextStartedActivity().getComponent().getClassName());
        assertTrue(discover.isFinishing());
    }

    @Test
    public void passwordDialogResetsOrCancelsTheLink() {
        DiscoverActivity discover = tapBike();
        host.bikeConnects();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reset_password).performClick();
        // Reset writes SC+000000 and closes the dialog without any CODE= exchange.
        assertEquals(hex("SC+000000"), host.written());
        assertFalse(dialog.isShowing());

        // A fresh disconnect and connect brings up a new password dialog. Cancelling it closes the
        // GATT link, clears the connected address and hides the progress view.
        service.disconnect(Host.BIKE);
        service.connect(Host.BIKE);
        host.bikeConnects();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertNull(service.getConnectedAddress());
        assertTrue(shadowOf(host.gatt).isClosed());
        assertEquals(View.INVISIBLE, discover.findViewById(R.id.discover_connecting).getVisibility());
        // After cancel no link remains, so this write is dropped and the count stays at the single
        // reset command.
        service.sendHexString("AAAA1701A55500026f5555");
        assertEquals(1, host.writes.size());
    }
}
