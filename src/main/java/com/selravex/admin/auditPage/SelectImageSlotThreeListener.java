/*
 * Sets image slot 3 as the target before opening the picker, because ImagePickedListener reads
 * that slot number once a file is chosen.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SelectImageSlotThreeListener implements View.OnClickListener {
    final AuditPagecategory activity;
    SelectImageSlotThreeListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.selectedImageSlot = 3;
        this.activity.openImagePicker();
    }
}
