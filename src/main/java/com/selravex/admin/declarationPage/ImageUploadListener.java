package com.selravex.admin.declarationPage;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadListener implements d.d.a.b.g<String> {
    final DeclarationLetterActivity activity;

    ImageUploadListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, String result) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        try {
            JSONObject object = new JSONObject(result);
            activity.uploadedImageName = object.getString("filename");

        } catch (JSONException e1) {
            e1.printStackTrace();

            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
        }

        // Cleared and submitted even when parsing fails. In that case uploadedImageName keeps its
        // earlier value and the image is not retried from here.
        activity.pendingImageUpload = "";
        activity.submit();
    }

}
