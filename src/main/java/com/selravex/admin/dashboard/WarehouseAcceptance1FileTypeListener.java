/*
 * Click handler for the first acceptance upload control that builds and shows a three-button
 * AlertDialog. Document and Image go to listeners that set WarehouseAuditActivity.pickImage and
 * call pickAcceptance1. Cancel does nothing except close the dialog, so the picker can only start
 * from inside this dialog.
 */
package com.selravex.admin.dashboard;

import android.app.AlertDialog;
import android.view.View;

// Click listener that asks whether a document or an image should be picked.
class WarehouseAcceptance1FileTypeListener implements View.OnClickListener {

    final WarehouseAuditActivity activity;

    WarehouseAcceptance1FileTypeListener(WarehouseAuditActivity auditActivity) {
        activity = auditActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Northwind Field Officer");
        builder.setMessage("Select File Type");
        // Each choice gets its own listener bound to this object, so it can reach the activity.
        builder.setPositiveButton("Document", new WarehouseAcceptance1DocumentListener(this));
        builder.setNeutralButton("Cancel", new WarehouseAcceptance1CancelListener(this));
        builder.setNegativeButton("Image", new WarehouseAcceptance1ImageListener(this));
        // A new dialog is created on every click, and nothing keeps a reference to it.
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
