/*
 * Turns the audit-status spinner's Yes or No selection, matched case-insensitively, into status
 * codes on the activity: Yes sets "1" and No sets "2".
 */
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
        // The position indexes auditStatusOptions, so that array must match the spinner's order.
        String selection = activity.auditStatusOptions[i];
        if (selection.equalsIgnoreCase("Yes")) {
            activity.auditStatus = "1";
        } else if(selection.equalsIgnoreCase("No")) {
            // Only the No branch writes savedAuditStatus, so switching back to Yes leaves it at
            // "2"; labels other than Yes or No change nothing.
            activity.auditStatus = "2";
            activity.savedAuditStatus = "2";
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
