package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest (the real library needs the Play services app, which
 * cannot run here): only the members the app calls.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    long fastestInterval = 600000L;
    int priority = 102;

    public LocationRequest setInterval(long millis) {
        // No check here; the real setter throws IllegalArgumentException for a negative interval.
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
