/*
 * Spinner callback that keeps activity.franchiseeCode in step with the chosen franchisee, looking
 * the code up by the selected position.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

class FieldFeedBackFranchiseeSelectedListener implements AdapterView.OnItemSelectedListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackFranchiseeSelectedListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes franchiseeCodes, which is filled in the same order as the names
        // shown in the spinner.
        activity.franchiseeCode = activity.franchiseeCodes[i];
    }

    /**
     * Nothing selected leaves the last stored code in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
