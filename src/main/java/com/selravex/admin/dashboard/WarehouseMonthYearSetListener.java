/*
 * Copies the date chosen in WarehouseAuditActivity's date picker into pickerYear, pickerMonth and
 * pickerDay, then calls updateMonthYear so the activity can refresh from those fields.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class WarehouseMonthYearSetListener implements DatePickerDialog.OnDateSetListener {
    final WarehouseAuditActivity activity;

    WarehouseMonthYearSetListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once the user confirms a date in the picker.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.pickerYear = year;
        // monthOfYear is zero-based, so picking March stores 2. All three fields are set before
        // updateMonthYear runs.
        activity.pickerMonth = monthOfYear;
        activity.pickerDay = dayOfMonth;

        activity.updateMonthYear();
    }

}
