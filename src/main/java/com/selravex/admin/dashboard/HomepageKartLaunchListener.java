/*
 * Click handler that asks the home page's openApp to launch the com.galwaykart package, exactly as
 * HomepageKartLaunchAltListener does.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageKartLaunchListener implements View.OnClickListener {

    final HomepageActivity activity;

    HomepageKartLaunchListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openApp("com.galwaykart");
    }
}
