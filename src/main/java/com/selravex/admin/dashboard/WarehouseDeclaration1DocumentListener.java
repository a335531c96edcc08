/*
 * Document choice of the first declaration file-type dialog. Through the
 * WarehouseDeclaration1FileTypeListener that created it, it writes pickImage on
 * WarehouseAuditActivity, the same flag the first acceptance dialog writes, and passes that flag
 * to pickDeclaration1.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseDeclaration1DocumentListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration1FileTypeListener owner;

   WarehouseDeclaration1DocumentListener(WarehouseDeclaration1FileTypeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The flag goes on the activity first; false selects document picking for the first upload
      // slot.
      this.owner.activity.pickImage = false;
      WarehouseAuditActivity host = this.owner.activity;
      host.pickDeclaration1(host.pickImage);
   }
}
