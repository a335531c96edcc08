/*
 * Volley error callback used with WarehouseAuditActivity's franchisee request. It only closes the
 * loading dialog: no message is shown and no field is reset.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WarehouseFranchiseeErrorListener implements Response.ErrorListener {
    final WarehouseAuditActivity activity;
    WarehouseFranchiseeErrorListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is ignored apart from closing the progress dialog.
        if(activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }
}
