// Stand-in for the Google Maps class of this name (no served play-services-maps fits the
// android.support code): it keeps what the app gives it and draws no map.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
