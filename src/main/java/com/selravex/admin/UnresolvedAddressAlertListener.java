/*
 * Click handler for the OK button of an alert that AddressTextClickListener builds; it holds that
 * alert's builder and, when clicked, dismisses a dialog created from that builder.
 */
package com.selravex.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The owner is kept together with the builder, so each listener belongs to the
 * AddressTextClickListener that created it.
 */
class UnresolvedAddressAlertListener implements DialogInterface.OnClickListener {
    final AddressTextClickListener owner;
    final AlertDialog.Builder builder;

    UnresolvedAddressAlertListener(AddressTextClickListener owner, AlertDialog.Builder builder) {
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
