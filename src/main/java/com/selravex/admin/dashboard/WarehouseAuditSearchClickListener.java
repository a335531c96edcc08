/*
 * Handles the search button in WarehouseAuditActivity. It builds a JSON request body from saved
 * preferences and activity fields and passes it to searchAudits. The search runs only once the
 * month/year label no longer shows its placeholder; otherwise an error dialog appears.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class WarehouseAuditSearchClickListener implements View.OnClickListener {

    final WarehouseAuditActivity activity;

    WarehouseAuditSearchClickListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void onClick(View view) {
        String monthYearLabel = activity.monthYearTv.getText().toString();
        String username = activity.prefs.getString("username", "");
        // The token is read from preferences again on every click and stored on the activity.
        activity.stToken = activity.prefs.getString("st_Token", "");
        if (!monthYearLabel.equalsIgnoreCase("Choose Month/Year")) {
            // The body is built by string concatenation. formId goes in without quotes, while the
            // token, username, monthYear and zone are quoted.
            String body = "{\"TokenData\":\"" + activity.stToken + "\",\"TokenID\":\"" + username + "\",\"dept_id\":" + activity.formId + ",\"monthyear\":\"" + activity.monthYear + "\",\"spmode\":1,\"zone\":\"" + activity.zone + "\"}";
            activity.searchAudits("https://wcf.example/FO.svc/proc_fo_warehouse_audit_search", body);
            return;
        } else {
            AppHelper.showErrorDialog(activity, "Please select Month/Year first");
            return;
        }
    }
}
