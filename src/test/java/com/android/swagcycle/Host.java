/*
 * Stands in for Android and the bike so that tests can drive the app's Bluetooth LE code under
 * Robolectric. The constructor reports BLE support and an enabled adapter. launch() creates the
 * launcher activity and the service, and maps the service's binder so a bind reaches it.
 * bikeConnects() then takes the GATT the app opened to BIKE, gives it a serial service, and wraps
 * the app's callback so that writes land in `writes`. bikeSays() pushes notifications through that
 * same callback, so bikeConnects() must run first, and it needs a prior connect to BIKE.
 */
package com.android.swagcycle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.swagcycle.bluetooth.BytesUtils;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.luncher.LuncherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays the host's part, as Android would: the phone's Bluetooth LE, the service that
 * LuncherActivity starts and binds, and the bike as a GATT device.
 */
public final class Host {
    /**
     * launchConnected() connects to this address and bike() looks up the same one, so
     * bikeConnects() finds the GATT the app opened.
     */
    public static final String BIKE = "AA:BB:CC:DD:EE:FF";
    /**
     * bikeConnects() offers one primary service with this UUID, holding a single characteristic
     * with SERIAL_CHARACTERISTIC.
     */
    static final UUID SERIAL = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID SERIAL_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    public final Application app = RuntimeEnvironment.getApplication();
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by launch(); it stays null until then, which is the case stop() checks for.
     */
    public ServiceController<LFBluetootService> service;
    public ActivityController<LuncherActivity> launcher;
    /**
     * Set by bikeConnects(); bikeSays() dereferences both, so calling it earlier throws
     * NullPointerException.
     */
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic serial;
    /**
     * Everything the app wrote to the bike, as hex.
     */
    public final List<String> writes = new ArrayList<>();

    public Host() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setEnabled(true);
    }

    /**
     * Launches the app; Android creates the service that LuncherActivity starts, and binds it.
     */
    public LFBluetootService launch() {
        launcher = Robolectric.buildActivity(LuncherActivity.class).create();
        // Robolectric does not create a service on startService, so the test creates it by hand
        // and registers the binder from its own onBind under the service's component name.
        service = Robolectric.buildService(LFBluetootService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LFBluetootService.class), service.get().onBind(null));
        // The remaining lifecycle steps and the idle run after the binder is mapped, so a bind
        // made during them is answered with this service instance.
        launcher.start().postCreate(null).resume().visible();
        idle();
        return service.get();
    }

    /**
     * Launches the app and connects the bike, as DiscoverActivity would.
     */
    public LFBluetootService launchConnected() {
        // connect(BIKE) makes the app open a GATT to the bike; bikeConnects() then picks that GATT
        // up from the device shadow.
        launch().connect(BIKE);
        bikeConnects();
        return service.get();
    }

    /**
     * Ends what launch() began, so that the next test starts with no service.
     */
    public void stop() {
        // Null when a test never called launch(); destroy() runs the service's onDestroy so the
        // next test begins without it.
        if (service != null) {
            service.destroy();
        }
    }

    public <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, and idle() then runs
        // anything those steps posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the screen the activity last started, with the intent it started.
     */
    public Activity follow(Activity from) {
        // Each call removes one intent from the shadow's queue, so follow() opens the oldest start
        // not yet read.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(next), next).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name an explicit component. A missing class becomes an
            // AssertionError, so the test fails and callers need not declare a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public BluetoothDevice bike() {
        BluetoothDevice bike = adapter.getRemoteDevice(BIKE);
        // The name is set before the device is returned, so whatever reads this device through
        // bike() sees "Bike".
        shadowOf(bike).setName("Bike");
        return bike;
    }

    /**
     * The bike answers the connection the app asked for and shows its serial service.
     */
    public void bikeConnects() {
        // The newest GATT is taken because the app may have connected more than once; with two
        // GATTs it takes index 1, and with none get(-1) throws IndexOutOfBoundsException.
        List<BluetoothGatt> gatts = shadowOf(bike()).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERIAL, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        serial = new BluetoothGattCharacteristic(SERIAL_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(serial);
        // Making the service discoverable lets the app's service discovery find it, and allowing
        // notification lets the app enable notifications on the characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(serial);
        // The app's own callback is captured before it is replaced; the wrapper forwards only the
        // three overridden events and sends any other callback to the base class.
        final BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                app.onCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Writes are recorded as hex instead of being forwarded, so the app's
                // onCharacteristicWrite is never called here.
                writes.add(BytesUtils.BytesToString(characteristic.getValue()));
            }
        });
        // The connection event goes through the wrapper to the app, and the idle lets the app act
        // on it before the test continues.
        shadowOf(gatt).notifyConnection(BIKE);
        idle();
    }

    public void bikeSays(byte[] bytes) {
        serial.setValue(bytes);
        // The callback read here is the wrapper set in bikeConnects(), which hands the
        // characteristic with its new value to the app.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, serial);
        idle();
    }

    /**
     * A 15-byte frame: 0xAA first, the type in byte 7, the value in bytes 8 (low) and 9 (high).
     */
    public static byte[] frame(int type, int value) {
        // For example, frame(6, 2000) holds 2000 = 0x07D0, so byte 8 is 0xD0 and byte 9 is 0x07.
        // All other bytes are zero except the first and last, and bits above 16 in value are
        // dropped.
        byte[] frame = new byte[15];
        frame[0] = (byte) 0xAA;
        frame[7] = (byte) type;
        frame[8] = (byte) value;
        frame[9] = (byte) (value >> 8);
        // The frame ends with 0x55 at index 14, the last byte.
        frame[14] = 0x55;
        return frame;
    }

    public static String hex(String text) {
        // getBytes() uses the default charset; for ASCII text such as "SC+654321" that is one byte
        // per character.
        return BytesUtils.BytesToString(text.getBytes());
    }

    /**
     * What the app last wrote to the bike, as hex.
     */
    public String written() {
        // Returns null when nothing was written, so assertEquals against an expected hex string
        // fails instead of throwing.
        return writes.isEmpty() ? null : writes.get(writes.size() - 1);
    }

    public static void idle() {
        // Runs only the main-looper tasks due now; delayed posts wait until a test advances the
        // clock, as idleMainLooper(3, SECONDS) does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
