/*
 * Runs the launch screen. It checks for a Bluetooth adapter, asks for coarse location permission,
 * asks for Bluetooth to be turned on, and makes sure LFBluetootService is running, while a
 * three-second fade plays on the logo. When the fade ends it opens MainActivity if the
 * isFirstConnect preference is true, or VehicleIntroduceActivity if not, and then finishes. The
 * service is both started and bound, and isBound tells onDestroy whether there is a binding to
 * release.
 */
package com.android.swagcycle.luncher;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.swagcycle.MainActivity;
import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.utils.MyApplication;

public class LuncherActivity extends AppCompatActivity {
    @BindView(R.id.launcher_image)
    ImageView launcherImage;
    /**
     * True only when an adapter exists and the package manager reports FEATURE_BLUETOOTH_LE.
     */
    private boolean isBLE = false;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Request code passed with the enable-Bluetooth prompt.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private LFBluetootService lfBluetootService;
    /**
     * Set once bindService has been called, so onDestroy unbinds only a connection this activity
     * made.
     */
    private boolean isBound = false;


    /**
     * Receives the service through its LocalBinder. If initialize() returns false, the launch
     * screen finishes.
     */
    private final ServiceConnection serviceConnectionBle = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.d("lf--", "onServiceConnected ");
            lfBluetootService = ((LFBluetootService.LocalBinder) service).getService();
            if (!lfBluetootService.initialize()) {
                Log.e("lf--", "Unable to initialize Bluetooth");
                finish();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("lf--", "onServiceDisconnected");
            lfBluetootService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luncher);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        // If getInstent already returns a service object, onStart neither starts nor binds it.
        lfBluetootService = LFBluetootService.getInstent();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the screen shows a toast and finishes at once. mBluetoothAdapter is
        // dereferenced in onStart without a check.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.no_bt_device, Toast.LENGTH_LONG).show();
            finish();
        } else if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            isBLE = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runtime permission exists from API 23, where BLE scanning needs location access.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(LuncherActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(LuncherActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        18);
            }
        }
        // 如果蓝牙disable则打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            // The system shows its own enable prompt. The fade below starts whatever the user
            // answers.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        // 打开ble配置服务
        if (lfBluetootService == null) {
            Intent gattServiceIntent = new Intent(LuncherActivity.this, LFBluetootService.class);
            // startService comes before bindService so the service keeps running after
            // unbindService. A service that is only bound stops when its last binding ends.
            startService(gattServiceIntent);
            bindService(gattServiceIntent, serviceConnectionBle, Context.BIND_AUTO_CREATE);
            isBound = true;
        }

        // Fades from 0.1 to full opacity over 3000 ms, then opens the next screen and finishes, so
        // back from that screen leaves the app instead of running the fade again.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The flag defaults to false, so a fresh install goes to the introduction.
                // VehicleIntroduceActivity and FirstConnectActivity are where it is set to true.
                boolean isFirstConnect = MyApplication.preferences.getBoolean("isFirstConnect", false);
                if (isFirstConnect) {
                    startActivity(new Intent(LuncherActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LuncherActivity.this, VehicleIntroduceActivity.class));
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation only attaches the animation, which starts when the image is next drawn as
        // the screen appears.
        launcherImage.setAnimation(animation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The started service keeps running; only this activity's binding ends.
        if (isBound) {
            unbindService(serviceConnectionBle);
        }
    }
}
