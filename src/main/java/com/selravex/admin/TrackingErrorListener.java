package com.selravex.admin;

import android.widget.Toast;

class TrackingErrorListener implements d.a.a.s.a_2 {

    TrackingErrorListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    final TrackingReportActivity activity;

    /**
     * Every request failure shows the same generic toast; no error detail reaches the user.
     */
    @Override
    public void a(d.a.a.x error) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show();
    }
}
