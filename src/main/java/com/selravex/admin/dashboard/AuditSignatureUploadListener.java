package com.selravex.admin.dashboard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the signature upload reply. Unlike the attachment handler, it marks the signature
 * uploaded and continues even when the reply fails to parse.
 */
class AuditSignatureUploadListener implements d.d.a.b.g<String> {

    final WarehouseAuditActivity activity;

    AuditSignatureUploadListener(WarehouseAuditActivity activity) {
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
            activity.signatureFileName = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        // Runs even after a parse failure, in which case signatureFileName keeps its earlier
        // value.
        activity.signaturePath = "";
        activity.signatureUploaded = true;

        activity.validateAndUpload();
    }
}
