/*
 * Ion callback for the acceptance letter upload that submitForm starts. On success it keeps the
 * server's filename in acceptanceLetterAttach, clears the pending mark and calls submitForm again.
 * Any exception, null reply or reply without "filename" shows the error dialog and stops there.
 */
package com.selravex.admin.declarationPage;

import com.koushikdutta.async.future.FutureCallback;
import com.selravex.admin.common.AppHelper;
import org.json.JSONException;
import org.json.JSONObject;

class AcceptanceUploadListener implements FutureCallback<String> {
    final DeclarationLetterActivity activity;

    AcceptanceUploadListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        if (e != null || result == null) {
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        try {
            JSONObject object = new JSONObject(result);
            activity.acceptanceLetterAttach = object.getString("filename");

        } catch (JSONException e1) {
            e1.printStackTrace();

            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
            AppHelper.showErrorDialog(activity, "Something wrong with file upload.\nTry Again");
            return;
        }

        // Reached only with the kept file's name; a failed upload stays pending for the next save.
        activity.acceptanceUploadPending = "";
        // Because the mark was cleared first, this call skips the acceptance upload branch and,
        // with the declaration mark also empty, posts the record.
        activity.submitForm();
    }

}
