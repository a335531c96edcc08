package com.selravex.admin;

import android.view.View;

class TrackClickListener implements View.OnClickListener {
    final LocationTrack track;

    TrackClickListener(LocationTrack track) {
        this.track = track;
    }

    /**
     * Every click calls requestLocationPermission again; repeated clicks are not filtered here.
     */
    @Override
    public void onClick(View v) {
        track.requestLocationPermission();
    }
}
