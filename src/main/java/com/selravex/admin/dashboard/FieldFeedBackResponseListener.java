package com.selravex.admin.dashboard;

import com.selravex.admin.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FieldFeedBackResponseListener implements d.a.a.s.b_2<String> {
   final FieldFeedBackActivity activity;

   FieldFeedBackResponseListener(FieldFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(String response) {
      // Closed before parsing, so the progress dialog goes away even when the response is not
      // valid JSON.
      if (this.activity.progressDialog.isShowing()) {
         this.activity.progressDialog.dismiss();
      }

      try {
         JSONObject json = new JSONObject(response);
         String status = json.getString("status");
         String message = json.getString("msg");
         // Status "0" gets a dialog; any other status gets a short message. Both show the server's
         // msg.
         if (status.equalsIgnoreCase("0")) {
            this.activity.showStatusDialog(message);
         } else {
            AppHelper.showMessage(this.activity, message);
         }
      } catch (JSONException e) {
         if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
         }

         e.printStackTrace();
      }

   }
}
