/*
 * Click handler for the second acceptance upload control that shows an AlertDialog offering
 * Document, Image or Cancel. Document and Image go to listeners that set
 * WarehouseAuditActivity.isImage and call pickAcceptance2, so the picker for the second slot
 * starts only from inside this dialog.
 */
package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

class WarehouseAcceptance2FileTypeListener implements View.OnClickListener {

    final WarehouseAuditActivity activity;

    WarehouseAcceptance2FileTypeListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built and shown on every click, and no reference is kept.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Northwind Field Officer");
        builder.setMessage("Select File Type");
        // Each choice listener gets this object and reaches the activity through it.
        builder.setPositiveButton("Document", new WarehouseAcceptance2DocumentListener(this));
        builder.setNeutralButton("Cancel", new WarehouseAcceptance2CancelListener(this));
        builder.setNegativeButton("Image", new WarehouseAcceptance2ImageListener(this));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
