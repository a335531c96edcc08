/*
 * Keeps AdminAuditActivity1's selected franchise code in step with the spinner's position.
 */
package com.selravex.admin.auditPage;

import android.view.View;
import android.widget.AdapterView;

class FranchiseSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AdminAuditActivity1 activity;
    FranchiseSpinnerListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes franchiseCodes, which the response listener fills in the same order
        // as the names shown.
        this.activity.selectedFranchise = this.activity.franchiseCodes[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no-op
    }
}
