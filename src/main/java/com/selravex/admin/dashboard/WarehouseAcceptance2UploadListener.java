/*
 * Completion callback for the second acceptance file upload. It closes the loading dialog, reports
 * an exception or a null reply with an error dialog, and otherwise parses the reply as JSON. Once
 * the filename is stored, it calls checkAttachmentsAndSave so the save can continue. It leaves
 * hasAcceptanceFile untouched.
 */
package com.selravex.admin.dashboard;

import com.selravex.admin.common.AppHelper;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the second acceptance upload reply. The returned filename goes into stocksheetAttach2, and
 * acceptancePicked2 is cleared.
 */
class WarehouseAcceptance2UploadListener implements FutureCallback<String> {

    final WarehouseAuditActivity activity;

    WarehouseAcceptance2UploadListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        /*** Dismiss the progress dialog ***/
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // On this path no activity fields change, so acceptancePicked2 keeps whatever value it had
        // before the upload.
        if (e != null || result == null) {
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        try {
            JSONObject objResult = new JSONObject(result);
            // getString throws JSONException when "filename" is missing, so a reply such as
            // {"status":"1"} is handled as a failed upload.
            activity.stocksheetAttach2 = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        // Reached only when the reply parsed and carried a filename.
        activity.acceptancePicked2 = "";

        activity.checkAttachmentsAndSave();
    }
}
