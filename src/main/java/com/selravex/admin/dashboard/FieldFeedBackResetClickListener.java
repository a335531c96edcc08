package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.view.View;

class FieldFeedBackResetClickListener implements View.OnClickListener {

    final FieldFeedBackActivity activity;
    final Dialog dialog;

    FieldFeedBackResetClickListener(FieldFeedBackActivity feedbackactivity, Dialog shownDialog) {
        activity = feedbackactivity;
        dialog = shownDialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, and then the form goes back to its starting state.
        dialog.dismiss();
        activity.detailLayout.setVisibility(View.GONE);
        // Each input is both emptied and re-enabled, so the form can be filled in again.
        activity.firstInput.setText("");
        activity.firstInput.setEnabled(true);
        activity.fourthInput.setText("");
        activity.fourthInput.setEnabled(true);
        activity.secondInput.setText("");
        activity.secondInput.setEnabled(true);
        activity.thirdInput.setText("");
        activity.thirdInput.setEnabled(true);
        activity.fifthInput.setText("");
        activity.fifthInput.setEnabled(true);
        activity.sixthInput.setText("");
        activity.sixthInput.setEnabled(true);
        activity.seventhInput.setText("");
        activity.seventhInput.setEnabled(true);
        // The label and monthYear are reset together, and the label gets the same placeholder text
        // the warehouse audit search checks for.
        activity.monthYearText.setText("Choose Month/Year");
        activity.monthYear = "";
    }
}
