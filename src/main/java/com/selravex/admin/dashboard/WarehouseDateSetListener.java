package com.selravex.admin.dashboard;

import android.widget.DatePicker;

class WarehouseDateSetListener implements android.app.DatePickerDialog.OnDateSetListener{
    final WarehouseAuditActivity activity;

    WarehouseDateSetListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so January is 0. All three fields are set before
        // updateCurrentDate is called.
        activity.currentYear = year;
        activity.currentMonth = month;
        activity.currentDay = day;
        activity.updateCurrentDate();
    }
}
