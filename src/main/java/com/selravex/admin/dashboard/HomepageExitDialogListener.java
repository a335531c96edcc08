/*
 * Confirm handler for an exit dialog: it keeps the activity and the dialog it belongs to. On click
 * it closes that dialog, then tells the activity the exit was confirmed.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.view.View;

class HomepageExitDialogListener implements View.OnClickListener {

    final HomepageActivity activity;
    final Dialog dialog;

    HomepageExitDialogListener(HomepageActivity homepageactivity, Dialog shownDialog) {
        activity = homepageactivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the activity hears of the confirmation, so the dialog is already gone.
        dialog.dismiss();
        activity.onExitConfirmed();
    }
}
