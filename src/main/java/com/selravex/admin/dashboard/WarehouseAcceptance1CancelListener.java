/*
 * Cancel choice of the first acceptance file-type dialog. Its onClick is empty, so a tap only
 * closes the dialog and starts no picker.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance1CancelListener implements DialogInterface.OnClickListener {
   final WarehouseAcceptance1FileTypeListener host;

   WarehouseAcceptance1CancelListener(WarehouseAcceptance1FileTypeListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
