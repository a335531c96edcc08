package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Play services' location LocationListener (the real library needs the Play services
 * app, which cannot run here).
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
