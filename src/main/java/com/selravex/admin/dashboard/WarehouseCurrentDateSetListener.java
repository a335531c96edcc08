/*
 * DatePickerDialog callback that copies the chosen year, month and day into WarehouseAuditActivity
 * and then calls updateCurrentDate. For example, picking 5 March arrives as day 5 and month 2, and
 * is stored that way.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class WarehouseCurrentDateSetListener implements DatePickerDialog.OnDateSetListener{
    final WarehouseAuditActivity activity;

    WarehouseCurrentDateSetListener(WarehouseAuditActivity activity){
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
