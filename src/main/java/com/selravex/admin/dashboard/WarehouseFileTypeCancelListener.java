package com.selravex.admin.dashboard;

import android.content.DialogInterface;

/**
 * Cancel needs no action, because an AlertDialog closes itself after any button tap.
 */
class WarehouseFileTypeCancelListener implements DialogInterface.OnClickListener {
   final WarehouseFileTypeDialogClickListener owner;

   WarehouseFileTypeCancelListener(WarehouseFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
