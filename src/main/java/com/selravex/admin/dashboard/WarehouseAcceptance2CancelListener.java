/*
 * Cancel choice of the second acceptance file-type dialog. Tapping it leaves isImage unchanged and
 * starts no picker, because onClick has no body.
 */
package com.selravex.admin.dashboard;

import android.content.DialogInterface;

class WarehouseAcceptance2CancelListener
        implements DialogInterface.OnClickListener {

    final WarehouseAcceptance2FileTypeListener parent;

    WarehouseAcceptance2CancelListener(
            WarehouseAcceptance2FileTypeListener fileTypeListener) {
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
