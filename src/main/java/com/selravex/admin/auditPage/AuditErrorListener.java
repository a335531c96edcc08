package com.selravex.admin.auditPage;

import d.a.a.s.a_2;
import d.a.a.x;

class AuditErrorListener implements a_2 {
    final AuditPagecategory page;
    AuditErrorListener(AuditPagecategory page){
        this.page = page;
    }

    @Override
    public void a(x error) {
        // This only closes the progress dialog. No message is shown for the error.
        if(page.progressDialog.isShowing())
        {
            page.progressDialog.dismiss();
        }
    }
}
