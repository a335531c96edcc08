package com.selravex.admin.declarationPage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DeclarationEndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DeclarationLetterActivity activity;

    DeclarationEndDateSetListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.endYear = year;
        // monthOfYear is zero-based, so picking December stores 11. All three fields are set
        // before updateEndDate runs.
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;

        activity.updateEndDate();
    }

}
