package com.selravex.admin.dashboard;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the photo upload reply. Unlike the signature and attachment handlers, it sets no
 * uploaded flag.
 */
class AuditPhotoUploadListener implements FutureCallback<String> {

    final WarehouseAuditActivity activity;

    AuditPhotoUploadListener(WarehouseAuditActivity activity) {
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
            activity.checklistAttach2 = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
        // Runs even after a parse failure, in which case checklistAttach2 keeps its earlier value.
        activity.declarationPicked2 = "";

        activity.checkAttachmentsAndSave();
    }
}
