package com.selravex.admin.dashboard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the report upload reply. The returned filename goes into acceptancePath2, while
 * reportPath is the field that gets cleared.
 */
class AuditReportUploadListener implements d.d.a.b.g<String> {

    final WarehouseAuditActivity activity;

    AuditReportUploadListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, String result) {
        /*** Dismiss the progress dialog ***/
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        try {
            JSONObject objResult = new JSONObject(result);
            activity.acceptancePath2 = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        // Runs even after a parse failure, in which case acceptancePath2 keeps its earlier value.
        activity.reportPath = "";

        activity.validateAndUpload();
    }
}
