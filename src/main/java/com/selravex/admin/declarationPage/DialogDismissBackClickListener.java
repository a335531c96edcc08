/*
 * Closes the given dialog and then runs the activity's back-press handling.
 */
package com.selravex.admin.declarationPage;

import android.app.Dialog;
import android.view.View;

class DialogDismissBackClickListener implements View.OnClickListener {
    final DeclarationLetterActivity activity;
    final Dialog dialog;

    DialogDismissBackClickListener(DeclarationLetterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before onBackPressed, so the dialog is closed even if going back finishes the
        // activity.
        this.dialog.dismiss();
        activity.onBackPressed();
    }

}
