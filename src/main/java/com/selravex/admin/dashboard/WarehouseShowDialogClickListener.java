package com.selravex.admin.dashboard;

import android.view.View;

class WarehouseShowDialogClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;

   WarehouseShowDialogClickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showDialog(0);
   }
}
