/*
 * Handles taps on the second declaration slot. Each tap builds a new file type dialog and wires
 * its Document, Image and Cancel buttons to second-slot listeners, which reach
 * WarehouseAuditActivity through this object.
 */
package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

class WarehouseDeclaration2FileTypeListener implements View.OnClickListener {
   /**
    * Shared with the three button listeners, which read it through their owner field.
    */
   final WarehouseAuditActivity activity;

   WarehouseDeclaration2FileTypeListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Same chooser as the first slot, but its buttons route to the second-slot listeners, so
      // each upload slot gets its own picker.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Northwind Field Officer");
      builder.setMessage("Select File Type");
      builder.setPositiveButton("Document", new WarehouseDeclaration2DocumentListener(this));
      builder.setNeutralButton("Cancel", new WarehouseDeclaration2CancelListener(this));
      builder.setNegativeButton("Image", new WarehouseDeclaration2ImageListener(this));
      builder.create().show();
   }
}
