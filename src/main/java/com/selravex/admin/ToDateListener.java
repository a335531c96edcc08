/*
 * Receives the end date from the date picker and stores the year, the zero-based month and the day
 * in the report activity's to fields. It then has the activity refresh the shown end date.
 */
package com.selravex.admin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ToDateListener implements DatePickerDialog.OnDateSetListener {
    ToDateListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    final TrackingReportActivity activity;

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        activity.toYear = year;
        activity.toMonth = monthOfYear;
        activity.toDay = dayOfMonth;
        activity.updateToDate();
    }
}
