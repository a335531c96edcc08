/*
 * Click handler that sends a fixed package name to HomepageActivity.openAppPromotion, the same
 * package that HomepageGlazeGalwayLaunchListener passes to openApp.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageGlazeGalwayPromotionListener implements View.OnClickListener {

    final HomepageActivity activity;

    HomepageGlazeGalwayPromotionListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        // Goes through openAppPromotion rather than openApp.
        activity.openAppPromotion("com.glazegalway");
    }
}
