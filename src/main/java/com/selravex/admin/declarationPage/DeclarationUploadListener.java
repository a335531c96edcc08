/*
 * Completion callback for the declaration file upload. It closes the progress dialog and reads the
 * stored file name and a status from the JSON reply. On success it clears the pending marker and
 * calls activity.submitForm, so the form goes out with the uploaded file. A null result, or a
 * status that never marked success, shows an upload error dialog instead.
 */
package com.selravex.admin.declarationPage;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

import com.selravex.admin.common.AppHelper;

class DeclarationUploadListener implements FutureCallback<String> {
    final DeclarationLetterActivity activity;

    DeclarationUploadListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        // A null result (a failed upload) shows the upload error. The exception argument is never
        // read.
        if (result != null) {
            try {
                // Malformed JSON, or a missing "filename" or "status", throws before
                // uploadSucceeded can change, and control then reaches the flag check below.
                JSONObject object = new JSONObject(result);
                // Stored before the status check, so a file name is kept even when the status is
                // not "0".
                activity.declarationLetterAttach = object.getString("filename");

                // Only status "0" counts as success here. Any other value, such as "1", leaves
                // uploadSucceeded unchanged.
                if (object.getString("status").equals("0"))
                    activity.uploadSucceeded = true;

            } catch (JSONException e1) {
                // The dialog was already closed at the top, so this check normally finds it
                // hidden.
                if (this.activity.progressDialog.isShowing())
                    this.activity.progressDialog.dismiss();
                e1.printStackTrace();
            }

            // This listener never sets uploadSucceeded back to false, so a failed reply keeps
            // whatever value it already had.
            if (activity.uploadSucceeded) {
                // The pending flag is cleared and fileUploaded is set before submit, so submit
                // sees the file as done.
                activity.declarationUploadPending = "";
                activity.fileUploaded = true;
                activity.submitForm();
            } else {
                // Reached when the current reply, and every earlier one, failed to mark success.
                AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            }

        } else {
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
        }
    }

}
