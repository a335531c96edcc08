/*
 * Handles the "No" button of the GPS-disabled prompt by cancelling the dialog, with no further
 * action.
 */
package com.selravex.admin;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final LocationPermissionListener owner;

    CancelDialogListener(LocationPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
