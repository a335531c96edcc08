package com.selravex.admin.dashboard;

class FieldFeedBackRequestFailListener implements d.a.a.s.a_2 {

    final FieldFeedBackActivity activity;

    FieldFeedBackRequestFailListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void a(d.a.a.x volleyerror) {
        // Closes the progress dialog only if it is still showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
