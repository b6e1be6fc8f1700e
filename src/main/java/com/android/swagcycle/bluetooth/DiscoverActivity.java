/*
 * Lists nearby Bluetooth LE devices from a shared scanning service and lets the user pick one to
 * connect to, with a password exchange before opening MainActivity. onCreate checks GPS and
 * location permission. initView then resolves the Bluetooth adapter and registers mReceiver for
 * the service's broadcasts, and initEvent wires the clicks and binds the service's own device
 * adapter to the list. onResume restarts scanning with a spinning icon. The receiver refreshes the
 * list on connect, disconnect and data, opens the password dialog on request, and moves to
 * MainActivity on ACTION_BLE_CODE_OK. The LFBluetootService singleton and its adapter are state
 * shared with the rest of the app.
 */
package com.android.swagcycle.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.swagcycle.MainActivity;
import com.android.swagcycle.R;
import com.android.swagcycle.utils.MyApplication;

/**
 * One instance handles both list row taps (device selection) and view clicks (back arrow and scan
 * toggle).
 */
public class DiscoverActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private static final String TAG = "DiscoverActivity";

	private static final boolean D = true;

	public static String EXTRA_DEVICE_NAME = "device_name";
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private TextView mTextview_scan;
	private ImageView mImage_back;
	private ListView mListview;

	private TextView mTextview_title;
	private ImageView mImage_jiazai;
	/**
	 * Overlay shown while a connection attempt runs; it is hidden after 3 seconds, on
	 * ACTION_BLE_CODE_OK, on password cancel, or when the scan icon is tapped.
	 */
	private LinearLayout discover_connecting;
	private Animation operatingAnim;

	private BluetoothAdapter bluetoothAdapter;
	private SharedPreferences preferences;
	/**
	 * Taken from the service rather than created here, so the rows reflect the service's device
	 * set.
	 */
	private BleDevicesAdapter adapter;
	/**
	 * Set in initView through getInstent(); it stays null if initView finishes early for missing
	 * BLE support.
	 */
	private LFBluetootService bleService = null;

	private String blue_pwd;
	private String firstConnect;
	private EditText passwordText;

	@SuppressLint("NewApi")
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "action=action=" + action);
			if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
				Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);

				adapter.notifyDataSetChanged();
			} else if (LFBluetootService.ACTION_BLE_CODE_OK.equals(action)) {
				Log.i(TAG, "isConnectSelf=ACTION_BLE_CODE_OK");
				discover_connecting.setVisibility(View.INVISIBLE);
				Toast.makeText(DiscoverActivity.this, "Connected", Toast.LENGTH_LONG)
						.show();
				// MainActivity is started and this activity finished, so back from MainActivity
				// does not return to discovery.
				startActivity(new Intent(DiscoverActivity.this,
						MainActivity.class));
				DiscoverActivity.this.finish();
			} else if (LFBluetootService.ACTION_GATT_DISCONNECTED
					.equals(action)) {
				Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);
				// Clearing the stored address before the refresh means no row is drawn with the
				// connected state.
				adapter.currentDeviceAddress = null;
				adapter.notifyDataSetChanged();
			} else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
				// Hands the adapter the system's current list of GATT-connected devices, then
				// redraws.
				adapter.clearButDevices(bleService.bluetoothManager
						.getConnectedDevices(BluetoothProfile.GATT));
				adapter.notifyDataSetChanged();
			} else if (LFBluetootService.ACTION_BLE_REQUEST_PASSWORD
					.equals(action)) {
				Log.e(TAG, "requestPassword");
				requestPassword(true);
			} else if (LFBluetootService.ACTION_BLE_REQUEST_PASSWORD_AGAIN
					.equals(action)) {
				Log.e(TAG, "requestPassword");
				// On a repeated request the previous code was refused, so the user sees the error
				// message before the dialog opens again.
				Toast.makeText(DiscoverActivity.this,
						getString(R.string.bluetooth_alert_connect_error1_message),
						Toast.LENGTH_SHORT).show();
				requestPassword(true);
			}

		}
	};
	/**
	 * Created on the main thread, so the delayed runnable in onItemClick can touch views.
	 */
	private Handler mHandler = new Handler();

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.activity_discover);
		MyApplication.addActivity(this);

		// Runs before anything else; BLE scan results on newer Android releases also need location
		// services turned on.
		initGPS();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Log.i("onRequesultSDK_INT", "onRequestPermissionsResult");
			// Request code 18 is the one onRequestPermissionsResult switches on.
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[] {
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION }, 18);
			}
		}

		initView();
		// Without Bluetooth the activity is already finishing
		if (bluetoothAdapter == null) {
			return;
		}
		initEvent();

		// The intro dialog appears on every launch until its button stores is_first_dialog as
		// false.
		if (MyApplication.preferences.getBoolean("is_first_dialog", true)) {
			showPopuWindow();
		}
	}

	private void showPopuWindow() {
		// Full-screen dialog; tapping outside it does not close it, so its button is the way to
		// dismiss it and save the flag.
		final Dialog dialog = new Dialog(this, R.style.myStyle);
		dialog.setContentView(R.layout.activity_second_connect);
		dialog.show();
		// 这一段用来对弹出框进行设置, 显示位置和宽高，
		Window window = dialog.getWindow();
		LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.MATCH_PARENT;
		dialog.setCanceledOnTouchOutside(false);
		dialog.onWindowAttributesChanged(wl);

		dialog.findViewById(R.id.dialog_jia_zai).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// commit() writes synchronously, so the flag is stored before the dialog
						// closes.
						MyApplication.preferences.edit()
								.putBoolean("is_first_dialog", false).commit();
						dialog.dismiss();
					}
				});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 18:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			}
			break;
		}
	}

	/**
	 * Only the GPS provider is checked; if it is off, the user is offered the location settings
	 * screen with request code 0.
	 */
	private void initGPS() {
		if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(R.string.open_gps);
			dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(intent, 0);
				}
			});
			dialog.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.dismiss();
				}
			});
			dialog.show();
		}

	}

	/**
	 * Must run after initView because it uses the views and bluetoothAdapter; init() comes last
	 * since it binds the list adapter.
	 */
	private void initEvent() {
		mImage_back.setOnClickListener(this);
		mImage_jiazai.setOnClickListener(this);
		mListview.setOnItemClickListener(this);
		setXuanZhuan();
		init();
	}

	/**
	 * A linear interpolator keeps the rotation at constant speed so the repeating spin does not
	 * ease in and out.
	 */
	private void setXuanZhuan() {
		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.bluetooth_jiazai);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
	}

	/**
	 * BluetoothManager exists only from API 18, hence the target annotation.
	 */
	@TargetApi(18)
	private void initView() {
		preferences = MyApplication.preferences;
		mTextview_scan = (TextView) findViewById(R.id.top_action_tv);
		mImage_back = (ImageView) findViewById(R.id.top_action_back);
		mListview = (ListView) findViewById(R.id.listView);
		mTextview_title = (TextView) findViewById(R.id.top_action_title);
		mImage_jiazai = (ImageView) findViewById(R.id.top_action_jiazai);
		discover_connecting = (LinearLayout) findViewById(R.id.discover_connecting);

		mTextview_title.setText(R.string.blue_settting_select);
		mImage_jiazai.setVisibility(View.VISIBLE);

		// Use this check to determine whether BLE is supported on the device.
		// Then you
		// can selectively disable BLE-related features.
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}

		// Initializes a Bluetooth adapter. For API level 18 and above, get a
		// reference to
		// BluetoothAdapter through BluetoothManager.
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		// Checks if Bluetooth is supported on the device.
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Shared service instance; scanning and connection state live there, not in this activity.
		bleService = LFBluetootService.getInstent();

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
		filter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
		filter.addAction(LFBluetootService.ACTION_START_SCAN);
		filter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
		filter.addAction(LFBluetootService.ACTION_BLE_REQUEST_PASSWORD);
		filter.addAction(LFBluetootService.ACTION_BLE_REQUEST_PASSWORD_AGAIN);
		filter.addAction(LFBluetootService.ACTION_BLE_CODE_OK);
		// Reached only when an adapter exists, which is why onDestroy unregisters under the same
		// condition.
		registerReceiver(mReceiver, filter);

	}

	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
		// When already scanning, the scan is stopped and started again so each resume begins a
		// fresh scan; with Bluetooth off nothing starts.
		if (bluetoothAdapter.isEnabled()) {
			if (bleService.isScanning()) {
				bleService.stopScan();
				bleService.startScan();
			} else {
				bleService.startScan();
			}

			if (operatingAnim != null) {
				mImage_jiazai.startAnimation(operatingAnim);
			}
		}

	};

	/**
	 * Results from the location settings screen and the enable request arrive here and are only
	 * logged; scanning resumes through onResume when the user comes back.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
	};

	protected void onPause() {
		Log.d(TAG, "onPause");
		super.onPause();
	};

	private static final int REQUEST_ENABLE_BT = 1;

	@SuppressLint("NewApi")
	private void init() {
		Log.d(TAG, "init");
		// Ensures Bluetooth is enabled on the device. If Bluetooth is not
		// currently enabled,
		// fire an intent to display a dialog asking the user to grant
		// permission to enable it.
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
		// The adapter is bound only once; setContext points it at this activity for inflating
		// rows.
		if (adapter == null && bleService != null) {
			adapter = bleService.getBleDevicesAdapter();
			adapter.setContext(DiscoverActivity.this);
			adapter.clearButDevices(bleService.bluetoothManager
					.getConnectedDevices(BluetoothProfile.GATT));
			mListview.setAdapter(adapter);
		}
		invalidateOptionsMenu();
	}

	
	/**
	 * Replaced on each requestPassword call, so the click handlers dismiss the dialog they were
	 * built with.
	 */
	private AlertDialog dialog;

	/**
	 * Builds a full-screen password dialog with cancel, confirm and reset buttons; it is opened
	 * from the receiver whenever the service asks for a code.
	 */
	public void requestPassword(boolean isFirstTime) {
		View view = View.inflate(this, R.layout.pwd_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.myStyle);
		builder.setView(view);
		dialog = builder.create();

		Window window = dialog.getWindow();
		LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.MATCH_PARENT;
		dialog.setCanceledOnTouchOutside(false);
		dialog.onWindowAttributesChanged(wl);

		dialog.show();
		final EditText pwd_num=(EditText) view.findViewById(R.id.age_num);
		// Input is capped at 6 characters.
		pwd_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		view.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling drops the connection that asked for the code and hides the
						// connecting overlay.
						bleService
								.disconnect(bleService.getConnectedAddress());
						dialog.dismiss();
						discover_connecting.setVisibility(View.INVISIBLE);
					}
				});
		view.findViewById(R.id.confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty entry leaves the dialog open; otherwise the code is stored in
						// the service and sent with a prefix, for example 123456 goes out as
						// CODE=123456.
						String input = pwd_num.getText().toString();

							if (TextUtils.isEmpty(input)) {
								Toast.makeText(
										getApplicationContext(),
										"password can not be empty." + input,
										Toast.LENGTH_LONG).show();
							} else {
								LFBluetootService.getInstent().password = input;
								LFBluetootService.getInstent().sendString(
										"CODE=" + input);
								dialog.dismiss();
							}
					}
				});

		view.findViewById(R.id.reset_password).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Sends the fixed string SC+000000 over the connection and closes the
						// dialog without waiting for a reply.
						bleService.sendString("SC+000000");
						dialog.dismiss();
					}
				});

	}

	protected void onDestroy() {
		super.onDestroy();
		// The receiver is only registered when Bluetooth is available
		if (bluetoothAdapter != null) {
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * A null device at the tapped position is removed from the list. Otherwise a different device
	 * is connected with the overlay shown for 3000 ms, and the already-connected device is
	 * reconnected without the overlay.
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		BluetoothDevice device = adapter.getDevice(position);
		if (device == null){
			Log.d(TAG, "select no device");
			adapter.removeDevice(position);
			adapter.notifyDataSetChanged();
		} else {
			Log.d(TAG, "select " + device.getAddress() + device.getName());
			if(!device.getAddress().equals(bleService.getConnectedAddress())){
				bleService.connect(device.getAddress());
				Log.d(TAG, "selecting " + device.getAddress()
						+ device.getName());
				discover_connecting.setVisibility(View.VISIBLE);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						discover_connecting.setVisibility(View.INVISIBLE);
					}
				}, 3000);
			}else {
				bleService.connect(device.getAddress());
				Log.e(TAG, "select a connected device " + device.getAddress()
						+ device.getName());
			}

		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_action_back:
			DiscoverActivity.this.finish();
			break;
		case R.id.top_action_jiazai:
			Log.i(TAG, "bleService.isScanning()+"+bleService.isScanning());
			// The icon toggles scanning: a running scan is stopped and the spin cleared; otherwise
			// a scan starts only if Bluetooth is enabled.
			if (bleService.isScanning()) {
				bleService.stopScan();
				mImage_jiazai.clearAnimation();
			} else {
				if (bluetoothAdapter.isEnabled()) {
					bleService.startScan();
					if (operatingAnim != null) {
						mImage_jiazai.startAnimation(operatingAnim);
					}
				} else {
					Toast.makeText(this,
							R.string.label_warning_turn_on_bluetooth,
							Toast.LENGTH_SHORT).show();
				}
			}
			// Either way any pending connecting overlay is hidden.
			discover_connecting.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

}
