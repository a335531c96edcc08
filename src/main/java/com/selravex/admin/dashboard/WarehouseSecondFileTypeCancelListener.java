package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseSecondFileTypeCancelListener implements DialogInterface.OnClickListener {
   final WarehouseSecondFileTypeDialogClickListener owner;

   WarehouseSecondFileTypeCancelListener(WarehouseSecondFileTypeDialogClickListener owner) {
      this.owner = owner;
   }

   /**
    * Nothing to do: an AlertDialog dismisses itself after any button tap.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
