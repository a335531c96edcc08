/*
 * On a tap, closes the given dialog first and then has the audit category screen reload itself
 * through reloadPage.
 */
package com.selravex.admin.auditPage;

import android.app.Dialog;
import android.view.View;

class DismissAndReloadListener implements View.OnClickListener {
    final AuditPagecategory activity;
    final Dialog dialog;
    DismissAndReloadListener(AuditPagecategory activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.reloadPage();
    }
}
