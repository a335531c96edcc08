package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseFileTypeImageListener implements DialogInterface.OnClickListener {
   final WarehouseFileTypeDialogClickListener owner;

   WarehouseFileTypeImageListener(WarehouseFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // true marks an image pick for the first slot; the flag stays on the activity after the
      // picker opens.
      this.owner.activity.pickImage = true;
      WarehouseAuditActivity host = this.owner.activity;
      host.openFirstPicker(host.pickImage);
   }
}
