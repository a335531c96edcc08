/*
 * Handles the server reply for the first attachment in a chained upload. It dismisses the loading
 * dialog, parses the JSON and stores the returned filename. On status "0" it clears
 * attachment1Flag and sets attachmentsLocked, then either starts the second upload with
 * uploadIndex 2 or, when attachment2Flag is empty, posts the audit. A null result, any other
 * status or an unparseable reply shows a retry message instead.
 */
package com.selravex.admin.auditPage;

import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentUploadStep1Callback implements FutureCallback<String> {
        final AuditPagecategory activity;

        AttachmentUploadStep1Callback(AuditPagecategory activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted(Exception e, String result) {

            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();

            try {
                if (result != null) {
                    JSONObject obj = new JSONObject(result);
                    // The filename is read before the status, so a reply missing either key lands
                    // in the catch block.
                    activity.uploadedFileName1 = obj.getString("filename");
                    if (obj.getString("status").equalsIgnoreCase("0")) {
                        activity.attachment1Flag = "";
                        activity.attachmentsLocked = true;
                        if (!activity.attachment2Flag.equals("")) {
                            activity.uploadIndex = 2;
                            activity.uploadAttachments();
                        } else {
                            activity.postAudit();
                        }
                    } else {
                        activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
                    }
                } else {
                    activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();

                // Unlike the later steps, this message includes the exception text.
                activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again" + e1.toString());
            }

        }
    }
