/*
 * Dialog button handler that closes the owning MainWebActivity through closeActivity, whichever
 * button index is passed.
 */
package com.selravex.admin;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainWebActivity activity;

    ConfirmDialogListener(MainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.closeActivity();
    }
}
