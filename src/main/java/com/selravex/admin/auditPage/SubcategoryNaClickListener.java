/*
 * Click listener that passes its stored position to setStatusNa on the activity reached through
 * the adapter. One instance is made per bound item, with adapter and position captured at
 * construction.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class SubcategoryNaClickListener implements View.OnClickListener {
    /**
     * The activity is reached through this adapter's activity field, which must be set by the time
     * a click arrives.
     */
    final AdminAuditActivity2.AuditDetailsAdapter holder;
    final int position;
    SubcategoryNaClickListener(AdminAuditActivity2.AuditDetailsAdapter holder, int position)
    { this.holder = holder; this.position = position; }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is created. The activity gets the bind-time
        // index, even if items later move.
        this.holder.activity.setStatusNa(this.position);
    }
}
