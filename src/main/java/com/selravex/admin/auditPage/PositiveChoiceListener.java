package com.selravex.admin.auditPage;

import android.content.DialogInterface;

class PositiveChoiceListener implements DialogInterface.OnClickListener {
    final AuditPagecategory activity;
    PositiveChoiceListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is set first, so the field and setConfirmed always agree on true.
        this.activity.confirmed = true;
        this.activity.setConfirmed(this.activity.confirmed);
    }
}
