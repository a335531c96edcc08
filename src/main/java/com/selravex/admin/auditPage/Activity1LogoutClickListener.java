package com.selravex.admin.auditPage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.loginPage.LogoutPageActivity;

/**
 * Logout button in this activity's dialog. It closes the dialog, opens the logout screen, then
 * closes this screen.
 */
class Activity1LogoutClickListener implements View.OnClickListener {
    final AdminAuditActivity1 activity;
    final Dialog dialog;
    Activity1LogoutClickListener(AdminAuditActivity1 activity, Dialog dialog) {
        this.activity = activity; this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, LogoutPageActivity.class);
        this.activity.startActivity(intent);
        AppHelper.closeActivity(this.activity);
    }
}
