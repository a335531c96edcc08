/*
 * Handles the "Yes" button of the GPS-disabled prompt by opening the system location source
 * settings screen, started from the LocationTrack activity reached through the owning permission
 * listener.
 */
package com.selravex.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    final LocationPermissionListener owner;

    OpenLocationSettingsListener(LocationPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        owner.track.startActivity(intent);
    }
}
