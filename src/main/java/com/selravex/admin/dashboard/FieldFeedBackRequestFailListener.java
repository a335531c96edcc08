package com.selravex.admin.dashboard;

class FieldFeedBackRequestFailListener implements com.android.volley.Response.ErrorListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackRequestFailListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        // Closes the progress dialog only if it is still showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
