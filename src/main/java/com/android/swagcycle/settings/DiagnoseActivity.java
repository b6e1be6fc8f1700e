/*
 * Shows the result of a five-item status check sent by a Bluetooth device. onCreate binds the
 * views, sets the title and registers a receiver for bond-state and LFBluetootService GATT
 * broadcasts; onDestroy unregisters it. Each data broadcast that carries a well-formed 15-byte
 * frame with command 0x05 has its four status bytes turned into a 32-character bit string. Chosen
 * bits decide which of five text views is selected, and a text view is selected when its bits are
 * clear. The number of selected items, from 0 to 5, is kept in mPro and drawn on roundProgressBar.
 */
package com.android.swagcycle.settings;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.BytesUtils;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.customeview.RoundProgress;
import com.android.swagcycle.utils.MyApplication;

public class DiagnoseActivity extends AppCompatActivity {

    private LFBluetootService bleService;

    private static final String TAG = "CheckInfoActivity";
    /**
     * A compile-time true, so every log call guarded by D runs.
     */
    private static final boolean D = true;


    //界面标题
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;

    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.imageView_1)
    ImageView imageView1;
    @BindView(R.id.imageView_2)
    ImageView imageView2;
    @BindView(R.id.imageView_3)
    ImageView imageView3;
    @BindView(R.id.imageView_4)
    ImageView imageView4;
    @BindView(R.id.imageView_5)
    ImageView imageView5;
    @BindView(R.id.image_diagnose_1)
    TextView imageDiagnose1;
    @BindView(R.id.image_diagnose_2)
    TextView imageDiagnose2;
    @BindView(R.id.image_diagnose_3)
    TextView imageDiagnose3;
    @BindView(R.id.image_diagnose_4)
    TextView imageDiagnose4;
    @BindView(R.id.image_diagnose_5)
    TextView imageDiagnose5;
    @BindView(R.id.roundProgressBar)
    RoundProgress roundProgressBar;

    @BindView(R.id.rl_diagnose)
    RelativeLayout rlDiagnose;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    /**
     * Count of items found without a set fault bit in the latest non-zero status frame, from 0 to
     * 5.
     */
    int mPro = 0;


    /**
     * dia1 to dia5 are 1 when the matching imageDiagnose view was selected by the last non-zero
     * frame and 0 otherwise; their sum gives mPro.
     */
    int dia1 = 0;
    int dia2 = 0;
    int dia3 = 0;
    int dia4 = 0;
    int dia5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose);
        MyApplication.addActivity(this);
        // Binding has to come before initView, which writes to topTitle, and before registering
        // the receiver, whose onReceive writes to the bound views.
        ButterKnife.bind(this);
        initView();
        registerBoardcast();

    }

    /**
     * The filter covers bond-state changes and the service's connected, disconnected,
     * services-discovered and data actions. Only data broadcasts change the screen; the rest are
     * only logged. The receiver is unregistered in onDestroy.
     */
    private void registerBoardcast() {
        bleService = LFBluetootService.getInstent();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        registerReceiver(mReceiver, intentFilter);
    }

    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            Log.i("mReceiver_action=", action);
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//配对状态广播
                // A missing bond-state extra yields -1, which matches no case, so nothing is
                // logged.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_BONDING:
                        if (D) {
                            Log.e(TAG, "BluetoothDevice bonding");
                        }
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (D) {
                            Log.e(TAG, "BluetoothDevice bonded");
                        }
                        break;
                    case BluetoothDevice.BOND_NONE:
                        if (D) {
                            Log.e(TAG, "BluetoothDevice not bonded");
                        }
                        break;
                }
            } else if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {   //连接成功
                if (D) {
                    Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
                }

            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {//断开连接
                if (D) {
                    Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
                }



            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED
                    .equals(action)) {
                if (D) {
                    Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
                }

            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {//收到数据
                if (D) {
                    Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                }
                final byte[] rxdata = intent
                        .getByteArrayExtra(LFBluetootService.EXTRA_DATA);//接收的数据
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.i("LFBluetootService.DATA=", LFBluetootService.ACTION_DATA_AVAILABLE);
                String data1 = BytesUtils.BytesToString(rxdata);
                Log.i("blue=data", data1);
                // 15-byte frame starting with 0xaa and ending with 0x55
                if (rxdata.length == 15 && (rxdata[0] & 0xff) == 0xaa && (rxdata[14] & 0xff) == 0x55) {
                    // Byte 7 is the command and bytes 8 to 11 are the status bytes. Masking with
                    // 0xff turns a negative Java byte into 0 to 255 before hex conversion.
                    int command = rxdata[7] & 0xff;

                    int value1 = rxdata[8] & 0xff;
                    int value2 = rxdata[9] & 0xff;
                    int value3 = rxdata[10] & 0xff;
                    int value4 = rxdata[11] & 0xff;

                    // Each value becomes two hex digits, with a leading zero where needed: 0x0a
                    // gives "a", then "0a". This makes diagnoseHex always 8 digits and the binary
                    // string below always 32 bits.
                    String value_hi = Integer.toHexString(value1);
                    Log.i("binaryString", value_hi + "valueHi");
                    if (value_hi.length() < 2) {
                        value_hi = "0" + value_hi;
                    }
                    String value_li = Integer.toHexString(value2);
                    Log.i("binaryString", value_li + "valueLi");
                    if (value_li.length() < 2) {
                        value_li = "0" + value_li;
                    }
                    String value_l3 = Integer.toHexString(value3);
                    Log.i("binaryString", value_li + "valueLi");
                    if (value_l3.length() < 2) {
                        value_l3 = "0" + value_l3;
                    }
                    String value_L4 = Integer.toHexString(value4);
                    Log.i("binaryString", value_li + "valueLi");
                    if (value_L4.length() < 2) {
                        value_L4 = "0" + value_L4;
                    }
                    // Example: status bytes 0x00, 0x04, 0x00, 0x01 give "00040001".
                    String diagnoseHex = value_hi + value_li + value_l3 + value_L4;

                    String binaryString = "";

                    // Only command 0x05 is acted on; frames with any other command pass the frame
                    // check and are then ignored.
                    switch (command) {
                        case 0x05:
                            Log.i("diagnoseHex=", diagnoseHex + "");
                            binaryString = hexString2binaryString(diagnoseHex);
                            Log.i("diagnoseHex=", binaryString + "");

                            // An all-zero status selects all five items and shows 5. The dia
                            // fields and mPro are not updated on this path, so they keep the
                            // values from the last non-zero frame.
                            if("00000000".equals(diagnoseHex)){
                                imageDiagnose1.setSelected(true);
                                imageDiagnose2.setSelected(true);
                                imageDiagnose3.setSelected(true);
                                imageDiagnose4.setSelected(true);
                                imageDiagnose5.setSelected(true);
                                roundProgressBar.setProgress(5);
                            }else{
                                // Index 0 of binaryString is the top bit of rxdata[8]. Indices 16
                                // to 31 cover rxdata[10] and rxdata[11], so any set bit in either
                                // byte fails item 5. For "00040001" the range is
                                // "0000000000000001", so item 5 fails.
                                if (binaryString.substring(16, 32).contains("1")){
                                    Log.i("binaryString.substring", ""+binaryString.substring(16, 32));
                                    imageDiagnose5.setSelected(false);
                                    dia5 = 0;
                                }else {
                                    Log.i("binaryString.substring", ""+binaryString.substring(16, 32));
                                    imageDiagnose5.setSelected(true);
                                    dia5 = 1;
                                }
                                // Index 5 is mask 0x04 of rxdata[8]. For "00040001" the first byte
                                // is 00000100, index 5 is '1', and item 4 fails.
                                if (binaryString.substring(5, 6).equals("1")) {
                                    Log.i("binaryString.substring", ""+binaryString.substring(5, 6));
                                    imageDiagnose4.setSelected(false);
                                    dia4 = 0;
                                }else {
                                    imageDiagnose4.setSelected(true);
                                    Log.i("binaryString.substring", ""+binaryString.substring(5, 6));
                                    dia4 = 1;
                                }
                                // Indices 2 and 3 are masks 0x20 and 0x10 of rxdata[8]; either bit
                                // set fails item 3.
                                if (binaryString.substring(2, 3).equals("1") || binaryString.substring(3, 4).equals("1")) {
                                    Log.i("binaryString.substring", ""+binaryString.substring(2, 3));
                                    imageDiagnose3.setSelected(false);
                                    dia3 = 0;
                                }else {
                                    Log.i("binaryString.substring", ""+binaryString.substring(2, 3));
                                    imageDiagnose3.setSelected(true);
                                    dia3 = 1;
                                }
                                // Index 4 is mask 0x08 of rxdata[8].
                                if (binaryString.substring(4, 5).equals("1")) {
                                    Log.i("binaryString.substring", ""+binaryString.substring(4, 5));
                                    imageDiagnose2.setSelected(false);
                                    dia2 = 0;

                                }else {
                                    Log.i("binaryString.substring", ""+binaryString.substring(4, 5));
                                    imageDiagnose2.setSelected(true);
                                    dia2 = 1;
                                }
                                // Index 6 is mask 0x02 of rxdata[8]. Indices 0, 1 and 7, and all
                                // of rxdata[9] (indices 8 to 15), affect no item.
                                if (binaryString.substring(6, 7).equals("1")) {
                                    Log.i("binaryString.substring", ""+binaryString.substring(6, 7));
                                    imageDiagnose1.setSelected(false);

                                    dia1 = 0;
                                }else {
                                    Log.i("binaryString.substring", ""+binaryString.substring(6, 7));
                                    imageDiagnose1.setSelected(true);

                                    dia1 = 1;
                                }
                                // For "00040001" items 4 and 5 fail and items 1 to 3 pass, so mPro
                                // is 3.
                                mPro = dia1 + dia2 + dia3 + dia4 + dia5;

                                roundProgressBar.setProgress(mPro);
                            }
                            break;
                    }

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }

    /**
     * Turns each hex digit into a 4-bit group, most significant bit first. The method prefixes
     * "0000" to the binary form and keeps the last four characters, so "a" gives "00001010" and
     * then "1010". It returns null for null or fewer than 8 characters, converts longer input in
     * full, and a non-hex character makes parseInt throw NumberFormatException.
     */
    public String hexString2binaryString(String hexString) {
        String bString = "";
        int tmp;
        if (hexString == null || hexString.length() < 8) {
            if (D) {
                Log.v(TAG, "hexString = " + hexString);
            }
            return null;
        }
        for (int i = 0; i < hexString.length(); i++) {
            tmp = Integer.parseInt(hexString.substring(i, i + 1), 16);
            String str = "0000" + Integer.toBinaryString(tmp);
            bString += str.substring(str.length() - 4);
        }
        return bString;
    }

    private void initView() {

        // Runs after ButterKnife.bind, because topTitle is null before binding.
        topTitle.setText("DIAGNOSE");
    }


    /**
     * The rows and the diagnose panel are listed, but only the back button has a case: finish
     * closes this screen, and any other id falls through and does nothing.
     */
    @OnClick({R.id.top_back, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_diagnose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
