package com.selravex.admin.dashboard;

import android.view.View;

class WarehouseAuditFileTypeClickListener implements View.OnClickListener {

    final WarehouseAuditActivity activity;

    WarehouseAuditFileTypeClickListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built and shown on every click, and no reference is kept.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Northwind Field Officer");
        builder.setMessage("Select File Type");
        // Each choice listener gets this object and reaches the activity through it.
        builder.setPositiveButton("Document", new WarehouseAuditDocumentChoiceListener(this));
        builder.setNeutralButton("Cancel", new WarehouseAuditCancelChoiceListener(this));
        builder.setNegativeButton("Image", new WarehouseAuditImageChoiceListener(this));
        android.app.AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
