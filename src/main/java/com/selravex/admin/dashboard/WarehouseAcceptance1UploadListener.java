/*
 * Completion callback for the first acceptance file upload. It closes the loading dialog and
 * treats an exception or a null reply as a failure. On success it stores the reply's filename in
 * stocksheetAttach1, clears acceptancePicked1, sets hasAcceptanceFile, and then calls
 * checkAttachmentsAndSave so the save can continue.
 */
package com.selravex.admin.dashboard;

import com.selravex.admin.common.AppHelper;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first acceptance upload reply. Unlike the first declaration handler, it marks the
 * acceptance uploaded whatever the reply's status, once the reply carries a filename.
 */
class WarehouseAcceptance1UploadListener implements FutureCallback<String> {

    final WarehouseAuditActivity activity;

    WarehouseAcceptance1UploadListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        /*** Dismiss the progress dialog ***/
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // An exception or a null body ends here with an error dialog and changes no activity
        // fields, so acceptancePicked1 stays set.
        if (e != null || result == null) {
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        try {
            JSONObject objResult = new JSONObject(result);
            // getString throws JSONException when "filename" is missing, so a reply such as
            // {"status":"1"} is handled as a failed upload.
            activity.stocksheetAttach1 = objResult.getString("filename");
        } catch (JSONException je) {
            je.printStackTrace();
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        // Reached only when the reply parsed and carried a filename.
        activity.acceptancePicked1 = "";
        activity.hasAcceptanceFile = true;

        activity.checkAttachmentsAndSave();
    }
}
