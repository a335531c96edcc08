package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

class YesNoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final WarehouseAuditActivity activity;

    YesNoItemSelectedListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes yesNoOptions, so that array must match the spinner's order.
        String selection = activity.yesNoOptions[i];
        if (selection.equalsIgnoreCase("Yes")) {
            activity.selectedValue = "1";
        } else if(selection.equalsIgnoreCase("No")) {
            activity.selectedValue = "2";
            activity.secondaryValue = "2";
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
