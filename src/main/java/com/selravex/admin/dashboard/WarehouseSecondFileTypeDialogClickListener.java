package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

class WarehouseSecondFileTypeDialogClickListener implements View.OnClickListener {
   final WarehouseAuditActivity activity;

   WarehouseSecondFileTypeDialogClickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Same chooser as the first slot, but its buttons route to the second-slot listeners, so
      // each upload slot gets its own picker.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("Northwind Field Officer");
      builder.setMessage("Select File Type");
      builder.setPositiveButton("Document", new WarehouseSecondFileTypeDocumentListener(this));
      builder.setNeutralButton("Cancel", new WarehouseSecondFileTypeCancelListener(this));
      builder.setNegativeButton("Image", new WarehouseSecondFileTypeImageListener(this));
      builder.create().show();
   }
}
