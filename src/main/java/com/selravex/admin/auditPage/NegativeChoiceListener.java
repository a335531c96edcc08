package com.selravex.admin.auditPage;

import android.content.DialogInterface;

class NegativeChoiceListener implements DialogInterface.OnClickListener {
    final AuditPagecategory activity;
    NegativeChoiceListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is set first, so the field and setConfirmed always agree on false.
        this.activity.confirmed = false;
        this.activity.setConfirmed(this.activity.confirmed);
    }
}
