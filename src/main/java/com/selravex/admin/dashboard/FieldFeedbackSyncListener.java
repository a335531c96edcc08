/*
 * Sync button handler that clears the homepage activity's sync flags for id 87 and then shows a
 * fixed success toast; it keeps no state beyond the activity reference.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class FieldFeedbackSyncListener implements View.OnClickListener{
    final HomepageActivity activity;
    FieldFeedbackSyncListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        // The toast is shown once clearSyncFlags(87) returns, and no outcome is checked.
        activity.clearSyncFlags(87);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
