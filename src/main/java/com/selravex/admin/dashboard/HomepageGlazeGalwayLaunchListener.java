/*
 * Click handler that hands a fixed package name to HomepageActivity.openApp; the activity
 * reference set in the constructor is its only state.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageGlazeGalwayLaunchListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageGlazeGalwayLaunchListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Launches another installed app, identified only by its package name.
      this.activity.openApp("com.glazegalway");
   }
}
