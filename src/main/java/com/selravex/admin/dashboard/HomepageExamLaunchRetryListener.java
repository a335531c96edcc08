package com.selravex.admin.dashboard;

import android.view.View;

class HomepageExamLaunchRetryListener implements View.OnClickListener {

    final HomepageActivity activity;

    HomepageExamLaunchRetryListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        // Uses openAppPage with the same package that openApp gets elsewhere.
        activity.openAppPage("com.selravex.galwayexamsystem");
    }
}
