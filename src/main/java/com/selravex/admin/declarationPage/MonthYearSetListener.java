/*
 * Copies the date chosen in a DatePickerDialog into the activity's searchYear, searchMonth and
 * searchDay fields, then has the activity refresh from them. The listener keeps no state of its
 * own, so each pick overwrites the previous values.
 */
package com.selravex.admin.declarationPage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MonthYearSetListener implements DatePickerDialog.OnDateSetListener {
    final DeclarationLetterActivity activity;

    MonthYearSetListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.searchYear = year;
        // monthOfYear is zero-based, so picking January stores 0. All three fields are set before
        // updateSearchMonth runs.
        activity.searchMonth = monthOfYear;
        activity.searchDay = dayOfMonth;

        activity.updateSearchMonth();
    }

}
