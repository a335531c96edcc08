package com.selravex.admin.dashboard;

import android.view.View;

class FieldFeedBackOpenDialog1Listener implements View.OnClickListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackOpenDialog1Listener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onClick(View view) {
        // Passes id 1, and the activity decides which dialog that id opens.
        activity.showDialog(1);
    }
}
