package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseFileTypeDialogImageListener implements DialogInterface.OnClickListener {
   final ShowFileTypeDialogListener host;

   WarehouseFileTypeDialogImageListener(ShowFileTypeDialogListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.host.activity.pickImage = true;
      WarehouseAuditActivity target = this.host.activity;
      target.openThirdPicker(target.pickImage);
   }
}
