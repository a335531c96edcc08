/*
 * Dialog button handler for WarehouseAuditActivity: a click dismisses the dialog first, then runs
 * the activity's back handling through onBackPressed.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.view.View;

class WarehouseAuditDialogListener implements View.OnClickListener{

    final Dialog dialog;
    final WarehouseAuditActivity activity;

    WarehouseAuditDialogListener(WarehouseAuditActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
