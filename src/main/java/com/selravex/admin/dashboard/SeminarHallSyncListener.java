/*
 * Click handler that calls HomepageActivity.clearSyncFlags with 59, the seminar hall form id, and
 * then shows a long success toast.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.Toast;

class SeminarHallSyncListener implements View.OnClickListener {
   final HomepageActivity activity;

   SeminarHallSyncListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.clearSyncFlags(59);
      Toast.makeText(this.activity, "Data Sync Successfully!!!", Toast.LENGTH_LONG).show();
   }
}
