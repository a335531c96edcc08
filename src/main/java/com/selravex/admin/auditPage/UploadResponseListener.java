/*
 * Handles the reply to the fifth attachment's upload. It closes the loading dialog, then shows a
 * retry message on a null result or on any status other than "0". On "0" it clears attachment5Flag
 * and calls postAudit.
 */
package com.selravex.admin.auditPage;

import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseListener implements FutureCallback<String> {
    final AuditPagecategory owner;
    UploadResponseListener(AuditPagecategory activity) { owner = activity; }

    @Override
    public void onCompleted(Exception e, String result) {
        if (owner.loadingDialog.isShowing()) owner.loadingDialog.dismiss();
        // The exception e is never read, so a null result alone marks failure.
        if (result == null) {
            owner.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
            return;
        }
        try {
            JSONObject o =new JSONObject(result);
            // "filename" is read before "status". A reply without it goes straight to the catch
            // below, which shows the retry message.
            owner.uploadedFileName5=o.getString("filename");
            // uploadedFileName5 is already set from the reply here, whatever status follows.
            String status=o.getString("status");
            // "0" is the only status treated as success. The flag is cleared before postAudit
            // runs.
            if (status.equals("0")) {
                owner.attachment5Flag = "";
                owner.postAudit();
            } else {
                owner.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            owner.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
        }
    }
}
