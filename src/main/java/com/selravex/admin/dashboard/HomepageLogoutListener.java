/*
 * Handles the home page's logout confirmation dialog. It dismisses the dialog, starts
 * LogoutPageActivity, then closes the home page through AppHelper.closeActivity.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.loginPage.LogoutPageActivity;
import com.selravex.admin.common.AppHelper;

class HomepageLogoutListener implements View.OnClickListener {

    final HomepageActivity activity;
    final Dialog dialog;

    HomepageLogoutListener(HomepageActivity homepageactivity, Dialog shownDialog) {
        activity = homepageactivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from staying attached to a window that is about to
        // finish.
        dialog.dismiss();
        Intent intent = new Intent(activity, LogoutPageActivity.class);
        activity.startActivity(intent);
        AppHelper.closeActivity(activity);
    }
}
