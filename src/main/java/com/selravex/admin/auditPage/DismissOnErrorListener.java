package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network error only the progress dialog is closed. No message is shown and nothing is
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
    }
}
