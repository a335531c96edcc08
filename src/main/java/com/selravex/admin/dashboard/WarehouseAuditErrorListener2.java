package com.selravex.admin.dashboard;

class WarehouseAuditErrorListener2 implements d.a.a.s.a_2 {
    final WarehouseAuditActivity activity;

    WarehouseAuditErrorListener2(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.x error) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
    }

}
