/*
 * Cancel button of the acceptance letter's file type dialog in DeclarationLetterActivity. It does
 * nothing, so no chooser opens and no pending upload state changes.
 */
package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

/**
 * Listener for file type dialog neutral button (Cancel selection)
 */
class AcceptanceCancelClickListener implements DialogInterface.OnClickListener {

    final AcceptanceUploadClickListener owner;

    AcceptanceCancelClickListener(AcceptanceUploadClickListener owner) {
        this.owner = owner;
    }

    /**
     * Cancel leaves isImage unchanged, so the previous choice stays in force.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no action needed on cancel
    }
}
