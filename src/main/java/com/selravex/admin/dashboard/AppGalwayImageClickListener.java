/*
 * Click handler for the promoted app's image: it opens the promotion screen for the
 * com.glazegalway package through openAppPromotion.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class AppGalwayImageClickListener implements View.OnClickListener {
    final HomepageActivity activity;

    AppGalwayImageClickListener(HomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppPromotion("com.glazegalway");
    }
}
