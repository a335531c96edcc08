/*
 * Handles the reply for the second attachment. On status "0" it stores the filename and clears
 * attachment2Flag, then continues with attachment 3 when attachment3Flag is set, or posts the
 * audit otherwise. A null result or any other status shows a retry message.
 */
package com.selravex.admin.auditPage;

import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentUploadStep2Callback implements FutureCallback<String> {
        final AuditPagecategory activity;

        AttachmentUploadStep2Callback(AuditPagecategory activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted(Exception e, String result) {

            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            // Only a null result counts as failure here, and the exception argument is not
            // examined.
            if (result == null) {
                activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
                return;
            }

            // A reply that cannot be parsed is logged and the retry message is shown.
            try {
                JSONObject obj = new JSONObject(result);
                // Read before the status, so a reply without a filename goes to the catch block.
                activity.uploadedFileName2 = obj.getString("filename");
                if (obj.getString("status").equalsIgnoreCase("0")) {
                    // An empty flag marks the attachment as done, while a non-empty one means it
                    // is still pending.
                    activity.attachment2Flag = "";
                    if (!activity.attachment3Flag.equals("")) {
                        activity.uploadIndex = 3;
                        activity.uploadAttachments();
                    } else {
                        activity.postAudit();
                    }
                } else {
                    activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
                }


            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.showMessageDialog("Something went wrong on upload attachment!!! Try Again");
            }

        }
    }
