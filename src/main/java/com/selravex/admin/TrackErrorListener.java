/*
 * Error side of the tracking request: it closes the progress dialog owned by the LocationTrack
 * screen and reports the failure through a toast shown on that screen.
 */
package com.selravex.admin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackErrorListener implements Response.ErrorListener {
    final LocationTrack track;

    TrackErrorListener(LocationTrack track) {
        this.track = track;
    }

    /**
     * Any request error closes the progress dialog and shows a generic "error" toast without
     * details.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The isShowing check means a dialog that is already closed is left alone.
        if (track.progressDialog.isShowing())
            track.progressDialog.dismiss();
        Toast.makeText(track, "error", Toast.LENGTH_LONG).show();
    }
}
