/*
 * Click handler that asks the feedback activity to show the dialog registered under id 0; it holds
 * no state of its own.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class FieldFeedBackMonthYearClickListener implements View.OnClickListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackMonthYearClickListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view) {
        // Passes id 0, and the activity decides which dialog that id opens.
        activity.showDialog(0);
    }
}
