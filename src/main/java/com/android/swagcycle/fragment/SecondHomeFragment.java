/*
 * Shows and changes a Bluetooth device's speed setting, mode and lock state through
 * LFBluetootService, and copies the device's replies into the UI. Outgoing commands are hex
 * strings framed as AAAA + body + checksum + 5555, and getCheckHex computes the checksum. Each
 * state-changing command is followed, 50 or 100 ms later on mHandler, by a fixed query frame whose
 * reply comes back as a broadcast. mReceiver parses 15-byte replies and updates the seek bar, the
 * two buttons, isHand, isLock and the stored speed_limit preference. The receiver and bleService
 * are set up in onActivityCreated and the receiver is removed in onDestroyView, so every send
 * relies on that setup having run.
 */
package com.android.swagcycle.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.BytesUtils;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.utils.MyApplication;

public class SecondHomeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.setting_seekbar_sudu)
    SeekBar settingSeekbarSudu;
    @BindView(R.id.setting_speed)
    TextView settingSpeed;
    @BindView(R.id.setting_speed_per)
    TextView settingSpeedPer;
    @BindView(R.id.main_status_second_status_btn)
    ImageView mainStatusSecondStatusBtn;
    @BindView(R.id.main_status_second_lock_btn)
    ImageView mainStatusSecondLockBtn;
    @BindView(R.id.speed_12)
    TextView speed_12;
    @BindView(R.id.speed_15)
    TextView speed_15;
    @BindView(R.id.speed_18)
    TextView speed_18;

    /**
     * Delays each follow-up query frame so it goes out after the command it follows.
     */
    private Handler mHandler = new Handler();
    private boolean isHand;//true为手动，false自动
    private boolean isLock;
    /**
     * Holds the seek bar position when a drag starts; the dialog's cancel button restores it.
     */
    private double strat_progress;
    /**
     * Holds the speed bucket (20, 25 or 30) for the start position, used when the change is
     * cancelled.
     */
    private int str_pro;
    /**
     * Holds the hex code of the bucket chosen when a drag ends; it is inserted into the command
     * frame.
     */
    private String pro_hex;
    /**
     * Holds the bucket chosen when a drag ends; the dialog's OK handler reads it.
     */
    private int stop_pro;
    /**
     * Holds the last confirmed or restored bucket value before unit scaling, starting at 20; it is
     * shown again after a disconnect.
     */
    private int init_speed = 20;
    private int stop_progress;
    /**
     * Sets the display factor: 0.6 with mph, 1 with kmh, chosen in onResume; every shown speed is
     * a bucket value times this.
     */
    private double num;
    Unbinder unbinder;
    private static final String TAG = "CheckInfoActivity";
    /**
     * Turns on the bond-state log lines in mReceiver.
     */
    private static final boolean D = true;
    private LFBluetootService bleService;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after the bind call, because settingSeekbarSudu stays null until Butter Knife
        // assigns it.
        settingSeekbarSudu.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration also fetches bleService, so it has to run before any send, such as the one
        // onResume schedules.
        registerBoardcast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "per" preference defaults to true, so mph and 12/15/18 labels show unless false was
        // stored.
        if (MyApplication.preferences.getBoolean("per", true)) {
            num = 0.6;
            settingSpeedPer.setText("mph");
            speed_12.setText("12");
            speed_15.setText("15");
            speed_18.setText("18");
        } else {
            num = 1;

            speed_12.setText("20");
            speed_15.setText("25");
            speed_18.setText("30");
            settingSpeedPer.setText("kmh");
        }
        // For example, init_speed 20 with num 0.6 gives 12.0, formatted as "12".
        settingSpeed.setText(String.format("%.0f", init_speed * num));
        // Sends a fixed query frame 100 ms after resuming. As in every frame here, the checksum
        // covers the body without its A5 byte pair, while the sent body includes it.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                String str = "1701550002";
                String check = getCheckHex(str);
                String str3 = "1701A5550002" + check;
                String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                bleService.sendHexString(sendStr);

            }

        }, 100);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Unregistering mReceiver next stops later
        // broadcasts from reaching those fields.
        unbinder.unbind();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Asks the device for the opposite of the state it last reported: when the flag is true the
     * frame carries 00 where the other branch carries 01. Neither the flag nor the button's
     * selected state changes here. Both change only when mReceiver parses the reply to the query
     * sent 100 ms later.
     */
    @OnClick({R.id.main_status_second_status_btn, R.id.main_status_second_lock_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_status_second_status_btn:
                if (isHand) {
                    String sendStr1 = "150155000500000000";
                    // check1 is summed over sendStr1, which is sendStr without the A5 pair, and is
                    // appended after the body.
                    String check1 = getCheckHex(sendStr1);
                    String sendStr = "1501A555000500000000";
                    String sendStr2 = "AAAA" + sendStr + check1 + "5555";
                    bleService.sendHexString(sendStr2);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            String str = "1701550008";
                            String check = getCheckHex(str);
                            String str3 = "1701A5550008" + check;
                            String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                            bleService.sendHexString(sendStr);
                        }
                    }, 100);
                } else {
                    String sendStr1 = "150155000501000000";
                    String check1 = getCheckHex(sendStr1);
                    String sendStr = "1501A555000501000000";
                    String sendStr2 = "AAAA" + sendStr + check1 + "5555";
                    bleService.sendHexString(sendStr2);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            String str = "1701550008";
                            String check = getCheckHex(str);
                            String str3 = "1701A5550008" + check;
                            String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                            bleService.sendHexString(sendStr);
                        }
                    }, 100);
                }
                break;
            case R.id.main_status_second_lock_btn:
                // The lock button follows the same pattern with isLock, and its follow-up query is
                // the same frame that onResume sends.
                if (isLock) {
                    String sendStr1 = "150155000200000000";
                    String check1 = getCheckHex(sendStr1);
                    String sendStr = "1501A555000200000000";
                    String sendStr2 = "AAAA" + sendStr + check1 + "5555";
                    bleService.sendHexString(sendStr2);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            String str = "1701550002";
                            String check = getCheckHex(str);
                            String str3 = "1701A5550002" + check;
                            String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                            bleService.sendHexString(sendStr);
                        }
                    }, 100);
                } else {
                    String sendStr1 = "150155000201000000";
                    String check1 = getCheckHex(sendStr1);
                    String sendStr = "1501A555000201000000";
                    String sendStr2 = "AAAA" + sendStr + check1 + "5555";
                    bleService.sendHexString(sendStr2);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            String str = "1701550002";
                            String check = getCheckHex(str);
                            String str3 = "1701A5550002" + check;
                            String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                            bleService.sendHexString(sendStr);
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerBoardcast() {
        // All sends in this class go through this reference, which is assigned only here.
        bleService = LFBluetootService.getInstent();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(LFBluetootService.ACTION_BLE_DIS);
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 蓝牙更新广播接收
     */
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Dispatches on the intent's action. Only ACTION_DATA_AVAILABLE carries a payload that
        // changes state; the disconnect actions reset the speed display.
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i("mReceiver_action=", action);
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        //正在配对
                        if (D) {
                            Log.e(TAG, "BluetoothDevice bonding");
                        }
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        //配对结束
                        if (D) {
                            Log.e(TAG, "BluetoothDevice bonded");
                        }
                        break;
                    case BluetoothDevice.BOND_NONE:
                        //取消配对/未配对
                        if (D) {
                            Log.e(TAG, "BluetoothDevice not bonded");
                        }
                    // BOND_NONE has no break and falls into default, which only breaks.
                    default:
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                // After a disconnect the bar returns to position 0 and the text shows init_speed
                // scaled by num.
                settingSeekbarSudu.setProgress(0);
                settingSpeed.setText(String.format("%.0f", init_speed * num));
            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
            } else if (LFBluetootService.ACTION_BLE_DIS.equals(action)) {
                settingSeekbarSudu.setProgress(0);
                settingSpeed.setText(String.format("%.0f", init_speed * num));
            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.i("LFBluetootService.DATA=", LFBluetootService.ACTION_DATA_AVAILABLE);
                byte[] packet = intent.getByteArrayExtra(LFBluetootService.EXTRA_DATA);
                String data = BytesUtils.BytesToString(packet);
                Log.i("blue=data", data);
                // Parses only 15-byte frames that start with 0xAA and end with 0x55; anything else
                // is only logged. Masking with 0xFF turns signed bytes into 0–255. Byte 7 selects
                // the case, and bytes 9 and 8 form a high/low 16-bit value.
                if (packet.length == 15 && (packet[0] & 0xFF) == 0xAA && (packet[14] & 0xFF) == 0x55) {
                    int commonType = packet[7] & 0xFF;//通信类型
                    int stateL = packet[8] & 0xFF;//状态值
                    int stateH = packet[9] & 0xFF;//状态值
                    String sLi = Integer.toHexString(stateL);
                    Log.i("binaryString", sLi + "valueLi");
                    // Pads to two digits, so hStr always has four hex digits and sLi can match
                    // "00" or "01". For example, 0x4 becomes "04".
                    if (sLi.length() < 2) {
                        sLi = "0" + sLi;
                    }
                    String sHi = Integer.toHexString(stateH);
                    Log.i("binaryString", sHi + "valueHi");
                    if (sHi.length() < 2) {
                        sHi = "0" + sHi;
                    }
                    String hStr = sHi + sLi;
                    switch (commonType) {
                        case 3://速度
                            // For example, byte 9 = 0x04 and byte 8 = 0x4C give "044c" = 1100, and
                            // 1100 / 10 = 110. That is above 105 and at most 130, so the bar moves
                            // to 5 and the value 25 is saved. Results up to 105 map to 20, and
                            // results above 130 map to 30.
                            int speed_s_l = Integer.parseInt(hStr, 16) / 10;
                            Log.i("speed_s_l=", speed_s_l + "");

                            if (speed_s_l <= 105) {
                                settingSeekbarSudu.setProgress(0);
                                settingSpeed.setText(String.format("%.0f", 20 * num));
                                // commit writes the preference synchronously before the next line
                                // runs.
                                MyApplication.preferences.edit().putInt("speed_limit", 20).commit();
                            } else {
                                if (speed_s_l <= 130) {
                                    settingSeekbarSudu.setProgress(5);
                                    settingSpeed.setText(String.format("%.0f", 25 * num));
                                    MyApplication.preferences.edit().putInt("speed_limit", 25).commit();
                                } else {
                                    settingSeekbarSudu.setProgress(10);
                                    settingSpeed.setText(String.format("%.0f", 30 * num));
                                    MyApplication.preferences.edit().putInt("speed_limit", 30).commit();
                                }
                            }
                            break;
                        case 8://手动，自动状态
                            Log.v("valueLi==", sLi);
                            // Only "00" and "01" are recognised; any other low byte leaves the
                            // button and isHand unchanged.
                            if ("00".equals(sLi)) {
                                mainStatusSecondStatusBtn.setSelected(false);
                                isHand = false;
                            } else if ("01".equals(sLi)) {
                                mainStatusSecondStatusBtn.setSelected(true);
                                isHand = true;
                            }
                            break;
                        case 2:
                            if ("00".equals(sLi)) {
                                mainStatusSecondLockBtn.setSelected(false);
                                isLock = false;
                            } else if ("01".equals(sLi)) {
                                mainStatusSecondLockBtn.setSelected(true);
                                isLock = true;
                            }

                            break;
                    }
                }
            }
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Integer progress 0–2 maps to 20, 3–7 to 25, and 8 or more to 30; for example, progress 4
        // gives 25.
        strat_progress = seekBar.getProgress();
        if (strat_progress < 2.5) {
            str_pro = 20;
        } else if (strat_progress < 7.5) {
            str_pro = 25;
        } else {
            str_pro = 30;
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses the same thresholds as onStartTrackingTouch. The text updates at once, before the
        // user confirms.
        stop_progress = seekBar.getProgress();
        if (stop_progress < 2.5) {
            stop_pro = 20;
            pro_hex = "1A04";
        } else if (stop_progress < 7.5) {
            stop_pro = 25;
            pro_hex = "1405";
        } else {
            stop_pro = 30;
            pro_hex = "1806";
        }
        settingSpeed.setText(String.format("%.0f", stop_pro * num));

        // The checksum string omits the A5 pair that the sent body contains. For example, progress
        // 9 puts "1806" into both strings.
        String sendStr1 = "1501550003" + pro_hex + "0000";
        String check1 = getCheckHex(sendStr1);
        String sendStr = "1501A5550003" + pro_hex + "0000";
        String sendStr2 = "AAAA" + sendStr + check1 + "5555";
        Log.i("sendCode", "=sendCode=" + sendStr2);
        // Nothing is sent yet; the command goes out only if the user presses OK in the dialog.
        settingMaxSpeed(sendStr2);
    }

    /**
     * 设置最大速度
     */
    private void settingMaxSpeed(final String hexCommand) {
        // Asks for confirmation before hexCommand is sent. Outside touches don't close the dialog,
        // so one of its two buttons decides what happens.
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_confirm);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_speed_text);
        tv_title.setVisibility(View.GONE);
        TextView tv_speed = (TextView) dialog.findViewById(R.id.tv_speed_value);
        // Equality with 1 is exact, because onResume assigns the literal 1 for kmh.
        if (num == 1) {
            tv_speed.setText(getString(R.string.seekbar_highest_speed) + " " + String.format("%.0f", stop_pro * num) + "kmh");
        } else {
            tv_speed.setText(getString(R.string.seekbar_highest_speed) + " " + String.format("%.0f", stop_pro * num) + "mph");
        }
        dialog.findViewById(R.id.blt_set_ok_fix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On OK, keeps stop_pro as init_speed and sends the command. It then schedules two
                // identical query frames, both 50 ms out, whose replies update the bar through
                // mReceiver.
                settingSpeed.setText(String.format("%.0f", stop_pro * num));
                init_speed = stop_pro;
                bleService.sendHexString(hexCommand);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        String str = "1701550003";
                        String check = getCheckHex(str);
                        String str3 = "1701A5550003" + check;
                        String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                        bleService.sendHexString(sendStr);
                    }
                }, 50);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        String str = "1701550003";
                        String check = getCheckHex(str);
                        String str3 = "1701A5550003" + check;
                        String sendStr = "AAAA" + str3 + "5555";//加上帧头帧尾
                        bleService.sendHexString(sendStr);
                    }
                }, 50);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.blt_set_cancle_fix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On cancel, puts the bar and text back to the drag's start values without
                // contacting the device. The cast turns the stored double back into the int
                // progress.
                settingSeekbarSudu.setProgress((int) strat_progress);
                settingSpeed.setText(String.format("%.0f", str_pro * num));
                init_speed = str_pro;
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 对指令字符串求校验值和
     */
    private String getCheckHex(String check) {
        // Adds each two-character hex pair and returns the total in lowercase hex. For example,
        // "0A0B" gives 10 + 11 = 21, returned as "15", and a total of 5 is padded to "05". The
        // total is not reduced to one byte, so sums above 255 return three or more digits. With an
        // odd length the last character is ignored, and a non-hex pair throws
        // NumberFormatException.
        Log.v("check=", check.length() + "");
        int sum = 0;
        for (int i = 0; i < check.length() / 2; i++) {
            sum = sum + Integer.parseInt(check.substring(i * 2, i * 2 + 2), 16);
        }

        if (Integer.toHexString(sum).length() < 2) {
            return "0" + Integer.toHexString(sum);
        } else {
            return Integer.toHexString(sum);
        }
    }
}
