/*
 * Handles the reset button of a confirmation dialog in FieldFeedBackActivity. It closes the
 * dialog, hides the detail layout, clears every entry field and makes it editable again, then
 * restores the month/year label.
 */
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
        // The dialog closes before any field is touched.
        dialog.dismiss();
        activity.detailLayout.setVisibility(View.GONE);
        activity.amountField.setText("");
        // Each field is both cleared and enabled, so one that was disabled elsewhere becomes
        // editable again after a reset.
        activity.amountField.setEnabled(true);
        activity.rankDistField.setText("");
        activity.rankDistField.setEnabled(true);
        activity.remarksField.setText("");
        activity.remarksField.setEnabled(true);
        activity.nameDistField.setText("");
        activity.nameDistField.setEnabled(true);
        activity.idMobileField.setText("");
        activity.idMobileField.setEnabled(true);
        activity.leaderNameField.setText("");
        activity.leaderNameField.setEnabled(true);
        activity.leaderIdMobileField.setText("");
        activity.leaderIdMobileField.setEnabled(true);
        // The label and monthYearCompact are reset together, and the label gets the same placeholder text
        // the warehouse audit search checks for.
        activity.monthYearView.setText("Choose Month/Year");
        activity.monthYearCompact = "";
    }
}
