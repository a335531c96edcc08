/*
 * Closes the given dialog when its button is tapped. The activity reference is kept but not used
 * in the click.
 */
package com.selravex.admin.auditPage;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AuditPagecategory activity;
    final Dialog dialog;
    DialogDismissListener(AuditPagecategory activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
