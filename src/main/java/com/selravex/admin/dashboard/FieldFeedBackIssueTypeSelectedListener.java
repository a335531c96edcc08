/*
 * Spinner callback that stores the remark id at the chosen position as activity.issueType; with
 * remarkIds ["3","5"], picking the second item sets issueType to "5".
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

class FieldFeedBackIssueTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackIssueTypeSelectedListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // remarkIds shares its order with remarkTexts in the spinner, so each position maps to one
        // id.
        activity.issueType = activity.remarkIds[i];
    }

    /**
     * Nothing selected keeps the previous issueType.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
