/*
 * Negative button of the file-type dialog from AuditPagecategory.openImagePicker; it records the
 * document choice in the activity and opens the chooser filtered to documents.
 */
package com.selravex.admin.auditPage;

import android.content.DialogInterface;

class DocumentChoiceListener implements DialogInterface.OnClickListener {
    final AuditPagecategory activity;
    DocumentChoiceListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is set first, so the field and openFileChooser always agree on false.
        this.activity.confirmed = false;
        this.activity.openFileChooser(this.activity.confirmed);
    }
}
