package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.view.View;

class FieldFeedBackCloseDialogListener implements View.OnClickListener {

    final FieldFeedBackActivity activity;
    final Dialog dialog;

    FieldFeedBackCloseDialogListener(FieldFeedBackActivity feedbackactivity, Dialog shownDialog) {
        activity = feedbackactivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog and leaves the form and activity state unchanged.
        dialog.dismiss();
    }
}
