package com.selravex.admin.dashboard;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class FieldFeedBackNextLeaderClickListener implements View.OnClickListener {
   final FieldFeedBackActivity activity;

   FieldFeedBackNextLeaderClickListener(FieldFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      FieldFeedBackActivity host = this.activity;
      // Trimmed first, so blank input shows the prompt and no request is sent.
      host.leaderId = host.leaderIdMobileField.getText().toString().trim();
      if (!this.activity.leaderId.equalsIgnoreCase("")) {
         host = this.activity;
         // franchiseeUrl is stored on the activity before the fetch, and the same value is passed in.
         host.franchiseeUrl = "https://api.fieldservice.example/FO.svc/Proc_fo_get_distributor_detail_by_id_search";
         host.searchDetails(host.franchiseeUrl, host.leaderId, "true");
      } else {
         AppHelper.showErrorDialog(this.activity, "Please enter ID or mobile number");
      }

   }
}
