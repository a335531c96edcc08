/*
 * Reset handler for the VC audit section: a click removes every stored preference whose key
 * contains 57, then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class VcAuditSyncListener implements View.OnClickListener {
    final HomepageActivity activity;

    VcAuditSyncListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSyncFlags(57);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
