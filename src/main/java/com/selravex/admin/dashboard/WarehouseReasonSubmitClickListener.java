/*
 * Handles the audit reason submit tap. It reads the trimmed reason into the activity and checks it
 * against the audit status. It calls checkAttachmentsAndSave only when that check passes;
 * otherwise it returns early and leaves the form as it is.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class WarehouseReasonSubmitClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;

   WarehouseReasonSubmitClickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.auditReason = this.activity.reasonEt.getText().toString().trim();
      // Status "1" runs the full form validation; any other status only needs a reason
      if (this.activity.auditStatus.equalsIgnoreCase("1")) {
         if (!this.activity.validateFields()) {
            return;
         }
      } else if (this.activity.auditReason.equalsIgnoreCase("")) {
         AppHelper.showErrorDialog(this.activity, "Please enter audit status reason");
         return;
      }

      this.activity.checkAttachmentsAndSave();
   }
}
