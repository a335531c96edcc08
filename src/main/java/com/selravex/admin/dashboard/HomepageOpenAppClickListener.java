package com.selravex.admin.dashboard;

import android.view.View;

class HomepageOpenAppClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageOpenAppClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Launches another installed app, identified only by its package name.
      this.activity.openApp("com.glazegalway");
   }
}
