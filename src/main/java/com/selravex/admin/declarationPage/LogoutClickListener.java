/*
 * On click, closes the given dialog, starts the logout page, and then closes this activity through
 * AppHelper.closeActivity.
 */
package com.selravex.admin.declarationPage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.loginPage.LogoutPageActivity;

class LogoutClickListener implements View.OnClickListener {
    final DeclarationLetterActivity activity;
    final Dialog dialog;

    LogoutClickListener(DeclarationLetterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before leaving.
        this.dialog.dismiss();

        // Explicit intent with no extras, so the logout page receives no data from this screen.
        Intent logoutactivity = new Intent(activity, LogoutPageActivity.class);
        activity.startActivity(logoutactivity);
        // Finished after startActivity, so the logout page opens first.
        AppHelper.closeActivity(activity);
    }

}
