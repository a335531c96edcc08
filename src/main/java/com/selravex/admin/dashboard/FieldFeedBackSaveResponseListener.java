/*
 * Reads the save reply, a JSON object with status and msg, and shows msg either in the activity's
 * message dialog or in AppHelper's error dialog. For example {"status":"0","msg":"Saved"} opens
 * the message dialog with "Saved", while status "1" opens the error dialog.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.selravex.admin.common.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FieldFeedBackSaveResponseListener implements Response.Listener<String> {
   final FieldFeedBackActivity activity;

   FieldFeedBackSaveResponseListener(FieldFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(String response) {
      // Closed before parsing, so the progress dialog goes away even when the response is not
      // valid JSON.
      if (this.activity.progressDialog.isShowing()) {
         this.activity.progressDialog.dismiss();
      }

      try {
         JSONObject json = new JSONObject(response);
         // Both keys are read before branching, so a reply missing either one shows nothing and
         // only logs the parse error.
         String status = json.getString("status");
         String message = json.getString("msg");
         // Status "0" gets a dialog; any other status gets a short message. Both show the server's
         // msg.
         if (status.equalsIgnoreCase("0")) {
            this.activity.showMessageDialog(message);
         } else {
            AppHelper.showErrorDialog(this.activity, message);
         }
      } catch (JSONException e) {
         if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
         }

         e.printStackTrace();
      }

   }
}
