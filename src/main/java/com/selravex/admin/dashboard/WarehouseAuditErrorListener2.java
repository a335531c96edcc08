package com.selravex.admin.dashboard;

class WarehouseAuditErrorListener2 implements com.android.volley.Response.ErrorListener {
    final WarehouseAuditActivity activity;

    WarehouseAuditErrorListener2(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.activity.loadingDialog.isShowing())
            this.activity.loadingDialog.dismiss();
    }

}
