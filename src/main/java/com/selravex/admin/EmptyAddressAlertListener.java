/*
 * Click handler for the OK button of an alert that AddressTextClickListener builds; it keeps that
 * alert's builder and, on a click, dismisses a dialog created from that builder.
 */
package com.selravex.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The owner reference is stored alongside the builder so the listener stays tied to the
 * AddressTextClickListener that made it.
 */
class EmptyAddressAlertListener implements DialogInterface.OnClickListener {
    final AddressTextClickListener owner;
    final AlertDialog.Builder builder;

    EmptyAddressAlertListener(AddressTextClickListener owner, AlertDialog.Builder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    /**
     * OK button of the alert AddressTextClickListener shows when the address text is empty.
     */
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        builder.create().dismiss();
    }
}
