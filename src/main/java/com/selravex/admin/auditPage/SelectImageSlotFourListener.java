/*
 * Sets image slot 4 as the target before opening the picker, because ImagePickedListener reads
 * that slot number once a file is chosen.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SelectImageSlotFourListener implements View.OnClickListener {
    final AuditPagecategory activity;
    SelectImageSlotFourListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.selectedImageSlot = 4;
        this.activity.openImagePicker();
    }
}
