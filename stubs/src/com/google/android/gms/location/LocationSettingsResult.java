package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' LocationSettingsResult (the real library needs the Play services
 * app, which cannot run here): only the members the app calls.
 */
public final class LocationSettingsResult {

    private final Status status;
    private final LocationSettingsStates states;

    LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    public Status getStatus() {
        return status;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
