/*
 * Image choice of the second acceptance file-type dialog. Through the
 * WarehouseAcceptance2FileTypeListener that created it, it sets WarehouseAuditActivity.isImage to
 * true and calls pickAcceptance2 with that flag.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance2ImageListener
        implements DialogInterface.OnClickListener {

    final WarehouseAcceptance2FileTypeListener parent;

    WarehouseAcceptance2ImageListener(
            WarehouseAcceptance2FileTypeListener fileTypeListener) {
        super();
        parent = fileTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stored on the activity before pickAcceptance2, so the activity keeps the image choice.
        parent.activity.isImage = true;
        parent.activity.pickAcceptance2(parent.activity.isImage);
    }
}
