/*
 * Receives the start date picked in the date picker and copies the year, the zero-based month and
 * the day into the report activity's from fields. It then has the activity rebuild and show the
 * from-date text.
 */
package com.selravex.admin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//Retrieving data from selecting
class FromDateListener implements DatePickerDialog.OnDateSetListener {
    FromDateListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    final TrackingReportActivity activity;

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        activity.fromYear = year;
        activity.fromMonth = monthOfYear;
        activity.fromDay = dayOfMonth;
        activity.updateFromDate();

    }
}
