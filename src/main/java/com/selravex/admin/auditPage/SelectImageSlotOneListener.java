/*
 * Sets image slot 1 as the target before opening the picker, because ImagePickedListener reads
 * that slot number once a file is chosen.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SelectImageSlotOneListener implements View.OnClickListener {
    final AuditPagecategory activity;
    SelectImageSlotOneListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.selectedImageSlot = 1;
        this.activity.openImagePicker();
    }
}
