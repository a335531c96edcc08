package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

class WarehouseFileTypeDialogClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;

   WarehouseFileTypeDialogClickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A new dialog is built on each tap. Document is the positive button and Image the negative,
      // so their on-screen order follows the platform's button layout.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Northwind Field Officer");
      builder.setMessage("Select File Type");
      builder.setPositiveButton("Document", new WarehouseFileTypeDocumentListener(this));
      builder.setNeutralButton("Cancel", new WarehouseFileTypeCancelListener(this));
      builder.setNegativeButton("Image", new WarehouseFileTypeImageListener(this));
      builder.create().show();
   }
}
