package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseSecondFileTypeDocumentListener implements DialogInterface.OnClickListener {
   final WarehouseSecondFileTypeDialogClickListener owner;

   WarehouseSecondFileTypeDocumentListener(WarehouseSecondFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Same as the first-slot chooser, but pickImage false routes document picking to
      // openSecondPicker.
      this.owner.activity.pickImage = false;
      WarehouseAuditActivity host = this.owner.activity;
      host.openSecondPicker(host.pickImage);
   }
}
