package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAuditDocumentChoiceListener implements DialogInterface.OnClickListener {

    final WarehouseAuditFileTypeClickListener parent;

    WarehouseAuditDocumentChoiceListener(WarehouseAuditFileTypeClickListener fileTypeListener) {
        parent = fileTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored on the activity before chooseFile, so the activity keeps the choice as well as
        // receiving it.
        parent.activity.isImage = false;
        parent.activity.chooseFile(parent.activity.isImage);
    }
}
