package com.selravex.admin;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

class LocationSettingsResultListener implements com.google.android.gms.common.api.k<com.google.android.gms.location.g> {
    final LocationTrack track;

    LocationSettingsResultListener(LocationTrack track) {
        this.track = track;
    }

    @Override
    public void a(com.google.android.gms.location.g locationSettingsResult) {

        final Status status = locationSettingsResult.a();
        locationSettingsResult.b();
        // Only codes 0 and 6 are handled; any other status starts nothing and shows nothing.
        switch (status.b()) {
            case 0:
                // location settings are satisfied
                track.startLocationUpdates();
                // NO need to show the dialog;

                break;

            // If the dialog cannot be launched the exception is swallowed, so updates never start
            // from this path.
            case 6:
                //  Location settings are not satisfied. Show the user a dialog

                try {
                    // Show the resolution dialog
                    status.a(track, 1000);

                } catch (IntentSender.SendIntentException e) {

                    //failed to show
                }
                break;
        }
    }
}
