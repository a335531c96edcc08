package com.google.android.gms.location;

import android.content.Intent;

/**
 * Stand-in for Play services' LocationSettingsStates (the real library needs the Play services
 * app, which cannot run here): the app reads none of its members.
 */
public final class LocationSettingsStates {

    final boolean gpsUsable;

    LocationSettingsStates(boolean gpsUsable) {
        this.gpsUsable = gpsUsable;
    }

    /**
     * The states a settings resolution hands back; the stand-in's resolution (the system location
     * settings screen) hands back none, so this is null, as the real one is then.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return null;
    }
}
