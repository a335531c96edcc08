/*
 * Writes the date chosen in the clearance picker into DeclarationLetterActivity's clearance
 * fields, then calls updateClearanceDate. That builds the d-Mmm-yyyy clearanceDate string that
 * submitForm sends; for example, day 5 with month index 11 gives text that starts with 5-Dec-.
 */
package com.selravex.admin.declarationPage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ClearanceDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DeclarationLetterActivity activity;

    ClearanceDateSetListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.clearanceYear = year;
        // monthOfYear is zero-based, so picking December stores 11. All three fields are set
        // before updateClearanceDate runs.
        activity.clearanceMonth = monthOfYear;
        activity.clearanceDay = dayOfMonth;

        activity.updateClearanceDate();
    }

}
