/*
 * Failure callback that leaves remarkTexts, remarkIds and the issue type spinner untouched, so the
 * spinner keeps whatever it showed before the failed request.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Runs when a request fails and only closes the progress dialog.
 */
class FieldFeedBackIssueTypeErrorListener implements Response.ErrorListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackIssueTypeErrorListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        // Dismisses only while the dialog is showing, so a late failure does nothing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
