/*
 * Keeps WarehouseAuditActivity's zone field in step with the franchisee spinner by looking up the
 * selected position in franchiseeCodes.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

/**
 * Relays spinner picks to the activity by storing the chosen value there.
 */
class WarehouseFranchiseeSelectedListener implements AdapterView.OnItemSelectedListener {
   final WarehouseAuditActivity activity;

   WarehouseFranchiseeSelectedListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Assumes franchiseeCodes is in the same order as the spinner's items, since position indexes
      // it directly.
      this.activity.zone = this.activity.franchiseeCodes[position];
   }

   /**
    * When the selection is cleared nothing happens, so zone keeps the last code picked.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
