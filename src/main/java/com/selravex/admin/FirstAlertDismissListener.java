package com.selravex.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;

class FirstAlertDismissListener implements DialogInterface.OnClickListener {
    final AddressTextClickListener owner;
    final AlertDialog.Builder builder;

    FirstAlertDismissListener(AddressTextClickListener owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    /**
     * OK button of the alert AddressTextClickListener shows when the address text contains
     * "unable".
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        builder.create().dismiss();
    }
}
