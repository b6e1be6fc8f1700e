/*
 * Drives the ride screen, the second fragment of MainActivity shown after a tap on
 * main_bottom_car, with the bike already connected. It covers the location permission, the ride
 * timer, speed and distance taken from bike frames, the red GPS track and the stop marker.
 * openRide() fills `ride` and `map`, and the helpers read views through them. Time moves forward
 * by real sleeps mixed with looper idles, and location fixes come in through the shadow
 * LocationManager.
 */
package com.android.swagcycle;

import static com.android.swagcycle.Host.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.swagcycle.utils.MyApplication;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PathTest {
    private final Host host = new Host();
    /**
     * The shadow of the app's LocationManager lets tests enable GPS, feed fixes and count the
     * registered update listeners.
     */
    private final ShadowLocationManager locations =
            shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE));
    /**
     * Both fields are null until openRide() runs.
     */
    private View ride;
    private GoogleMap map;

    @Before
    public void setUp() {
        host.launchConnected();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ActivityController<MainActivity> openRide() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle();
        MainActivity main = controller.get();
        // Tapping the car tab adds the ride fragment; index 1 assumes the status fragment is
        // already at index 0.
        main.findViewById(R.id.main_bottom_car).performClick();
        Host.idle();
        Fragment path = main.getSupportFragmentManager().getFragments().get(1);
        ride = path.getView();
        ((SupportMapFragment) path.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        Host.idle();
        return controller;
    }

    private String text(int id) {
        return ((TextView) ride.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        ride.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * Waits for the ride's timer to show the given time.
     */
    private void tickTo(String time) throws InterruptedException {
        for (int i = 0; i < 300 && !time.equals(text(R.id.map_time)); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        assertEquals(time, text(R.id.map_time));
    }

    private void fix(double latitude, double longitude) {
        // A GPS fix with 5 m accuracy. The looper first moves forward 2 seconds, and the fix is
        // stamped afterwards, so each fix carries the current wall and elapsed clocks.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        Host.idle();
    }

    @Test
    public void startAsksForLocationPermissionFirstAndAGrantStartsLocationUpdates() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openRide().get();
        // Keeps the request code from the permission request the map made on opening, so the grant
        // below answers that request.
        int mapAsked = shadowOf(main).getLastRequestedPermission().requestCode;
        click(R.id.start_btn);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, Start only asks for it: the ride does not begin, so Pause stays
        // hidden.
        assertEquals(View.GONE, ride.findViewById(R.id.pause_btn).getVisibility());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.start_btn).getVisibility());

        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the result handler directly to simulate the user granting access; after that,
        // my-location is on and exactly one GPS listener is registered.
        main.onRequestPermissionsResult(mapAsked,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map.isMyLocationEnabled());
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void leavingDuringARideStopsItsTimerAndLocationUpdates() throws InterruptedException {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> main = openRide();
        click(R.id.start_btn);
        tickTo("00:00:00");
        main.pause().stop().destroy();
        // Sleeps 1.2 s of real time and then idles, which gives a timer still running a chance to
        // fire before the listeners are checked on every provider.
        Thread.sleep(1200);
        Host.idle();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void rideTimesSpeedAndDistanceAndTracksFixesInRed() throws InterruptedException {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // "per" false selects kilometres, matching the "km" label asserted below, and the stored
        // limit of 30 caps the speed shown.
        MyApplication.preferences.edit().putBoolean("per", false).putInt("speed_limit", 30).commit();
        openRide();
        assertTrue(map.isMyLocationEnabled());
        assertEquals("km", text(R.id.map_distance_per));

        click(R.id.start_btn);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.pause_btn).getVisibility());
        assertEquals(View.GONE, ride.findViewById(R.id.start_btn).getVisibility());
        tickTo("00:00:00");
        // A type-6 frame carrying 2000 is displayed as "30.0", which is the speed_limit stored
        // above.
        host.bikeSays(frame(6, 2000));
        assertEquals("30.0", text(R.id.map_speed));
        tickTo("00:00:01");

        // each resume ticks at once: 8.33 m a tick at the 30 km/h cap, then 7.98 m at 28.7 km/h
        for (int i = 2; i <= 19; i++) {
            // The check at i == 8 reads the distance from the ticks at the cap; the frame carrying
            // 1500 then lowers the speed for the ticks that follow.
            if (i == 8) {
                assertEquals("0.1", text(R.id.map_distance));
                host.bikeSays(frame(6, 1500));
            }
            click(R.id.pause_btn);
            assertEquals(View.VISIBLE, ride.findViewById(R.id.resume_stop).getVisibility());
            click(R.id.resume_btn);
            tickTo(String.format("00:00:%02d", i));
        }
        assertEquals("0.2", text(R.id.map_distance));

        // The first three fixes are 0.00004° of latitude apart, about 4.4 m each. The fourth jumps
        // about 11 km, and the assertions below show it was not added to the track.
        fix(51.5, -0.1);
        fix(51.50004, -0.1);
        fix(51.50008, -0.1);
        fix(51.6, -0.1);
        List<Polyline> track = map.getPolylines();
        Polyline last = track.get(track.size() - 1);
        // The last polyline is the segment from the fix at 51.50004 to the one at 51.50008.
        assertEquals(2, last.getPoints().size());
        assertEquals(51.50008, last.getPoints().get(1).latitude, 1e-9);
        assertEquals(Color.RED, last.getColor());

        // The my-location button moves the camera to the latest fix at 51.6, even though that fix
        // was left out of the track.
        assertTrue(map.clickMyLocationButton());
        assertEquals(51.6, map.getCameraPosition().target.latitude, 1e-9);

        click(R.id.pause_btn);
        click(R.id.stop_btn);
        assertEquals(View.VISIBLE, ride.findViewById(R.id.start_btn).getVisibility());
        // Once the ride has stopped, a fix draws no line and places one red marker at its
        // position; a second fix keeps the count at one marker.
        fix(51.60004, -0.1);
        assertTrue(map.getPolylines().isEmpty());
        Marker stop = map.getMarkers().get(0);
        assertEquals(1, map.getMarkers().size());
        assertEquals(R.mipmap.location_red, stop.getIcon().resourceId);
        assertEquals(51.60004, stop.getPosition().latitude, 1e-9);
        fix(51.60008, -0.1);
        assertEquals(1, map.getMarkers().size());
        assertTrue(map.getPolylines().isEmpty());
    }
}
