// Stand-in for the Google Maps class of this name (no served play-services-maps fits the
// android.support code): it keeps what the app gives it and draws no map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
