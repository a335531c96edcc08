package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseSecondFileTypeImageListener implements DialogInterface.OnClickListener {
   final WarehouseSecondFileTypeDialogClickListener owner;

   WarehouseSecondFileTypeImageListener(WarehouseSecondFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // true marks an image pick; openSecondPicker reads the flag back from the activity, so it
      // must be set first.
      this.owner.activity.pickImage = true;
      WarehouseAuditActivity host = this.owner.activity;
      host.openSecondPicker(host.pickImage);
   }
}
