/*
 * Click handler for a homepage view that asks HomepageActivity to open another installed app by
 * passing a fixed package name to openApp.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageFoundationLaunchListener implements View.OnClickListener {
    final HomepageActivity activity;

    HomepageFoundationLaunchListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes a fixed package name to openApp. The clicked view is not used.
        activity.openApp("com.galwayfoundation.galwayfoundation");
    }

}
