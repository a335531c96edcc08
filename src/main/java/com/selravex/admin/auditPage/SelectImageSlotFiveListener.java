/*
 * Sets image slot 5 as the target before opening the picker, because ImagePickedListener reads
 * that slot number once a file is chosen.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SelectImageSlotFiveListener implements View.OnClickListener {
    final AuditPagecategory activity;
    SelectImageSlotFiveListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.selectedImageSlot = 5;
        this.activity.openImagePicker();
    }
}
