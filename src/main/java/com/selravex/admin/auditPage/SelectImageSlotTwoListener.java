/*
 * Sets image slot 2 as the target before opening the picker, because ImagePickedListener reads
 * that slot number once a file is chosen.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SelectImageSlotTwoListener implements View.OnClickListener {
    final AuditPagecategory activity;
    SelectImageSlotTwoListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        this.activity.selectedImageSlot = 2;
        this.activity.openImagePicker();
    }
}
