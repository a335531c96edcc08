/*
 * Volley failure callback that only closes the homepage's loading dialog; nothing is shown to the
 * user and no retry is made.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomepageDepartmentErrorListener implements Response.ErrorListener {

    final HomepageActivity activity;

    HomepageDepartmentErrorListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Checks isShowing first, so a progress dialog that is already closed is left alone.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
