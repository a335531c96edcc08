/*
 * Dialog button handler that does nothing, so the dialog just closes through the platform's
 * default button behaviour.
 */
package com.selravex.admin;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final MainWebActivity activity;

    NoOpDialogListener(MainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
