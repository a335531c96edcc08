/*
 * Image choice of the first acceptance file-type dialog. It sets WarehouseAuditActivity.pickImage
 * to true, then calls pickAcceptance1 with that flag as read back from the activity.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance1ImageListener implements DialogInterface.OnClickListener {
   final WarehouseAcceptance1FileTypeListener host;

   WarehouseAcceptance1ImageListener(WarehouseAcceptance1FileTypeListener host) {
      this.host = host;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.host.activity.pickImage = true;
      WarehouseAuditActivity target = this.host.activity;
      target.pickAcceptance1(target.pickImage);
   }
}
