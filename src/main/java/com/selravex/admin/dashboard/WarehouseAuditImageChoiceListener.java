package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAuditImageChoiceListener
        implements DialogInterface.OnClickListener {

    final WarehouseAuditFileTypeClickListener parent;

    WarehouseAuditImageChoiceListener(
            WarehouseAuditFileTypeClickListener fileTypeListener) {
        super();
        parent = fileTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored on the activity before chooseFile, so the activity keeps the image choice.
        parent.activity.isImage = true;
        parent.activity.chooseFile(parent.activity.isImage);
    }
}
