package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' LocationServices (the real fused provider runs in the Play services
 * app, which cannot run here): only the members the app calls, done with Android's LocationManager
 * GPS provider. The settings check succeeds (status 0) when that provider is enabled and otherwise
 * needs a resolution (status 6); last location and updates come from that provider; updates stop
 * once they are removed or the client is disconnected.
 */
public final class LocationServices {

    public static final Api<?> API = new Api<>("LocationServices.API");

    /** Each app listener's current registration with the LocationManager. */
    private static final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @SuppressLint("MissingPermission")
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            // Only the GPS provider's last fix is read, where the fused provider also uses network
            // and other sources.
            return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @SuppressLint("MissingPermission")
        @Override
        public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            final LocationManager manager = locationManager(client);
            android.location.LocationListener updates = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (client.isConnected()) {
                        listener.onLocationChanged(location);
                    } else {
                        manager.removeUpdates(this);
                    }
                }
            };
            removeLocationUpdates(client, listener);
            registered.put(listener, updates);
            // Only the interval reaches the LocationManager; the fastest interval and the priority
            // are ignored, and updates come from GPS whatever priority was asked for.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, updates, Looper.getMainLooper());
            return result(new Status(0));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener updates = registered.remove(listener);
            if (updates != null) {
                locationManager(client).removeUpdates(updates);
            }
            return result(new Status(0));
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            // The request is ignored: only whether GPS is on sets the status, while the real check
            // weighs each request's priority.
            boolean gps = locationManager(client).isProviderEnabled(LocationManager.GPS_PROVIDER);
            return result(new LocationSettingsResult(new Status(gps ? 0 : 6), new LocationSettingsStates(gps)));
        }
    };

    private LocationServices() {
    }

    static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A result handed to its callback later on the main thread, as the real library does. */
    static <R> PendingResult<R> result(final R value) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(final ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(value));
            }
        };
    }
}
