package com.selravex.admin.dashboard;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the signature upload reply. Unlike the attachment handler, it marks the signature
 * uploaded and continues even when the reply fails to parse.
 */
class AuditSignatureUploadListener implements FutureCallback<String> {

    final WarehouseAuditActivity activity;

    AuditSignatureUploadListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        /*** Dismiss the progress dialog ***/
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        try {
            JSONObject objResult = new JSONObject(result);
            activity.stocksheetAttach1 = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        // Runs even after a parse failure, in which case stocksheetAttach1 keeps its earlier
        // value.
        activity.acceptancePicked1 = "";
        activity.hasAcceptanceFile = true;

        activity.checkAttachmentsAndSave();
    }
}
