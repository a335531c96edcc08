package com.selravex.admin;

import android.widget.Toast;

class ErrorResponseListener implements com.android.volley.Response.ErrorListener {
    final LocationTrack track;

    ErrorResponseListener(LocationTrack track) {
        this.track = track;
    }

    /**
     * Any request error closes the progress dialog and shows a generic "error" toast without
     * details.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (track.progressDialog.isShowing())
            track.progressDialog.dismiss();
        Toast.makeText(track, "error", Toast.LENGTH_LONG).show();
    }
}
