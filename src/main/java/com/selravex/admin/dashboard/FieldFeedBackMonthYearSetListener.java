/*
 * Date-set callback that copies the chosen year, month and day into the activity's current date
 * fields, then has the activity refresh its month/year text. It writes the current fields, while
 * the date listener writes the selected fields instead.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FieldFeedBackMonthYearSetListener implements DatePickerDialog.OnDateSetListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackMonthYearSetListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        activity.currentYear = year;
        // The picker's month is zero-based, so January arrives as 0.
        activity.currentMonth = month;
        activity.currentDay = dayOfMonth;
        // Called after all three fields are set, so it sees a complete date.
        activity.updateMonthYearText();
    }
}
