package com.selravex.admin.auditPage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AdminAuditActivity1 activity;
    DateSetListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.year = year;
        // monthOfYear is stored as DatePicker gives it, zero-based, so January is 0.
        this.activity.month = monthOfYear;
        this.activity.dayOfMonth = dayOfMonth;
        // Shows the picked month on the button after the new date is stored.
        this.activity.updateMonthLabel();
    }
}
