/*
 * Callback for the first declaration's upload. It closes the loading dialog and parses the JSON
 * reply into checklistAttach1 and uploadSucceeded. When the upload counts as done, it clears the
 * slot's picked mark and returns to checkAttachmentsAndSave for the next step. Otherwise it shows
 * the same error dialog that a null reply gets.
 */
package com.selravex.admin.dashboard;

import com.selravex.admin.common.AppHelper;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first declaration upload reply. Only a non-null result is processed; a null one (a failed
 * upload) shows the upload error.
 */
class WarehouseDeclaration1UploadListener implements FutureCallback<String> {

    final WarehouseAuditActivity activity;

    WarehouseDeclaration1UploadListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        /*** Dismiss the progress dialog ***/
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // The exception argument e is never looked at here; only a null result is taken as a
        // failed upload.
        if (result != null) {
            try {
                JSONObject objResult = new JSONObject(result);
                // filename is read before status, so a reply without "filename" throws before
                // status is checked.
                activity.checklistAttach1 = objResult.getString("filename");
                String status = objResult.getString("status");
                // Only a status of exactly "0" sets uploadSucceeded; any other status leaves the
                // flag as it was.
                if (status.equals("0")) {
                    activity.uploadSucceeded = true;
                }
            } catch (JSONException je) {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                je.printStackTrace();
            }

            // The path is cleared and the uploaded flag set before checkAttachmentsAndSave is entered
            // again.
            if (activity.uploadSucceeded) {
                // An empty string is the "nothing picked" value, the opposite of the "true" that
                // the select listener stores.
                activity.declarationPicked1 = "";
                activity.hasDeclarationFile = true;

                activity.checkAttachmentsAndSave();
            } else {
                // Reached when the reply parsed but no reply has set uploadSucceeded, or when
                // parsing threw, because the catch above falls through to this check.
                AppHelper.showErrorDialog(activity, "Something wrong with file upload.\n"
                        + "Try Again");
            }
        } else {
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
        }
    }
}
