// Stand-in for the Google Maps class of this name (no served play-services-maps fits the
// android.support code): it keeps what the app gives it and draws no map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
