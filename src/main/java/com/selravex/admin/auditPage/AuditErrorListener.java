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
        // This closes the progress dialog and tells the user the submit failed.
        if(page.loadingDialog.isShowing())
        {
            page.loadingDialog.dismiss();
        }
        page.showMessageDialog("Something went wrong!!! Try Again");
    }
}
