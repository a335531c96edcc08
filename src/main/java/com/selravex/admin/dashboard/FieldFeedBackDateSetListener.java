/*
 * Date-set callback that copies the chosen year, month and day into the activity's selected date
 * fields, then has the activity refresh its date text. It writes the selected fields, while the
 * month/year listener writes the current fields instead.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FieldFeedBackDateSetListener implements DatePickerDialog.OnDateSetListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackDateSetListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        activity.selectedYear = year;
        // The picker's month is zero-based, so January arrives as 0.
        activity.selectedMonth = month;
        activity.selectedDay = dayOfMonth;
        // Called after all three fields are set, so it sees a complete date.
        activity.updateDateText();
    }
}
