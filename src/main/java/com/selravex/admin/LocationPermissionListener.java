/*
 * Reacts to the result of a location permission request for LocationTrack. When permission is
 * granted, it looks up the LocationManager and checks GPS. If GPS is on and developer options are
 * off, it connects the Google API client; if developer options are on, it shows an error dialog
 * instead. If GPS is off, it asks the user to open location settings. Denial closes the activity.
 */
package com.selravex.admin;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import com.gun0912.tedpermission.PermissionListener;
import com.selravex.admin.common.AppHelper;

import java.util.ArrayList;

class LocationPermissionListener implements PermissionListener {
    final LocationTrack track;

    LocationPermissionListener(LocationTrack track) {
        this.track = track;
    }

    // permission granted
    @Override
    public void onPermissionGranted() {
        // The manager is stored on the activity itself rather than kept in a local variable.
        track.locationManager = (LocationManager) track.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = track.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPS) {
            if(!track.isDeveloperOptionsEnabled()){
                track.connectGoogleApi();
            }else{
                AppHelper.showErrorDialog(track,"Must disable Developer option to continue this service");
            }
        }else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(track);

            // Not cancelable, so the prompt stays until the user taps Yes to open location
            // settings or No to dismiss it.
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?\n"+
                    "अपने मोबाइल का जीपीएस ऑन करे")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new OpenLocationSettingsListener(this))
                    .setNegativeButton("No", new CancelDialogListener(this));

            builder.create().show();
        }

    }

    // permission denied
    @Override
    public void onPermissionDenied(ArrayList<String> arrayList) {
        track.closeActivity();

    }
}
