/*
 * When the franchise list request fails, closes the loading dialog if it is still showing. No
 * message is shown, and the spinner keeps whatever adapter it had.
 */
package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FranchiseListErrorListener implements Response.ErrorListener {
    final AdminAuditActivity1 activity;
    FranchiseListErrorListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
