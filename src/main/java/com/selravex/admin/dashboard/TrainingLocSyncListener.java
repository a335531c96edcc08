/*
 * Reset handler for the training location section: a click removes every stored preference whose
 * key contains 56, then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class TrainingLocSyncListener implements View.OnClickListener {
    final HomepageActivity activity;

    TrainingLocSyncListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSyncFlags(56);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
