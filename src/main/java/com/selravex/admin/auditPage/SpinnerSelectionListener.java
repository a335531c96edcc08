/*
 * Turns the spinner's Yes/No choice into a code stored on the audit category screen. "Yes" gives
 * "1" and "No" gives "2", with case ignored.
 */
package com.selravex.admin.auditPage;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AuditPagecategory activity;
    SpinnerSelectionListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selected = this.activity.choiceOptions[position];
        // Any option other than Yes or No leaves the stored code unchanged.
        if (selected.equalsIgnoreCase("Yes")) {
            this.activity.yesNoChoice = "1";
        } else if (selected.equalsIgnoreCase("No")) {
            this.activity.yesNoChoice = "2";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
