/*
 * Click listener that only dismisses the dialog it was built with; AppHelper.showErrorDialog
 * attaches it to the dialog's button.
 */
package com.selravex.admin.common;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
