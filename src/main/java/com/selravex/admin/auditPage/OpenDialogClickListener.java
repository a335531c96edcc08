/*
 * On a tap, asks AdminAuditActivity1 to show its dialog with id 0 through the activity's
 * showDialog call.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final AdminAuditActivity1 activity;
    OpenDialogClickListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(0);
    }
}
