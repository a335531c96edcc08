/*
 * Image button of the acceptance letter's file type dialog. It stores true in the activity's
 * isImage and opens the acceptance chooser through selectAcceptanceFile, which turns true into the
 * images filter.
 */
package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

/**
 * Listener for file type dialog negative button (Image selection)
 */
class AcceptanceImageClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener reaches DeclarationLetterActivity through this reference, since the static
     * chooser method needs the activity passed in.
     */
    final AcceptanceUploadClickListener owner;

    AcceptanceImageClickListener(AcceptanceUploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Image sets the flag to true, and the Document button sets it to false.
        owner.activity.isImage = true;        // image selected
        // The new value is passed on at once, so the activity reacts before the dialog closes.
        DeclarationLetterActivity.selectAcceptanceFile(owner.activity, owner.activity.isImage);
    }
}
