/*
 * Cancel button of the second-slot file type dialog. It changes no state, so pickImage and any
 * file already picked stay as they were.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseDeclaration2CancelListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration2FileTypeListener owner;

   WarehouseDeclaration2CancelListener(WarehouseDeclaration2FileTypeListener owner) {
      this.owner = owner;
   }

   /**
    * Nothing to do: an AlertDialog dismisses itself after any button tap.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
