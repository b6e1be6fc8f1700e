/*
 * Runs the ride-tracking screen. It shows a map, follows device location fixes to draw the path
 * ridden, and reads speed frames that a Bluetooth service broadcasts. The start button resets the
 * counters and starts a one-second timer; each tick goes through the main-thread handler, which
 * advances the elapsed time and adds the latest speed to the distance. The broadcast receiver
 * turns 15-byte frames into a speed in m/s, capped by a preferred limit, and the ticks add that
 * speed up. Once the map is ready and location permission is granted, the location listener adds
 * points 1 to 10 m apart while a ride is active. The timer, the receiver and the listener share
 * speed, dis, num, isStartLocation and isStop.
 */
package com.android.swagcycle.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.BytesUtils;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.utils.ChangeToHour;
import com.android.swagcycle.utils.MyApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready, API-client, my-location-button and location-source callback, so the
 * map and the client report straight back into this fragment's fields.
 */
public class PathFragment extends Fragment implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMyLocationButtonClickListener ,LocationSource.OnLocationChangedListener, LocationSource {

    Map<String, String> map;
    @BindView(R.id.start_btn)
    RelativeLayout startBtn;
    @BindView(R.id.map_bag)
    ImageView mapBag;
    @BindView(R.id.map_distance)
    TextView mapDistance;
    @BindView(R.id.map_distance_per)
    TextView mapDistancePer;
    @BindView(R.id.map_speed)
    TextView mapSpeed;
    @BindView(R.id.map_speed_per)
    TextView mapSpeedPer;
    @BindView(R.id.pause_btn)
    ImageView pauseBtn;
    @BindView(R.id.resume_btn)
    ImageView resumeBtn;
    @BindView(R.id.stop_btn)
    ImageView stopBtn;
    @BindView(R.id.resume_stop)
    LinearLayout resumeStop;
    @BindView(R.id.map_time)
    TextView mapTime;
    Unbinder unbinder;
    /**
     * The layout views above are bound by ButterKnife in onCreateView and released through
     * unbinder in onDestroyView, so they are usable only between those two calls.
     */
    private String email;
    private String location;
    private double distance;
    private CameraPosition cameraPosition;
    private Location mLocation;
    private JSONObject mLocationObject;
    /**
     * Holds one JSON object with altitude, longitude and latitude for each fix the location
     * listener accepts during a ride.
     */
    private JSONArray mLocationArray;
    private MarkerOptions markerOptions;
    private Marker marker;
    private SupportMapFragment mapFragment;
    private LocationManager mLocationManager;
    private Criteria criteria;
    private GoogleApiClient mGoogleApiClient;
    /**
     * startLat holds the previous fix and lalng the newest one; the listener measures the step
     * between them.
     */
    private LatLng lalng, startLat;
    private PolylineOptions rectOptions;
    private Polyline polyline;
    private OnLocationChangedListener mListener;
    /**
     * Points of the drawn path, in the order they were accepted; each new polyline is given this
     * whole list.
     */
    private List<LatLng> pointList;
    private GoogleMap mMap;
    private boolean myConnected;
    private boolean isConnect;

    /**
     * Hold the last known position. getCurrentLocation seeds them, so the first listener callback
     * measures from a real fix rather than from 0,0. From 0,0 the first step would be thousands of
     * kilometres and would fail the 10 m check.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private Double altitude = 0.0;
    private float mSpeed = 0.0f;

    /**
     * isResume must stay false for points to be recorded. current_time counts whole seconds of
     * riding. isStop asks the next fix to draw the end marker. isStartLocation is true only while
     * a ride is active.
     */
    private boolean isResume = false;
    private int current_time = 0;
    private boolean isStop = false;
    private boolean isStartLocation = false;
    private Timer locationTime;
    private TimerTask locationTask;

    private static final String TAG = "CheckInfoActivity";
    private static final boolean D = true;
    /**
     * This handler is created on the thread that constructs the fragment, so the timer's
     * background thread posts message 10 here instead of touching the views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // The time shown first is the value before the increment, so the first tick,
                    // which the timer fires at once, shows 0 seconds.
                    mapTime.setText(ChangeToHour.changeTomin(current_time));
                    current_time++;
                    // The tick runs once per second, so adding speed in m/s adds metres, fraction
                    // included. Shown as dis * num / 1000, 1600 reads "1.6" in km or "1.0" in miles.
                    dis = dis + speed;
                    mapDistance.setText(String.format("%.1f", dis * num * 0.001));

                    break;
                default:
                    break;
            }

        }
    };

    private ConnectivityManager cm;
    private NetworkInfo networkInfo;
    /**
     * speed is in m/s: the receiver writes it and each tick reads it. dis is the ride distance in
     * metres. num is 1 for km or 0.62 for miles, set in onResume.
     */
    private double speed;
    private double dis;
    private double num;
    /**
     * Constants of the speed formula in the receiver. Changing any of them rescales every speed
     * and so every distance.
     */
    private double r = 25.4 * 0.01;
    private int j_s = 15;
    private double c_s = 3.14;
    @SuppressLint("NewApi")
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i("mReceiver_action=", action);

            // 关于蓝牙连接的广播
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // The -1 default matches none of the cases, so an intent without a bond state logs
                // nothing.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        Log.e(TAG, "BluetoothDevice not bonded");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.e(TAG, "BluetoothDevice bonding");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.e(TAG, "BluetoothDevice bonded");
                        break;
                }
            }
            if (LFBluetootService.ACTION_GATT_CONNECTED.equals(action)) {
                // 连接蓝牙成功
                Log.d(TAG, LFBluetootService.ACTION_GATT_CONNECTED);
            } else if (LFBluetootService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_DISCONNECTED);

            } else if (LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED
                    .equals(action)) {
                Log.d(TAG, LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);

            } else if (LFBluetootService.ACTION_DATA_AVAILABLE.equals(action)) {
                // 数据回调
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.d(TAG, LFBluetootService.ACTION_DATA_AVAILABLE);
                Log.i("LFBluetootService.DATA=", LFBluetootService.ACTION_DATA_AVAILABLE);
                // The frame check below reads arr.length, so an intent without the data extra
                // cannot get past it.
                byte[] arr = intent
                        .getByteArrayExtra(LFBluetootService.EXTRA_DATA);

                String readMessage = BytesUtils.BytesToString(arr);
                Log.i("blue=data", readMessage);

                // Frame: 15 bytes, header 0xAA, trailer 0x55
                if (arr.length != 15 || ((arr[0] & 0xff) != 0xAA) | ((arr[14] & 0xff) != 0x55)) {
                    return;
                }

                // Bytes 8 and 9 hold the low and high halves of a 16-bit reading.
                int low = arr[8] & 0xff;
                int high = arr[9] & 0xff;
                String binaryString_l = Integer.toHexString(low);
                Log.i("binaryString", binaryString_l + "valueLi");
                // Each half is padded to two hex digits so that joining them gives high*256+low.
                // For example, high 0x05 and low 0xDC give "05dc", which parses as 1500.
                if (binaryString_l.length() < 2) {
                    binaryString_l = "0" + binaryString_l;
                }
                String binaryString_h = Integer.toHexString(high);
                Log.i("binaryString", binaryString_h + "valueHi");
                if (binaryString_h.length() < 2) {
                    binaryString_h = "0" + binaryString_h;
                }
                String binaryString = binaryString_h + binaryString_l;

                // Byte 7 selects the kind of reading. Only 0x06, speed, is handled; every other
                // kind is ignored.
                switch (arr[7] & 0xff) {
                    case 0x06:// 速度
                        Log.i("rawValue_length=", binaryString + "");
                        // The integer division cuts the raw value to whole tenths. The int part
                        // also divides exactly: 60 / 15 keeps a factor of 4.
                        // With c_s * r = 0.79756, raw 1500 gives 150, then 150*60/15*60 = 36000,
                        // then 36000 * 0.79756 / 3600 ≈ 7.98. That value is later treated as m/s,
                        // which is about 28.7 km/h.
                        int speed_s_l = Integer.parseInt(binaryString, 16) / 10;
                        speed = speed_s_l * 60 / j_s * 60
                                * (c_s * r) / 3600;
                        Log.i("rawValue_length=", speed + "");
                        Log.i("rawValue_length=", speed_s_l + "");
                        // The "speed_limit" preference (default 20) caps the speed in km/h. At or
                        // above the cap the speed is set to the cap in m/s, e.g. 20 / 3.6 =
                        // 5.5556. Any setting other than 20 or 25 caps at 30 km/h, which is 8.3333
                        // m/s. The capped value is also what the ticks add to the distance.
                        if (MyApplication.preferences.getInt("speed_limit", 20) == 20) {
                            if (speed * 3.6 >= 20) {
                                speed = 5.55555556f;
                            }
                        } else if (MyApplication.preferences.getInt("speed_limit", 20) == 25) {
                            if (speed * 3.6 >= 25) {
                                speed = 6.94444444f;
                            }
                        } else {
                            if (speed * 3.6 >= 30) {
                                speed = 8.33333333f;
                            }
                        }
                        // Converts m/s to km/h with 3.6, then to mph with num. For example, 5.5556
                        // m/s shows 20.0 km/h, or 12.4 with num at 0.62.
                        mapSpeed.setText(String.format("%.1f", speed * num * 3.6));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initMyLocation must run before connect() because it builds mGoogleApiClient. getMapAsync
        // later calls onMapReady, which sets up location updates.
        View view = inflater.inflate(R.layout.fragment_path, container, false);
        unbinder = ButterKnife.bind(this, view);
        pointList = new ArrayList<>();
        mLocationArray = new JSONArray();
        initMyLocation();
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mGoogleApiClient.connect();
        return view;

    }

    /**
     * Only builds the API client; connect() in onCreateView starts it, and onConnected and
     * onConnectionSuspended track its state.
     */
    private void initMyLocation() {
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "per" preference defaults to true, so the screen shows miles and mph unless it has
        // been set to false. num scales both the distance shown on each tick and the speed shown
        // by the receiver.
        if (MyApplication.preferences.getBoolean("per", true)) {
            num = 0.62;
            mapDistancePer.setText("mi");
            mapSpeedPer.setText("mph");

        } else {
            num = 1;
            mapDistancePer.setText("km");
            mapSpeedPer.setText("kmh");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Mirrors the registration in onActivityCreated; removing it would leave the receiver on
        // the activity, still writing to unbound views.
        getActivity().unregisterReceiver(mReceiver);
        mGoogleApiClient.disconnect();
        // The ride timer, a tick it has queued and the location updates would outlive this view.
        if (locationTime != null) {
            locationTime.cancel();
        }
        mHandler.removeMessages(10);
        mLocationManager.removeUpdates(mLocationListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBoardcast();
    }

    /**
     * The body of the if is empty, so this method has no effect whatever the permission state.
     */
    public void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
    }

    /**
     * Filters exactly the actions the receiver checks; an action missing here would never reach
     * onReceive.
     */
    private void registerBoardcast() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(LFBluetootService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(LFBluetootService.ACTION_DATA_AVAILABLE);
        getActivity().registerReceiver(mReceiver, intentFilter);

    }

    @OnClick({R.id.start_btn, R.id.pause_btn, R.id.resume_btn, R.id.stop_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_btn:
                startRide();
                break;
            case R.id.pause_btn:
                // Pause cancels the timer, so the elapsed time and the distance stop growing, but
                // speed keeps the last value received.
                pauseBtn.setVisibility(View.GONE);
                resumeStop.setVisibility(View.VISIBLE);
                mapBag.setVisibility(View.VISIBLE);
                locationTime.cancel();
                break;
            case R.id.resume_btn:
                pauseBtn.setVisibility(View.VISIBLE);
                resumeStop.setVisibility(View.GONE);
                mapBag.setVisibility(View.GONE);
                // Resume builds a new Timer and task because a java.util.Timer cannot schedule
                // again once it has been cancelled.
                locationTime = new Timer();
                locationTask = new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(10);
                    }
                };
                locationTime.schedule(locationTask, 0, 1000);
                break;
            case R.id.stop_btn:
                mapBag.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                resumeStop.setVisibility(View.GONE);
                // Clearing isStartLocation stops the listener from adding points, and isStop makes
                // the next fix draw the red end marker.
                isStartLocation = false;
                isStop = true;
                break;
        }
    }

    /**
     * Without fine-location permission this only requests it (code 1) and starts no ride. With
     * permission it clears the map, zeroes time, speed and distance, shows the zeroed values, and
     * starts the one-second tick. The ride starts even if the map is not ready yet.
     */
    private void startRide() {
        int checkPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            Log.d(TAG, "申请权限！--onClick");
        } else {
            if (mMap != null) {
                Log.d(TAG, "有权限--onClick");
                // clear() removes the previous ride's polylines and markers; pointList itself is
                // not emptied here.
                mMap.clear();
                checkPermission();
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);

            }
            mapBag.setVisibility(View.GONE);
            startBtn.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.VISIBLE);
            isStartLocation = true;
            current_time = 0;
            speed = 0;
            dis = 0;
            mapTime.setText(ChangeToHour.changeTomin(current_time));
            mapSpeed.setText(String.format("%.1f", speed * num * 3.6));
            mapDistance.setText(String.format("%.1f", dis * num * 0.001));
            locationTime = new Timer();
            locationTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(10);
                }
            };
            // A delay of 0 runs the first tick at once, then one tick each 1000 ms; the handler
            // turns each tick into one second of time and speed×1 s of distance.
            locationTime.schedule(locationTask, 0, 1000);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setOnMyLocationButtonClickListener(this);
        int checkPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            Log.d(TAG, "申请权限！--onClick");
        } else {
            if (mMap != null) {
                Log.d(TAG, "有权限--onClick");
                checkPermission();
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);
                // Asks for fine accuracy at low power with no cost, and requires neither altitude
                // nor bearing; only enabled providers that match are considered.
                criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(false);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                mMap.setMaxZoomPreference(20);
                getCurrentLocation();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "requestCode=" + requestCode);
        // Request code 1 matches the requests made in startRide and onMapReady. A grant runs the
        // map setup again, which now enables the my-location layer and registers location updates;
        // a ride starts only from the start button.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mMap != null) {
                        onMapReady(mMap);
                    }
                } else {
                    Log.d(TAG, "权限被拒绝--onRequestPermissionsResult");
                }
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // myConnected only records the client's connection state; no shown code reads it.
        myConnected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        myConnected = false;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the callback the map passes when this class is used as its location source.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationListener = null;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Receives fixes from the GPS and network providers at most once a second and after 1 m of
     * movement. It measures the step from the previous stored position to the new one. During a
     * ride, a step of 1 to 10 m with accuracy better than 100 m is recorded as JSON and drawn.
     * Shorter steps (jitter), longer ones (jumps) and inaccurate fixes are ignored.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Must be taken before latitude and longitude are overwritten below, or the step
                // would always measure zero.
                startLat = new LatLng(latitude, longitude);
                Log.d(TAG, "onLocationChanged2---latitude2=" + String.valueOf(latitude) + "longitude=" + String.valueOf(longitude));
                mLocation = location;
                latitude = mLocation.getLatitude();
                longitude = mLocation.getLongitude();
                altitude = mLocation.getAltitude();
                lalng = new LatLng(latitude, longitude);
                Log.d(TAG, "onLocationChanged2---latitude3=" + String.valueOf(latitude) + "longitude=" + String.valueOf(longitude));
                //计算两个点的距离
                distance = getDistance(startLat, lalng);
                Log.d(TAG, "distance=" + distance);
                if (distance < 10 && distance >= 1 && isStartLocation && !isResume && mLocation.getAccuracy() < 100) {
                    //设置中心和镜头大小
                    cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude))
                            .zoom(17).bearing(0).tilt(30).build();

                    mLocationObject = changeDataToJson(altitude, longitude, latitude);
                    mLocationArray.put(mLocationObject);

                    // Each accepted fix adds a new polyline and gives it the whole pointList, so
                    // the newest polyline traces the full path: red, 15 px wide, geodesic.
                    rectOptions = new PolylineOptions();
                    rectOptions.add(lalng);

                    polyline = mMap.addPolyline(rectOptions);
                    polyline.setWidth(15);
                    polyline.setColor(Color.RED);
                    polyline.setGeodesic(true);
                    pointList.add(lalng);
                    polyline.setPoints(pointList);


                }
                // Set by the stop button; the marker is drawn once, at the first fix after
                // stopping, then the flag is cleared.
                if (isStop) {
                    drawMarker(mLocation, R.mipmap.location_red);
                    isStop = false;
                }

            }

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false when there is no fix lets the map run its default my-location behaviour.
        // Returning true means the camera has already been moved to zoom 13.
        if (mLocation == null) {
            return false;
        }
        LatLng gps = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gps, 13));
        return true;
    }

    /**
     * Registers the listener with each enabled provider and reads the last known fix from the best
     * provider matching the criteria. When both providers are enabled, the network branch runs
     * second, so its reading replaces the GPS one. With neither enabled, no updates are registered
     * and mLocation keeps its earlier value.
     */
    private void getCurrentLocation() {
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            if (gps) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, mLocationListener);
                String provider = mLocationManager.getBestProvider(criteria, true);
                mLocation = mLocationManager.getLastKnownLocation(provider);
                if (mLocation != null) {
                    Log.d(TAG, mLocation.getLatitude() + "--gps--" + mLocation.getLongitude());
                    longitude = mLocation.getLongitude();
                    latitude = mLocation.getLatitude();
                }
            }
            if (network) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, mLocationListener);
                checkPermission();
                String provider = mLocationManager.getBestProvider(criteria, true);
                mLocation = mLocationManager.getLastKnownLocation(provider);
                if (mLocation != null) {
                    Log.d(TAG, mLocation.getLatitude() + "--wifi--" + mLocation.getLongitude());
                    longitude = mLocation.getLongitude();
                    latitude = mLocation.getLatitude();
                }
            }
        }
        // Only a fix better than 100 m gets the green marker. The zoom-17, tilt-30 camera
        // animation is issued after the zoom-13 one in drawMarker, so it is the final camera
        // target.
        if (mLocation != null && mLocation.getAccuracy() < 100) {
            drawMarker(mLocation, R.mipmap.location_green);
            //设置中心和镜头大小
            cameraPosition = new CameraPosition.Builder().target(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                    .zoom(17).bearing(0).tilt(30).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
    }

    /**
     * clear() removes every marker and polyline, including a drawn ride path, before the single
     * marker is added. Nothing is drawn before the map is ready.
     */
    private void drawMarker(Location location, int pic) {
        if (mMap != null) {
            mMap.clear();
            LatLng gps = new LatLng(location.getLatitude(), location.getLongitude());
            markerOptions = new MarkerOptions()
                    .position(gps)
                    .icon(BitmapDescriptorFactory.fromResource(pic))
                    .title(getActivity().getString(R.string.current_position));
            marker = mMap.addMarker(markerOptions);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gps, 13));
        }
    }

    /**
     * JSONObject.put with a double throws for NaN or infinite values. In that case the exception
     * is printed and the object is returned without the remaining keys.
     */
    public JSONObject changeDataToJson(double _altitude, double _longitude,
                                       double _latitude) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("altitude", _altitude);
            obj.put("longitude", _longitude);
            obj.put("latitude", _latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Writes a JSON array text by hand, one {"altitude","longitude","latitude"} object per entry.
     * Every entry except the last is followed by a comma, and an empty array gives "[]". The
     * values are joined unquoted, so they stay numbers in the text. An entry whose fields cannot
     * be read is skipped.
     */
    public String changeJsonToData(JSONArray array) {
        LatLng startLatLng = null;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = (JSONObject) array.get(i);
                String altitude = obj.getString("altitude");
                String longitude = obj.getString("longitude");
                String latitude = obj.getString("latitude");
                if (i == (array.length() - 1)) {
                    sb.append("{\"altitude\":" + altitude + ",\"longitude\":"
                            + longitude + ",\"latitude\":" + latitude + "}");
                    LatLng latLng = new LatLng(Double.valueOf(obj
                            .getString("latitude")), Double.valueOf(obj
                            .getString("longitude")));
                } else {
                    sb.append("{\"altitude\":" + altitude + ",\"longitude\":"
                            + longitude + ",\"latitude\":" + latitude + "},");
                }
                if (i == 0) {
                    startLatLng = new LatLng(Double.valueOf(obj
                            .getString("latitude")), Double.valueOf(obj
                            .getString("longitude")));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * 计算两点之间真实距离
     *
     * @return 米
     */
    public double getDistance(LatLng p1, LatLng p2) {
        double PI = Math.PI;
        double latD1 = PI / 180 * p1.latitude;
        double latD2 = PI / 180 * p2.latitude;
        double lngD1 = PI / 180 * p1.longitude;
        double lngD2 = PI / 180 * p2.longitude;
        double earthR = 6371;
        double slatD = Math.sin(latD1) * Math.sin(latD2) + Math.cos(latD1)
                * Math.cos(latD2) * Math.cos(lngD2 - lngD1);
        double distance = Math.acos(slatD) * earthR;
        return distance * 1000;
    }
}
