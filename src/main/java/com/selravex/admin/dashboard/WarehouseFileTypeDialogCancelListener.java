package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseFileTypeDialogCancelListener implements DialogInterface.OnClickListener {
   final ShowFileTypeDialogListener host;

   WarehouseFileTypeDialogCancelListener(ShowFileTypeDialogListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
