package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuditErrorListener implements Response.ErrorListener {
    final AuditPagecategory page;
    AuditErrorListener(AuditPagecategory page){
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This only closes the progress dialog. No message is shown for the error.
        if(page.loadingDialog.isShowing())
        {
            page.loadingDialog.dismiss();
        }
    }
}
