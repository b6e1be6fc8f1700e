/*
 * Backs the device list with an in-memory list of BluetoothDevice. Scan results arrive through
 * addDevice, which ignores devices already present, so a bike reported many times shows once.
 * getView reads that list by position and compares each address with currentDeviceAddress, which
 * the service sets and clears as the link changes. setContext must be called before the first row
 * is drawn, since inflation and the connected label both use it.
 */
package com.android.swagcycle.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.swagcycle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bikes found by the service's scan, one row each: name (the address when it has none),
 * address, and "Connected" on the row of currentDeviceAddress.
 */
public class BleDevicesAdapter extends BaseAdapter {
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private Context context;
    public String currentDeviceAddress;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * contains relies on BluetoothDevice.equals, which compares addresses, so a repeat scan hit
     * for the same bike is dropped. The view refreshes only when a row was really added.
     */
    void addDevice(BluetoothDevice device) {
        if (!devices.contains(device)) {
            devices.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position returns null instead of throwing. For example, position 2 in a
     * two-device list gives null.
     */
    public BluetoothDevice getDevice(int position) {
        return position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    public void removeDevice(int position) {
        if (getDevice(position) != null) {
            devices.remove(position);
        }
    }

    /**
     * The list keeps only the given devices.
     */
    public void clearButDevices(List<BluetoothDevice> keep) {
        devices.clear();
        devices.addAll(keep);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three text fields are set below, so no text from
        // an earlier device remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listitem_device, parent, false);
        BluetoothDevice device = devices.get(position);
        String name = device.getName();
        ((TextView) view.findViewById(R.id.device_name)).setText(TextUtils.isEmpty(name) ? device.getAddress() : name);
        ((TextView) view.findViewById(R.id.device_address)).setText(device.getAddress());
        ((TextView) view.findViewById(R.id.device_state)).setText(
                device.getAddress().equals(currentDeviceAddress) ? context.getString(R.string.connected) : "");
        return view;
    }
}
