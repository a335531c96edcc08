package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class Sync70ClickListener implements View.OnClickListener{
    final HomepageActivity activity;
    Sync70ClickListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        // The toast is shown once clearSyncFlags(70) returns, and no outcome is checked.
        activity.clearSyncFlags(70);
        Toast.makeText(activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
    }
}
