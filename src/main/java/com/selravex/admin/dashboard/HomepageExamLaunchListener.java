/*
 * Click handler that asks the home page's openApp to launch the com.selravex.galwayexamsystem
 * package, exactly as HomepageExamLaunchAltListener does.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageExamLaunchListener implements View.OnClickListener {

    final HomepageActivity activity;

    HomepageExamLaunchListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openApp("com.selravex.galwayexamsystem");
    }
}
