/*
 * Document choice of the second acceptance file-type dialog. Through the
 * WarehouseAcceptance2FileTypeListener that built it, it sets WarehouseAuditActivity.isImage to
 * false and calls pickAcceptance2. isImage is a separate flag from the pickImage used by the first
 * slot.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance2DocumentListener implements DialogInterface.OnClickListener {

    final WarehouseAcceptance2FileTypeListener parent;

    WarehouseAcceptance2DocumentListener(WarehouseAcceptance2FileTypeListener fileTypeListener) {
        parent = fileTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored on the activity before pickAcceptance2, so the activity keeps the choice as well as
        // receiving it.
        parent.activity.isImage = false;
        parent.activity.pickAcceptance2(parent.activity.isImage);
    }
}
