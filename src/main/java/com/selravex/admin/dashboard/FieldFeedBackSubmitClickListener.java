/*
 * Handles the submit tap on the field feedback form. It reads the trimmed amount and remarks into
 * the activity and puts "0" in place of empty numeric fields. It then asks the activity to
 * validate the form and, on success, builds a JSON body by string concatenation and passes it to
 * saveFeedback with the insert endpoint. All state lives on the activity.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import org.json.JSONObject;

class FieldFeedBackSubmitClickListener implements View.OnClickListener {
   final FieldFeedBackActivity activity;

   FieldFeedBackSubmitClickListener(FieldFeedBackActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.amount = this.activity.amountField.getText().toString().trim();
      this.activity.remarks = this.activity.remarksField.getText().toString().trim();
      if (this.activity.amount.equalsIgnoreCase("")) {
         this.activity.amount = "0";
      }

      // createdby and issue_type go into the body without quotes, so an empty value would leave a
      // bare comma and invalid JSON; "0" keeps them numeric.
      if (this.activity.employeeId.equalsIgnoreCase("")) {
         this.activity.employeeId = "0";
      }

      if (this.activity.issueType.equalsIgnoreCase("")) {
         this.activity.issueType = "0";
      }

      boolean valid = this.activity.validateForm();
      // Read after validateForm runs, so these fields hold this tap's text only from here on.
      this.activity.officerName = this.activity.nameDistField.getText().toString().trim();
      this.activity.officerRank = this.activity.rankDistField.getText().toString().trim();
      if (valid) {
         // Only the values passed through escapeJson are escaped; every other field goes in as
         // stored.
         String body = "{\"TokenData\":\"" + this.activity.token + "\"," + "\"TokenID\":" + "\"" + this.activity.userId + "\"," + "\"amount\":" + "\"" + escapeJson(this.activity.amount) + "\"," + "\"createdby\":" + this.activity.employeeId + "," + "\"distributor_name\":" + "\"" + escapeJson(this.activity.officerName) + "\"," + "\"distributor_rank\":" + "\"" + escapeJson(this.activity.officerRank) + "\"," + "\"feedback_date\":" + "\"" + this.activity.dateText + "\"," + "\"id\":" + "\"" + this.activity.searchId + "\"," + "\"issue\":" + "\"" + this.activity.leaderChoice + "\"," + "\"issue_type\":" + this.activity.issueType + "," + "\"leader_id\":" + "\"" + escapeJson(this.activity.leaderId) + "\"," + "\"monthyear\":" + "\"" + this.activity.monthYearCompact + "\"," + "\"remarks\":" + "\"" + escapeJson(this.activity.remarks) + "\"," + "\"req_frm\":" + 1 + "," + "\"spmode\":" + 0 + "," + "\"zone\":" + "\"" + this.activity.franchiseeCode + "\"" + "}";
         this.activity.saveFeedback("https://api.fieldservice.example/FO.svc/Proc_fo_field_feedback_insert", body);
      }

   }

   // Escapes typed text for use inside a JSON string literal
   private static String escapeJson(String value) {
      // quote returns the text escaped and wrapped in double quotes, and the substring drops the
      // two outer quotes, so a"b becomes a\"b.
      String quoted = JSONObject.quote(value);
      return quoted.substring(1, quoted.length() - 1);
   }
}
