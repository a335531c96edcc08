package com.selravex.admin.dashboard;

class WarehouseAuditErrorListener3 implements com.android.volley.Response.ErrorListener {
    final WarehouseAuditActivity activity;

    WarehouseAuditErrorListener3(WarehouseAuditActivity c) {
        activity = c;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // On error only the loading dialog is closed; the user sees no message.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
