/*
 * Shows live ride data from a Bluetooth link: mReceiver takes broadcasts from LFBluetootService
 * and parses 15-byte data packets into speed (type 6) and battery (type 7) readings. It writes
 * those readings to views bound by ButterKnife. A background thread posts message 1 to mHandler
 * once a second, and on the main thread each tick adds the current speed to the trip totals,
 * refreshes trip and average figures and sends packets back through the service. The two paths
 * share speed, isConnect and the trip counters, which DefView resets on disconnect. onCreateView
 * binds views and starts the thread, onActivityCreated registers the receiver, and onDestroyView
 * undoes all three.
 */
package com.android.swagcycle.fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.BytesUtils;
import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.customeview.RoundProgressBar;
import com.android.swagcycle.utils.MyApplication;

public class FirstHomeFragment extends Fragment {
    private static final String TAG = "CheckInfoActivity";
    private static final boolean D = true;

    @BindView(R.id.main_speed_mile)
    TextView mainSpeedMile;
    @BindView(R.id.main_speed_mile_num)
    TextView mainSpeedMileNum;
    @BindView(R.id.main_speed_km_num)
    TextView mainSpeedKmNum;
    @BindView(R.id.rela_battery)
    RelativeLayout relaBattery;
    @BindView(R.id.fragment_home_viewpager_tab1_iv2)
    ImageView fragmentHomeViewpagerTab1Iv2;
    @BindView(R.id.main_status_speed)
    TextView mainStatusSpeed;
    @BindView(R.id.main_status_speed_text)
    TextView mainStatusSpeedText;
    @BindView(R.id.main_status_speed_per)
    TextView mainStatusSpeedPer;
    @BindView(R.id.main_status_trip)
    TextView mainStatusTrip;
    @BindView(R.id.main_status_trip_text)
    TextView mainStatusTripText;
    @BindView(R.id.main_status_trip_per)
    TextView mainStatusTripPer;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    Unbinder unbinder;
    @BindView(R.id.main_mph)
    TextView mainMph;
    @BindView(R.id.main_power_zero)
    ImageView mainPowerZero;
    @BindView(R.id.fragment_home_viewpager_tab1_iv1)
    ImageView fragmentHomeViewpagerTab1Iv1;
    @BindView(R.id.main_power_num)
    TextView mainPowerNum;
    @BindView(R.id.ma_biao1)
    ImageView maBiao1;
    @BindView(R.id.ma_biao2)
    ImageView maBiao2;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.main_status_age_speed_per)
    TextView mainStatusAgeSpeedPer;
    @BindView(R.id.main_status_avg_speed_text)
    TextView mainStatusAvgSpeedText;
    @BindView(R.id.main_status_avg_speed)
    TextView mainStatusAvgSpeed;
    @BindView(R.id.blue_connect_btn)
    ImageView blueConnectBtn;

    /**
     * Shared service instance fetched in registerBoardcast; the tick handler sends its packets
     * through it.
     */
    private LFBluetootService bleService;
    /**
     * Unit factor set in onResume: 0.62 when the "per" preference is true (mi, mph), 1 otherwise
     * (km, kmh); every displayed speed and distance is multiplied by it.
     */
    private double num;
    private double r = 0.254;
    /**
     * j_s, c_s and r only feed the speed formula in the type 6 branch.
     */
    private int j_s = 15;
    private double c_s = 3.14;
    private long pre;

    /**
     * Last battery percentage and how many packets in a row have repeated it, used to hold the
     * percentage text steady.
     */
    private float preBattery=0;
    private long num_i=0;

    /**
     * Registered in registerBoardcast and unregistered in onDestroyView; handles bond changes
     * (logged only), connection state and data packets.
     */
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.i("mReceiver_action=", action);
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_BONDED:
                        Log.e(TAG, "BluetoothDevice bonded");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {


                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                // isConnect only becomes true after a battery packet, so the toast appears only if
                // data was flowing; DefView then zeroes the display and trip counters.
                if (isConnect) {
                    Toast.makeText(getContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                }
                isConnect = false;
                DefView();
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_BLE_CODE_OK.equals(action)) {
                Toast.makeText(getContext(), "Connected", Toast.LENGTH_LONG).show();

            } else if (LFBluetootService.ACTION_BLE_DIS.equals(action)) {
                // Handled the same way as a GATT disconnect.
                if (isConnect) {
                    Toast.makeText(getContext(), "Disconnected", Toast.LENGTH_SHORT).show();
                }
                isConnect = false;
                DefView();
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                //收到蓝牙发送过来的数据之后
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                byte[] rawValue = intent
                        .getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                String value = BytesUtils.BytesToString(rawValue);
                Log.i("blue=data", value);
                //根据数组转换成实际功能表的数据
                if (rawValue.length == 15 && (rawValue[0] & 0xff) == 0xaa && (rawValue[14] & 0xff) == 0x55) {
                    blueConnectBtn.setImageResource(R.mipmap.blue_image);
                    // Byte 7 selects the reading; bytes 8 and 9 carry its 16-bit value, low byte
                    // first.
                    int type = rawValue[7] & 0xff;
                    int value_L = rawValue[8] & 0xff;
                    int value_H = rawValue[9] & 0xff;
                    String speedLi = Integer.toHexString(value_L);
                    Log.i("binaryString", speedLi + "valueLi");
                    // Padding each byte to two hex digits keeps the concatenation a true 16-bit
                    // value: bytes 0x05 (low) and 0x01 (high) give "0105" = 261, not "15" = 21.
                    if (speedLi.length() < 2) {
                        speedLi = "0" + speedLi;
                    }
                    String speedHi = Integer.toHexString(value_H);
                    Log.i("binaryString", speedHi + "valueHi");
                    if (speedHi.length() < 2) {
                        speedHi = "0" + speedHi;
                    }
                    // 低字节在前
                    String speedHex = speedHi + speedLi;
                    switch (type) {
                        case 6:
                            //速度
                            Log.i("rawValue_length=", speedHex + "");
                            // Integer division, so raw 505 and 500 both give 50.
                            int speed_S_l = Integer.parseInt(speedHex, 16) / 10;
                            // Traced with raw 0x01f4 = 500, which gives 50: 50 * 60 / 15 truncates
                            // to 200, 200 * 60 = 12000, times 3.14 * 0.254 (0.79756) is about
                            // 9570.7, and over 3600 gives speed ≈ 2.659.
                            speed = (speed_S_l) * 60 / j_s * 60 * (c_s * r) / 3600;
                            Log.i("rawValue_length=", speed + "");
                            Log.i("rawValue_length=", speed_S_l + "");
                            // The speed_limit setting (default 20) caps speed so speed * 3.6 never
                            // exceeds 20, 25 or 30; any stored value other than 20 or 25 uses 30.
                            // In the example 2.659 * 3.6 ≈ 9.57 stays under the cap.
                            if (MyApplication.preferences.getInt("speed_limit", 20) == 20) {
                                if (speed * 3.6 >= 20) {
                                    speed = (float) (20.0 / 3.6);
                                }
                            } else if (MyApplication.preferences.getInt("speed_limit", 20) == 25) {
                                if (speed * 3.6 >= 25) {
                                    speed = (float) (25.0 / 3.6);
                                }
                            } else {
                                if (speed * 3.6 >= 30) {
                                    speed = (float) (30.0 / 3.6);
                                }
                            }
                            // With num = 0.62 the example shows 2.659 * 0.62 * 3.6 ≈ "5.9"; the
                            // progress bar always gets the 0.6215 factor, whichever unit num
                            // selects.
                            mainMph.setText(String.format("%.1f", speed * num * 3.6));
                            mainStatusSpeed.setText(String.format("%.1f", speed * num * 3.6));
                            roundProgressBar.setProgress(speed * 0.6215 * 3.6);
                            break;
                        case 7:
                            // The raw value is offset by 50, divided by 100, clamped to 33..41 and
                            // mapped linearly to 0..100: raw 3650 gives 37.0, and (37 - 33) * 100
                            // / 8 = 50%.
                            float battery_num = (Integer.parseInt(speedHex, 16) + 50) / 100.0F;
                            Log.v("battery_num=", "battery_num=" + battery_num);
                            if (battery_num < 33) {
                                battery_num = 33;
                            } else if (battery_num > 41) {
                                battery_num = 41;
                            }

                            float i = (battery_num - 33) * 100 / 8;

                            // The first battery packet of a connection sets the text at once and
                            // marks the link connected, which starts trip accumulation in the tick
                            // handler.
                            if (!isConnect) {
                                mainPowerNum.setText(String.format("%.0f", i) + "%");
                            }
                            isConnect = true;
                            // After that the text changes only when the same percentage arrives 11
                            // times in a row, which also resets the count; any change restarts the
                            // count, so a fluctuating reading leaves the old text shown.
                            if (Math.abs(i - preBattery) == 0) {
                                num_i++;
                                if (num_i > 10) {
                                    mainPowerNum.setText(String.format("%.0f", i) + "%");
                                    num_i = 0;
                                }
                            } else {
                                num_i = 0;
                            }
                            preBattery = i;

                            // The icon, unlike the text, follows every reading: 0% shows power0
                            // and each step of about 8.3 points up to 100 picks the next image, so
                            // 50% shows power6.
                            if (i == 0) {
                                mainPowerZero.setImageResource(R.mipmap.power0);
                            } else if (i <= 8) {
                                mainPowerZero.setImageResource(R.mipmap.power1);
                            } else if (i <= 17) {
                                mainPowerZero.setImageResource(R.mipmap.power2);
                            } else if (i <= 25) {
                                mainPowerZero.setImageResource(R.mipmap.power3);
                            } else if (i <= 33) {
                                mainPowerZero.setImageResource(R.mipmap.power4);
                            } else if (i <= 42) {
                                mainPowerZero.setImageResource(R.mipmap.power5);
                            } else if (i <= 50) {
                                mainPowerZero.setImageResource(R.mipmap.power6);
                            } else if (i <= 58) {
                                mainPowerZero.setImageResource(R.mipmap.power7);
                            } else if (i <= 67) {
                                mainPowerZero.setImageResource(R.mipmap.power8);
                            } else if (i <= 75) {
                                mainPowerZero.setImageResource(R.mipmap.power9);
                            } else if (i <= 83) {
                                mainPowerZero.setImageResource(R.mipmap.power10);
                            } else if (i <= 92) {
                                mainPowerZero.setImageResource(R.mipmap.power11);
                            } else if (i <= 100) {
                                mainPowerZero.setImageResource(R.mipmap.power12);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Trip accumulators updated by the tick handler and cleared by DefView: seconds counted while
     * connected, the sum of per-second speed samples, and their mean.
     */
    private int current_time = 0;
    private double sumDis = 0;
    private boolean isConnect = false;
    private double avg = 0;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Nothing accumulates until a battery packet sets isConnect, nor once
                    // onDestroyView has cleared isWork: a tick still queued then finds no views.
                    if (isConnect && isWork) {
                        current_time++;
                        // Adding speed once per second approximates distance; it is shown scaled
                        // by num and 1e-3, and the average by num * 3.6, the same factor as the
                        // live speed.
                        sumDis = sumDis + speed;
                        avg = sumDis / current_time;
                        mainSpeedMile.setText(String.format("%.1f", (sumDis * num * 1e-3)));
                        mainStatusTrip.setText(String.format("%.1f", (sumDis * num * 1e-3)));
                        mainStatusAvgSpeed.setText(String.format("%.1f", avg * num * 3.6));

                        // The limit command matching the speed_limit setting goes out only on the
                        // first two ticks of a connection; DefView resets current_time, so a
                        // reconnect sends it again.
                        if (current_time <= 2) {
                            Log.i("current_time", "=current_time=" + current_time);
                            if (MyApplication.preferences.getInt("speed_limit", 20) == 20) {
                                bleService.sendHexString("AAAA1501A55500031A0400008c5555");
                            } else if (MyApplication.preferences.getInt("speed_limit", 20) == 25) {
                                bleService.sendHexString("AAAA1501A555000314050000875555");
                            } else {
                                bleService.sendHexString("AAAA1501A5550003180600008c5555");
                            }
                        }

                        // Each tick also sends a fixed request whose checksum comes from
                        // getCheckHex: 0x17 + 0x01 + 0x55 + 0x00 + 0x03 = 0x70, giving
                        // "AAAA1701A5550003705555".
                        String check = getCheckHex("1701550003");
                        String sendStr = "AAAA1701A5550003" + check + "5555";
                        bleService.sendHexString(sendStr);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which is empty in
            // the base class.
            return false;
        }
    });
    private boolean isWork = true;
    private Thread thread;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops once onDestroyView clears isWork and interrupts the sleep.
            while (isWork) {
                try {
                    // Sleeping before posting means the first tick comes about a second after the
                    // view is created; an interrupt skips that post, and the loop then rechecks
                    // isWork.
                    Thread.sleep(1000);
                    mHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private double speed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view starts its own tick thread (a Thread starts only once), which onDestroyView stops.
        View view = inflater.inflate(R.layout.fragment_first_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        isWork = true;
        thread = new Thread(tick);
        thread.start();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBoardcast();
    }

    /**
     * 注册蓝牙广播
     */
    private void registerBoardcast() {
        // The receiver is registered on the activity, so its broadcasts arrive on the main thread
        // like the tick handler; ticks only send after a packet has passed through this receiver,
        // by which time bleService is set.
        bleService = LFBluetootService.getInstent();
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        intent.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        intent.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        intent.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        intent.addAction(LFBluetootService.ACTION_BLE_CODE_OK);
        intent.addAction(LFBluetootService.ACTION_BLE_DIS);
        getActivity().registerReceiver(mReceiver, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a unit change takes effect on return; values already on screen
        // keep the old unit until the next packet or tick rewrites them.
        if (MyApplication.preferences.getBoolean("per", true)) {
            num = 0.62;
            mainSpeedKmNum.setText("mi");
            mainStatusSpeedPer.setText("mph");
            mainStatusAgeSpeedPer.setText("mph");
            mainStatusTripPer.setText("mi");
        } else {
            num = 1;
            mainSpeedKmNum.setText("km");
            mainStatusSpeedPer.setText("kmh");
            mainStatusAgeSpeedPer.setText("kmh");
            mainStatusTripPer.setText("km");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(mReceiver);
        // Clearing isWork and interrupting the sleep ends the old tick loop, so a later view can
        // start a fresh thread without this one still posting.
        isWork = false;
        thread.interrupt();
        Log.v("zzzzzzzzzzzzzzz", "ttttttttttt");
    }

    @OnClick({R.id.blue_connect_btn})
    public void onViewClicked() {
        // Opens DiscoverActivity when the Bluetooth icon is tapped.
        Intent mIntent = new Intent(getContext(), DiscoverActivity.class);
        startActivity(mIntent);
    }

    /**
     * Resets the display to zeros and the disconnected icon, and clears the trip accumulators so
     * the next connection starts a new trip and resends the limit command.
     */
    private void DefView() {
        mainSpeedMile.setText("0.0");
        mainStatusTrip.setText("0.0");
        mainStatusAvgSpeed.setText("0.0");
        mainPowerZero.setImageResource(R.mipmap.power_zero);
        mainPowerNum.setText("0%");
        mainMph.setText("0.0");
        mainStatusSpeed.setText("0.0");
        roundProgressBar.setProgress(0.0);
        blueConnectBtn.setImageResource(R.mipmap.blue_dis);
        current_time=0;
        sumDis=0;
        avg=0;
    }

    // 按字节累加十六进制串，返回至少两位的十六进制校验和
    private String getCheckHex(String check) {
        int add = 0;
        Log.v("check=", check.length() + "");
        // A trailing odd character is ignored, and the sum is not reduced to one byte, so totals
        // above 0xff yield three or more lowercase digits.
        for (int i = 0; i < check.length() / 2; i++) {
            add += Integer.parseInt(check.substring(i * 2, i * 2 + 2), 16);
        }
        String sumHex = Integer.toHexString(add);
        return sumHex.length() < 2 ? "0" + sumHex : sumHex;
    }

}
