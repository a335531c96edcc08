/*
 * Reset handler for the tracking report section: a click removes every stored preference whose key
 * contains -1, then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class ComTrackingSyncListener implements View.OnClickListener {
    final HomepageActivity activity;

    ComTrackingSyncListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSyncFlags(-1);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
