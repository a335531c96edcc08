package com.selravex.admin.declarationPage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DeclarationStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DeclarationLetterActivity activity;

    DeclarationStartDateSetListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startYear = year;
        // monthOfYear is zero-based, so picking January stores 0. All three fields are set before
        // updateStartDate runs.
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;

        activity.updateStartDate();
    }

}
