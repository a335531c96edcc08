/*
 * Click handler that dismisses the dialog it was built with; the report screen's error dialog uses
 * it for its button.
 */
package com.selravex.admin;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(TrackingReportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final TrackingReportActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
