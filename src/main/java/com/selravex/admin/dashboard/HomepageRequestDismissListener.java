package com.selravex.admin.dashboard;

class HomepageRequestDismissListener implements d.a.a.s.a_2 {

    final HomepageActivity activity;

    HomepageRequestDismissListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void a(d.a.a.x volleyerror) {
        // Checks isShowing first, so a progress dialog that is already closed is left alone.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
