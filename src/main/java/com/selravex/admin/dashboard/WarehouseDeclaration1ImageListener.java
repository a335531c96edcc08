/*
 * Image button of the first-slot file type dialog: it sets the activity's pickImage flag to true,
 * then asks the activity to open the first declaration picker with that flag.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseDeclaration1ImageListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration1FileTypeListener owner;

   WarehouseDeclaration1ImageListener(WarehouseDeclaration1FileTypeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // true marks an image pick for the first slot; the flag stays on the activity after the
      // picker opens.
      this.owner.activity.pickImage = true;
      WarehouseAuditActivity host = this.owner.activity;
      host.pickDeclaration1(host.pickImage);
   }
}
