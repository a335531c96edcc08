package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAuditCancelChoiceListener
        implements DialogInterface.OnClickListener {

    final WarehouseAuditFileTypeClickListener parent;

    WarehouseAuditCancelChoiceListener(
            WarehouseAuditFileTypeClickListener fileTypeListener) {
        super();
        parent = fileTypeListener;
    }

    /**
     * Does nothing, because the dialog closes on its own and no file type is chosen.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
