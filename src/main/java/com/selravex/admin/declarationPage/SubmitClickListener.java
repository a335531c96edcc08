package com.selravex.admin.declarationPage;

import com.selravex.admin.common.AppHelper;

import android.view.View;

/**
 * Reads the audit status reason, validates the input and submits the form.
 */
class SubmitClickListener implements View.OnClickListener {

    final DeclarationLetterActivity activity;

    SubmitClickListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored trimmed before either branch, so a reason of only spaces counts as empty and
        // submitForm sees the trimmed text.
        activity.pendingText = activity.reasonEdit.getText().toString().trim();

        // Only the exact string "1" takes the full-validation path, and a failed validation stops
        // the submit.
        if (activity.auditStatus.equalsIgnoreCase("1")) {
            // audit status "1" - full input validation
            boolean validInput = activity.validateInputs();
            if (!validInput) return;
        } else {
            // any other status - only the reason is required
            if (activity.pendingText.equalsIgnoreCase("")) {
                AppHelper.showErrorDialog(activity, "Please enter audit status reason");
                return;
            }
        }

        // Reached only after the branch for the current status has passed.
        activity.submitForm();
    }
}
