package com.selravex.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ResponseAlertDismissListener implements DialogInterface.OnClickListener {
    final TrackResponseListener owner;
    final AlertDialog.Builder builder;

    ResponseAlertDismissListener(TrackResponseListener owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    /**
     * OK button of the alert TrackResponseListener shows with the server's error message.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        builder.create().dismiss();
    }
}
