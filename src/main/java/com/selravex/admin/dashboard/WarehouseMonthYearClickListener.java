/*
 * On tap, opens WarehouseAuditActivity's managed dialog 0, which its onCreateDialog has to build.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class WarehouseMonthYearClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;

   WarehouseMonthYearClickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showDialog(0);
   }
}
