/*
 * Keeps the upload click listener it is given and does nothing when a dialog button is clicked.
 */
package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DeclarationUploadClickListener declarationLetter;

    CancelClickListener(DeclarationUploadClickListener declarationLetter) {
        this.declarationLetter = declarationLetter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
