package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseFileTypeDocumentListener implements DialogInterface.OnClickListener {
   final WarehouseFileTypeDialogClickListener owner;

   WarehouseFileTypeDocumentListener(WarehouseFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The flag goes on the activity first; false selects document picking for the first upload
      // slot.
      this.owner.activity.pickImage = false;
      WarehouseAuditActivity host = this.owner.activity;
      host.openFirstPicker(host.pickImage);
   }
}
