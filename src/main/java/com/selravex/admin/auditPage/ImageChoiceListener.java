/*
 * Positive button of the file-type dialog from AuditPagecategory.openImagePicker; it records the
 * image choice in the activity and opens the chooser filtered to images.
 */
package com.selravex.admin.auditPage;

import android.content.DialogInterface;

class ImageChoiceListener implements DialogInterface.OnClickListener {
    final AuditPagecategory activity;
    ImageChoiceListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is set first, so the field and openFileChooser always agree on true.
        this.activity.confirmed = true;
        this.activity.openFileChooser(this.activity.confirmed);
    }
}
