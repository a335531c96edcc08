/*
 * Opens the promoted app if it is installed on the device, and otherwise opens its store listing.
 * The app id comes from the AppPromotion activity, which also starts the chosen intent.
 */
package com.selravex.admin.helperclass;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selravex.admin.common.AppHelper;

/**
 * Listener for app install/open button click
 */
class AppButtonClickListener implements View.OnClickListener {

    final AppPromotion promotion;

    AppButtonClickListener(AppPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        Intent launchIntent;
        // The installed check runs on every click, so an app installed after the screen opened is
        // launched instead of sent to the store.
        if (AppHelper.isPackageInstalled(promotion.appId, promotion)) {
            launchIntent = promotion.getPackageManager().getLaunchIntentForPackage(promotion.appId);
        } else {
            launchIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + promotion.appId));
        }
        promotion.startActivity(launchIntent);
    }
}
