/*
 * Image button of the second-slot file type dialog. It records an image pick on
 * WarehouseAuditActivity and passes that flag to pickDeclaration2 in the same tap.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseDeclaration2ImageListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration2FileTypeListener owner;

   WarehouseDeclaration2ImageListener(WarehouseDeclaration2FileTypeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // true marks an image pick; pickDeclaration2 reads the flag back from the activity, so it
      // must be set first.
      this.owner.activity.pickImage = true;
      WarehouseAuditActivity host = this.owner.activity;
      host.pickDeclaration2(host.pickImage);
   }
}
