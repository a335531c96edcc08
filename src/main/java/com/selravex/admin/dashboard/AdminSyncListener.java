/*
 * Sync button handler that clears the homepage activity's sync flags for form id 51, the same id
 * the admin button stores, and then confirms with a fixed toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class AdminSyncListener implements View.OnClickListener{
    final HomepageActivity activity;
    AdminSyncListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        // The toast is shown once clearSyncFlags(51) returns, and no outcome is checked.
        activity.clearSyncFlags(51);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
