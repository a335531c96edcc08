/*
 * Click handler that calls HomepageActivity.clearSyncFlags with 52, the same id the legal audit
 * button stores, and then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class LegalSyncListener implements View.OnClickListener {
    final HomepageActivity activity;

    LegalSyncListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The toast appears as soon as clearSyncFlags returns, without checking any result.
        activity.clearSyncFlags(52);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
