package com.selravex.admin.dashboard;

import d.a.a.s.a_2;
import d.a.a.x;

class WarehouseAuditErrorListener implements a_2 {
    final WarehouseAuditActivity activity;
    WarehouseAuditErrorListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(x error) {
        // The error is ignored apart from closing the progress dialog.
        if(activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
    }
}
