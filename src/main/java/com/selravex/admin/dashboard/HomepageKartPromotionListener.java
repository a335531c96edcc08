/*
 * Click handler that passes a fixed package name to HomepageActivity.openAppPromotion, so the
 * activity decides how the promotion for that app is shown.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class HomepageKartPromotionListener implements View.OnClickListener {

    final HomepageActivity activity;

    HomepageKartPromotionListener(HomepageActivity homepageactivity) {
        activity = homepageactivity;
    }

    @Override
    public void onClick(View view) {
        // Uses openAppPromotion with the same package that openApp gets elsewhere.
        activity.openAppPromotion("com.galwaykart");
    }
}
