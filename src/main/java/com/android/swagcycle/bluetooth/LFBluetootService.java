/*
 * Runs the Bluetooth Low Energy session for the app. A caller binds, calls initialize(), then
 * startScan(); scan hits are posted to the main thread into the device adapter, and connect()
 * stops the scan and opens a GATT link. Once the serial service is found, the service enables
 * notifications, keeps the characteristic in serial and broadcasts a password request. Writes go
 * only to that characteristic, and each notification is either the reply to a CODE= write or data
 * passed on. The static instent lets code without a binding reach the running service.
 */
package com.android.swagcycle.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * The link to the bike. It scans for bikes into its BleDevicesAdapter, connects over GATT and talks
 * to the bike's serial characteristic; the screens follow it through the broadcasts below.
 */
public class LFBluetootService extends Service {
    private static final String TAG = "LFBluetootService";

    /**
     * Screens register receivers for these action strings. Only ACTION_DATA_AVAILABLE carries a
     * payload, the raw notification bytes under EXTRA_DATA.
     */
    public static final String ACTION_GATT_CONNECTED = "com.android.swagcycle.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.android.swagcycle.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.android.swagcycle.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.android.swagcycle.ACTION_DATA_AVAILABLE";
    public static final String ACTION_START_SCAN = "com.android.swagcycle.ACTION_START_SCAN";
    public static final String ACTION_BLE_REQUEST_PASSWORD = "com.android.swagcycle.ACTION_BLE_REQUEST_PASSWORD";
    public static final String ACTION_BLE_REQUEST_PASSWORD_AGAIN = "com.android.swagcycle.ACTION_BLE_REQUEST_PASSWORD_AGAIN";
    public static final String ACTION_BLE_CODE_OK = "com.android.swagcycle.ACTION_BLE_CODE_OK";
    public static final String ACTION_BLE_DIS = "com.android.swagcycle.ACTION_BLE_DIS";
    public static final String EXTRA_DATA = "com.android.swagcycle.EXTRA_DATA";

    /**
     * The bike's serial link: one characteristic that notifies and takes writes.
     */
    static final UUID SERIAL_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID SERIAL_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * The standard client characteristic configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the bike to push changes.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this service exists.
     */
    private static LFBluetootService instent;

    public BluetoothManager bluetoothManager;
    /**
     * The password last entered for the bike.
     */
    public String password;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic serial;
    private String connectedAddress;
    private boolean scanning;
    /**
     * Set by a CODE= write: the bike's next notification is its answer to the password.
     */
    private volatile boolean waitingForCode;
    private final BleDevicesAdapter bleDevicesAdapter = new BleDevicesAdapter();
    /**
     * Tied to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public LFBluetootService getService() {
            return LFBluetootService.this;
        }
    }

    /**
     * The running service, or null when none runs.
     */
    public static LFBluetootService getInstent() {
        return instent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instent = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        instent = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Must return true before any scan or connect, since those use bluetoothAdapter without a null
     * check. Returns false when there is no Bluetooth system service or no adapter.
     */
    public boolean initialize() {
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter != null;
    }

    public BleDevicesAdapter getBleDevicesAdapter() {
        return bleDevicesAdapter;
    }

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Results come on a binder thread; the list belongs to the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    bleDevicesAdapter.addDevice(device);
                }
            });
        }
    };

    public void startScan() {
        // startLeScan returns false when the scan cannot start, for example with Bluetooth off.
        // scanning then stays false and no ACTION_START_SCAN is sent.
        scanning = bluetoothAdapter.startLeScan(leScanCallback);
        if (scanning) {
            sendBroadcast(new Intent(ACTION_START_SCAN));
        }
    }

    public void stopScan() {
        // Guarded by the flag, so calling stop with no scan running does nothing; this lets
        // connect() call it unconditionally.
        if (scanning) {
            bluetoothAdapter.stopLeScan(leScanCallback);
            scanning = false;
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * For the address already held, the existing GATT object reconnects instead of opening a new
     * one. Any other open GATT is closed first, so only one link exists at a time. autoConnect
     * false asks for a direct connection, and the result arrives later in onConnectionStateChange.
     */
    public void connect(String address) {
        stopScan();
        if (bluetoothGatt != null && bluetoothGatt.getDevice().getAddress().equals(address)) {
            bluetoothGatt.connect();
            return;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
    }

    public String getConnectedAddress() {
        return connectedAddress;
    }

    /**
     * Only a link to the matching address is torn down, and linkDown() is called here directly
     * rather than left to the state callback. ACTION_BLE_DIS is broadcast even when the address
     * did not match.
     */
    public void disconnect(String address) {
        if (bluetoothGatt != null && bluetoothGatt.getDevice().getAddress().equals(address)) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
            linkDown();
        }
        sendBroadcast(new Intent(ACTION_BLE_DIS));
    }

    /**
     * Clears all per-link state, including the adapter's mark, so no row shows the connected label
     * afterwards.
     */
    private void linkDown() {
        connectedAddress = null;
        serial = null;
        waitingForCode = false;
        bleDevicesAdapter.currentDeviceAddress = null;
    }

    public void sendString(String text) {
        // The flag is set before the write, and only when a characteristic exists, so the next
        // notification is read as the password reply. Any text not starting with CODE= clears the
        // flag. getBytes uses the platform default charset.
        waitingForCode = text.startsWith("CODE=") && serial != null;
        write(text.getBytes());
    }

    /**
     * Writes the bytes the hex digits spell, for example "AA55" gives 0xAA 0x55.
     */
    public void sendHexString(String hex) {
        // An odd trailing digit is ignored: "ABC" has length 3, gives one byte and sends only
        // 0xAB. A pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        write(bytes);
    }

    /**
     * Without a link to the bike nothing is written.
     */
    private void write(byte[] bytes) {
        // The fields are copied to locals first, since a callback thread may null them between the
        // check and the write.
        BluetoothGatt gatt = bluetoothGatt;
        BluetoothGattCharacteristic characteristic = serial;
        if (gatt == null || characteristic == null) {
            return;
        }
        characteristic.setValue(bytes);
        gatt.writeCharacteristic(characteristic);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // On connect, the address is recorded for the adapter's connected label and service
            // discovery starts. serial stays null until onServicesDiscovered, so any write before
            // then is dropped.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedAddress = gatt.getDevice().getAddress();
                bleDevicesAdapter.currentDeviceAddress = connectedAddress;
                sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linkDown();
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Without the serial service the link stays open, but serial stays null, so no
            // password request is sent and every write is dropped.
            BluetoothGattService service = gatt.getService(SERIAL_SERVICE);
            if (service == null) {
                Log.e(TAG, "no serial service on " + gatt.getDevice().getAddress());
                return;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(SERIAL_CHARACTERISTIC);
            // Enabling notification locally is not enough; the descriptor write also tells the
            // bike to send. serial is set only after this setup is requested.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            }
            serial = characteristic;
            sendBroadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            // The bike takes no command before its password.
            sendBroadcast(new Intent(ACTION_BLE_REQUEST_PASSWORD));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            Log.i(TAG, "notified " + BytesUtils.BytesToString(value));
            if (waitingForCode) {
                // The answer to CODE= is text: OK, or anything else for a wrong password.
                waitingForCode = false;
                // The reply is decoded and trimmed, so "OK" followed by a line break still counts
                // as OK, while "ERROR" sends ACTION_BLE_REQUEST_PASSWORD_AGAIN.
                sendBroadcast(new Intent("OK".equals(new String(value).trim())
                        ? ACTION_BLE_CODE_OK : ACTION_BLE_REQUEST_PASSWORD_AGAIN));
            } else {
                // Outside a password exchange, notifications reach the screens unchanged, as
                // bytes.
                sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, value));
            }
        }
    };
}
