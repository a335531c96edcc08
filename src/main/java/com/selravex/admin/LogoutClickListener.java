/*
 * Click handler, bound to a TrackingReportActivity and a dialog, that dismisses the dialog, opens
 * LogoutPageActivity and then closes the activity through AppHelper.closeActivity.
 */
package com.selravex.admin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.loginPage.LogoutPageActivity;

class LogoutClickListener implements View.OnClickListener {
    final TrackingReportActivity activity;
    final Dialog dialog;

    /**
     * Both references are kept for the click; the dialog passed here is the one dismissed.
     */
    LogoutClickListener(TrackingReportActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, then the logout page starts and this screen is closed.
        dialog.dismiss();
        Intent intent = new Intent(activity, LogoutPageActivity.class);
        activity.startActivity(intent);
        AppHelper.closeActivity(activity);
    }
}
