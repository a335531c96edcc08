/*
 * Cancel choice of the first declaration file-type dialog. It keeps the
 * WarehouseDeclaration1FileTypeListener that created it, and a tap leaves pickImage unchanged and
 * opens no picker.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

/**
 * Cancel needs no action, because an AlertDialog closes itself after any button tap.
 */
class WarehouseDeclaration1CancelListener implements DialogInterface.OnClickListener {
   final WarehouseDeclaration1FileTypeListener owner;

   WarehouseDeclaration1CancelListener(WarehouseDeclaration1FileTypeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
