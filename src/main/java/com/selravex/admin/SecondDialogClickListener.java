package com.selravex.admin;

import android.view.View;

class SecondDialogClickListener implements View.OnClickListener {
    final TrackingReportActivity activity;

    SecondDialogClickListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the activity's managed dialog with id 1.
        activity.showDialog(1);
    }
}
