/*
 * Reset handler for the inventory section: a click removes every stored preference whose key
 * contains 53, then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class InventorySyncListener implements View.OnClickListener {
    final HomepageActivity activity;

    InventorySyncListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSyncFlags(53);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
