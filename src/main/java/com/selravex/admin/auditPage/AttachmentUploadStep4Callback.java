/*
 * Handles the reply for the fourth attachment. On status "0" it stores the filename and clears
 * attachment4Flag, then continues with uploadIndex 5 when attachment5Flag is set, or posts the
 * audit otherwise. A null result or any other status shows a retry message.
 */
package com.selravex.admin.auditPage;

import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentUploadStep4Callback implements FutureCallback<String> {
        final AuditPagecategory activity;

        AttachmentUploadStep4Callback(AuditPagecategory activity) {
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
                activity.uploadedFileName4 = obj.getString("filename");
                if (obj.getString("status").equals("0")) {
                    // An empty flag marks this attachment as done, and the next non-empty flag
                    // decides whether another upload follows.
                    activity.attachment4Flag = "";

                    if (!activity.attachment5Flag.equals("")) {
                        activity.uploadIndex = 5;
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
