package com.selravex.admin.declarationPage;

import com.koushikdutta.async.future.FutureCallback;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadListener implements FutureCallback<String> {
    final DeclarationLetterActivity activity;

    ImageUploadListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        try {
            JSONObject object = new JSONObject(result);
            activity.acceptanceLetterAttach = object.getString("filename");

        } catch (JSONException e1) {
            e1.printStackTrace();

            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
        }

        // Cleared and submitted even when parsing fails. In that case acceptanceLetterAttach keeps its
        // earlier value and the image is not retried from here.
        activity.pendingImageUpload = "";
        activity.submitForm();
    }

}
