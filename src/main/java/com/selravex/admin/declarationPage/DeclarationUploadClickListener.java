/*
 * Asks which kind of file to upload when the upload view is clicked, using a three-button alert
 * dialog. Each button's listener receives this click listener itself, not the activity.
 */
package com.selravex.admin.declarationPage;

import android.app.AlertDialog;
import android.view.View;

class DeclarationUploadClickListener implements View.OnClickListener {
    final DeclarationLetterActivity activity;

    DeclarationUploadClickListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
        alertDialog.setTitle("Acme Field Officer");
        alertDialog.setMessage("Select File Type");

        // Each button gets its own listener. Document sets isImage to false, Image sets it to
        // true, and Cancel does nothing.
        alertDialog.setPositiveButton("Document", new DocumentTypeClickListener(this));

        alertDialog.setNeutralButton("Cancel", new CancelClickListener(this));

        alertDialog.setNegativeButton("Image", new ImageTypeClickListener(this));

        // The dialog is built again on every click, so each click opens a new dialog.
        alertDialog.create().show();
    }

}
