/*
 * Volley error callback for the warehouse audit save request. It only closes the activity's
 * loading dialog if that dialog is still showing, and it leaves all audit fields as they were.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WarehouseAuditSaveErrorListener implements Response.ErrorListener {
    final WarehouseAuditActivity activity;

    WarehouseAuditSaveErrorListener(WarehouseAuditActivity c) {
        activity = c;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On error only the loading dialog is closed; the user sees no message.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
