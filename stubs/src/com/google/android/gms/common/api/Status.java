package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

/**
 * Stand-in for Play services' Status (the real library needs the Play services app, which cannot
 * run here): only the members the app calls. Code 0 is SUCCESS, 6 RESOLUTION_REQUIRED; the
 * resolution of the stand-in's only such status (location off) is the system location settings.
 */
public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Throws here; the real Status returns quietly when it has no resolution, and otherwise
        // starts its own PendingIntent.
        if (statusCode != 6) {
            throw new IntentSender.SendIntentException("no resolution");
        }
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
