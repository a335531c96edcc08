/*
 * Document button of the acceptance letter's file type dialog. It stores false in the activity's
 * isImage and opens the acceptance chooser through the static selectAcceptanceFile, which turns
 * false into the documents filter.
 */
package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

/**
 * Listener for file type dialog positive button (Document selection)
 */
class AcceptanceDocumentClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener reaches the activity through the dialog's click listener rather than holding it
     * directly.
     */
    final AcceptanceUploadClickListener owner;

    AcceptanceDocumentClickListener(AcceptanceUploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Document sets the flag to false, and the Image button sets it to true.
        owner.activity.isImage = false;        // document selected
        // The new value is passed on at once, so the activity reacts before the dialog closes.
        DeclarationLetterActivity.selectAcceptanceFile(owner.activity, owner.activity.isImage);
    }
}
