package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network error the progress dialog is closed and a message is shown. Nothing is
 * retried.
 */
class DismissOnErrorListener implements Response.ErrorListener {
    final AuditPagecategory activity;
    DismissOnErrorListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.showMessageDialog("Something went wrong!!! Try Again");
    }
}
