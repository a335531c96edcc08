/*
 * Forwards a view click to TrackingReportActivity, whose managed-dialog mechanism builds and shows
 * the dialog for the id passed in onClick.
 */
package com.selravex.admin;

import android.view.View;

class ToDateClickListener implements View.OnClickListener {
    final TrackingReportActivity activity;

    ToDateClickListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the activity's managed dialog with id 1.
        activity.showDialog(1);
    }
}
