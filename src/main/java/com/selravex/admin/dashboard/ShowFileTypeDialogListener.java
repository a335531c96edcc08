package com.selravex.admin.dashboard;

import android.view.View;

// Click listener that asks whether a document or an image should be picked.
class ShowFileTypeDialogListener implements View.OnClickListener {

    final WarehouseAuditActivity activity;

    ShowFileTypeDialogListener(WarehouseAuditActivity auditActivity) {
        activity = auditActivity;
    }

    @Override
    public void onClick(View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Northwind Field Officer");
        builder.setMessage("Select File Type");
        // Each choice gets its own listener bound to this object, so it can reach the activity.
        builder.setPositiveButton("Document", new WarehouseFileTypeDialogDocumentListener(this));
        builder.setNeutralButton("Cancel", new WarehouseFileTypeDialogCancelListener(this));
        builder.setNegativeButton("Image", new WarehouseFileTypeDialogImageListener(this));
        android.app.AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
