/*
 * Document button of the second-slot file type dialog. It sets the activity's pickImage flag to
 * false, then opens the second declaration picker with that flag, so after this tap the flag
 * matches the chosen type.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseDeclaration2DocumentListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration2FileTypeListener owner;

   WarehouseDeclaration2DocumentListener(WarehouseDeclaration2FileTypeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Same as the first-slot chooser, but pickImage false routes document picking to
      // pickDeclaration2.
      this.owner.activity.pickImage = false;
      WarehouseAuditActivity host = this.owner.activity;
      host.pickDeclaration2(host.pickImage);
   }
}
