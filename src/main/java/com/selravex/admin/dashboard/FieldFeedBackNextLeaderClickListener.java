/*
 * Leader search handler: unlike the distributor Next button it needs no month/year, only a
 * non-blank ID or mobile number. It then calls searchDetails with "true" and a URL on a different
 * host.
 */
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
      // Trimmed first, so blank input shows the prompt and no request is sent.
      this.activity.leaderId = this.activity.leaderIdMobileField.getText().toString().trim();
      if (!this.activity.leaderId.equalsIgnoreCase("")) {
         // franchiseeUrl is stored on the activity before the fetch, and the same value is passed in.
         this.activity.franchiseeUrl = "https://api.fieldservice.example/FO.svc/Proc_fo_get_distributor_detail_by_id_search";
         // The trimmed leaderId is sent, so spaces around a typed number are dropped.
         this.activity.searchDetails(this.activity.franchiseeUrl, this.activity.leaderId, "true");
      } else {
         AppHelper.showErrorDialog(this.activity, "Please enter ID or mobile number");
      }

   }
}
