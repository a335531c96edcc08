/*
 * Handles taps on the first declaration slot of WarehouseAuditActivity. Each tap builds and shows
 * a three-button file type dialog. The Document, Image and Cancel buttons go to the matching
 * first-slot listeners, and each listener is given this object so it can reach the activity.
 */
package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

class WarehouseDeclaration1FileTypeListener implements View.OnClickListener {
   /**
    * The button listeners read this through their owner field, so every dialog built here works on
    * the same activity.
    */
   final WarehouseAuditActivity activity;

   WarehouseDeclaration1FileTypeListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A new dialog is built on each tap. Document is the positive button and Image the negative,
      // so their on-screen order follows the platform's button layout.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Northwind Field Officer");
      builder.setMessage("Select File Type");
      builder.setPositiveButton("Document", new WarehouseDeclaration1DocumentListener(this));
      builder.setNeutralButton("Cancel", new WarehouseDeclaration1CancelListener(this));
      builder.setNegativeButton("Image", new WarehouseDeclaration1ImageListener(this));
      builder.create().show();
   }
}
