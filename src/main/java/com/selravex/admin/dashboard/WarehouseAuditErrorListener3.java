package com.selravex.admin.dashboard;

class WarehouseAuditErrorListener3 implements d.a.a.s.a_2 {
    final WarehouseAuditActivity activity;

    WarehouseAuditErrorListener3(WarehouseAuditActivity c) {
        activity = c;
    }

    @Override
    public void a(d.a.a.x volleyError) {
        // On error only the loading dialog is closed; the user sees no message.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
