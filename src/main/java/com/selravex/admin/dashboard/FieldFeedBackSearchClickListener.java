package com.selravex.admin.dashboard;

import android.view.View;

import com.selravex.admin.util.AppHelper;

class FieldFeedBackSearchClickListener implements View.OnClickListener {
   final FieldFeedBackActivity activity;

   FieldFeedBackSearchClickListener(FieldFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      FieldFeedBackActivity host = this.activity;
      // Trimmed first, so blank input shows the prompt and no request is sent.
      host.leaderId = host.leaderIdInput.getText().toString().trim();
      if (!this.activity.leaderId.equalsIgnoreCase("")) {
         host = this.activity;
         // searchUrl is stored on the activity before the fetch, and the same value is passed in.
         host.searchUrl = "https://api.fieldservice.example/FO.svc/Proc_fo_get_distributor_detail_by_id_search";
         host.fetchDistributorDetail(host.searchUrl, host.leaderId, "true");
      } else {
         AppHelper.showMessage(this.activity, "Please enter ID or mobile number");
      }

   }
}
