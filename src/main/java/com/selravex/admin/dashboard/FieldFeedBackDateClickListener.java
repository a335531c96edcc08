/*
 * Click handler that asks the feedback activity to show the dialog registered under id 1; it holds
 * no state of its own.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class FieldFeedBackDateClickListener implements View.OnClickListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackDateClickListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view) {
        // Passes id 1, and the activity decides which dialog that id opens.
        activity.showDialog(1);
    }
}
