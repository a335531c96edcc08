package com.selravex.admin;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

class LocationSettingsResultListener implements ResultCallback<LocationSettingsResult> {
    final LocationTrack track;

    LocationSettingsResultListener(LocationTrack track) {
        this.track = track;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {

        final Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();
        // Only codes 0 and 6 are handled; any other status starts nothing and shows nothing.
        switch (status.getStatusCode()) {
            case 0:
                // location settings are satisfied
                track.requestLastLocation();
                // NO need to show the dialog;

                break;

            // If the dialog cannot be launched the exception is swallowed, so updates never start
            // from this path.
            case 6:
                //  Location settings are not satisfied. Show the user a dialog

                try {
                    // Show the resolution dialog
                    status.startResolutionForResult(track, 1000);

                } catch (IntentSender.SendIntentException e) {

                    //failed to show
                }
                break;
        }
    }
}
