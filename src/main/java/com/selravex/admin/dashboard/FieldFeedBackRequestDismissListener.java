package com.selravex.admin.dashboard;

/**
 * Runs when a request fails and only closes the progress dialog.
 */
class FieldFeedBackRequestDismissListener implements com.android.volley.Response.ErrorListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackRequestDismissListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        // Dismisses only while the dialog is showing, so a late failure does nothing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
