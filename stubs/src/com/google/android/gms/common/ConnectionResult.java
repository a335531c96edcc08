package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for Play services' ConnectionResult (the real library needs the Play services app,
 * which cannot run here): only the members the app calls. The stand-in client never fails to
 * connect, so no result ever carries a resolution.
 */
public final class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Always throws; the real method returns quietly when there is no resolution.
        throw new IntentSender.SendIntentException("no resolution");
    }
}
