package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseFileTypeDialogDocumentListener implements DialogInterface.OnClickListener {
   final ShowFileTypeDialogListener host;

   WarehouseFileTypeDialogDocumentListener(ShowFileTypeDialogListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Third-slot chooser: false selects document picking, and openThirdPicker reads the flag
      // back from the activity.
      this.host.activity.pickImage = false;
      WarehouseAuditActivity target = this.host.activity;
      target.openThirdPicker(target.pickImage);
   }
}
