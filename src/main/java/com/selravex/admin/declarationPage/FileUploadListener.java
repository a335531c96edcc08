package com.selravex.admin.declarationPage;

import org.json.JSONException;
import org.json.JSONObject;

import com.selravex.admin.util.AppHelper;

class FileUploadListener implements d.d.a.b.g<String> {
    final DeclarationLetterActivity activity;

    FileUploadListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, String result) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        // A null result does nothing beyond closing the dialog. The exception argument is never
        // read.
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);
                // Stored before the status check, so a file name is kept even when the status is
                // not "0".
                activity.uploadedFileName = object.getString("filename");

                if (object.getString("status").equals("0"))
                    activity.uploadSucceeded = true;

            } catch (JSONException e1) {
                if (this.activity.progressDialog.isShowing())
                    this.activity.progressDialog.dismiss();
                e1.printStackTrace();
            }

            // This listener never sets uploadSucceeded back to false, so a failed reply keeps
            // whatever value it already had.
            if (activity.uploadSucceeded) {
                // The pending flag is cleared and fileUploaded is set before submit, so submit
                // sees the file as done.
                activity.pendingFileUpload = "";
                activity.fileUploaded = true;
                activity.submit();
            } else {
                AppHelper.showMessage(activity, "Something wrong with file upload.\nTry Again");
            }

        }
    }

}
