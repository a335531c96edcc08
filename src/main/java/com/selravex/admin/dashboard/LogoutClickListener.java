/*
 * Handles the logout button in a dialog over the warehouse audit screen. It dismisses the dialog
 * first, then starts LogoutPageActivity and closes the audit activity.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.loginPage.LogoutPageActivity;
import com.selravex.admin.common.AppHelper;

class LogoutClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;
   final Dialog dialog;

   LogoutClickListener(WarehouseAuditActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
      Intent intent = new Intent(this.activity, LogoutPageActivity.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
