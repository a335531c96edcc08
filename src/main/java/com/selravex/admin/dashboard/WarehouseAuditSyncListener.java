/*
 * Click handler that calls HomepageActivity.clearSyncFlags with 86, the warehouse audit form id,
 * and then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class WarehouseAuditSyncListener implements View.OnClickListener{
    final HomepageActivity activity;
    WarehouseAuditSyncListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        // The toast is shown once clearSyncFlags(86) returns, and no outcome is checked.
        activity.clearSyncFlags(86);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
