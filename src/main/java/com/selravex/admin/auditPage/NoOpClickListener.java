/*
 * A dialog button handler whose click does nothing. The activity reference is kept but not used.
 */
package com.selravex.admin.auditPage;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final AuditPagecategory activity;
    NoOpClickListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
