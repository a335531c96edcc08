/*
 * Document choice of the first acceptance file-type dialog. It reaches WarehouseAuditActivity
 * through the WarehouseAcceptance1FileTypeListener that created it and calls pickAcceptance1 after
 * writing pickImage, the flag the declaration dialog also writes.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance1DocumentListener implements DialogInterface.OnClickListener {
   final WarehouseAcceptance1FileTypeListener host;

   WarehouseAcceptance1DocumentListener(WarehouseAcceptance1FileTypeListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // First acceptance chooser: false selects document picking, and pickAcceptance1 reads the flag
      // back from the activity.
      this.host.activity.pickImage = false;
      WarehouseAuditActivity target = this.host.activity;
      target.pickAcceptance1(target.pickImage);
   }
}
