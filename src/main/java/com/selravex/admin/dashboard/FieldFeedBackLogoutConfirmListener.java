/*
 * Confirm handler for a logout dialog: it closes the dialog it was given, starts
 * LogoutPageActivity and then closes the feedback activity through AppHelper. Both the activity
 * and the dialog are fixed at construction.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.loginPage.LogoutPageActivity;

class FieldFeedBackLogoutConfirmListener implements View.OnClickListener {

    final FieldFeedBackActivity activity;
    final Dialog dialog;

    FieldFeedBackLogoutConfirmListener(FieldFeedBackActivity feedbackactivity, Dialog shownDialog) {
        activity = feedbackactivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        // Confirms the logout: closes the dialog and opens the logout screen.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, LogoutPageActivity.class));
        AppHelper.closeActivity(activity);
    }
}
