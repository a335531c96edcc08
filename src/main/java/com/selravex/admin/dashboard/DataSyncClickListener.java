package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class DataSyncClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   DataSyncClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.clearSyncFlags(59);
      // A duration of 1 equals Toast.LENGTH_LONG, so the message stays up longer.
      Toast.makeText(this.activity, "Data Sync Successfully!!!", 1).show();
   }
}
