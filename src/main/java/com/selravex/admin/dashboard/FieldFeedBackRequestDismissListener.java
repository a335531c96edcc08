package com.selravex.admin.dashboard;

/**
 * Runs when a request fails and only closes the progress dialog.
 */
class FieldFeedBackRequestDismissListener implements d.a.a.s.a_2 {

    final FieldFeedBackActivity activity;

    FieldFeedBackRequestDismissListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void a(d.a.a.x volleyerror) {
        // Dismisses only while the dialog is showing, so a late failure does nothing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
