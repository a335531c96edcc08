package com.selravex.admin;

import android.view.View;

class FirstDialogClickListener implements View.OnClickListener {
    final TrackingReportActivity activity;

    FirstDialogClickListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the activity's managed dialog with id 0.
        activity.showDialog(0);
    }
}
