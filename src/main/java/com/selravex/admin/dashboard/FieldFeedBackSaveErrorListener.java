/*
 * Volley failure callback that only closes the activity's progress dialog; no message is shown,
 * nothing is retried and no activity fields are changed.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FieldFeedBackSaveErrorListener implements Response.ErrorListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackSaveErrorListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Closes the progress dialog only if it is still showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
