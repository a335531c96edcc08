/*
 * Volley error callback for the warehouse audit search. It only closes the loading dialog when it
 * is showing, so no message is displayed and no page fields change.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WarehouseAuditSearchErrorListener implements Response.ErrorListener {
    final WarehouseAuditActivity activity;

    WarehouseAuditSearchErrorListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.activity.loadingDialog.isShowing())
            this.activity.loadingDialog.dismiss();
    }

}
