package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FieldFeedBackFromDateListener implements DatePickerDialog.OnDateSetListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackFromDateListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        activity.fromYear = year;
        // The picker's month is zero-based, so January arrives as 0.
        activity.fromMonth = month;
        activity.fromDay = dayOfMonth;
        // Called after all three fields are set, so it sees a complete date.
        activity.updateFromDate();
    }
}
