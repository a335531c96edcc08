/*
 * Volley error handler for the report search. It dismisses the activity's loading dialog if that
 * is still showing, then shows a generic failure toast. It relies on fetchReport having set
 * progressDialog before queueing.
 */
package com.selravex.admin;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackingErrorListener implements Response.ErrorListener {

    TrackingErrorListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    final TrackingReportActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show();
    }
}
