/*
 * Click handler on the acceptance upload view of DeclarationLetterActivity. It builds a
 * three-button file type dialog: Document and Image set isImage and open the acceptance chooser,
 * and Cancel does nothing. The chosen file then reaches AcceptanceFileSelectedListener, and
 * submitForm uploads it later.
 */
package com.selravex.admin.declarationPage;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens a dialog to choose the file type (document or image).
 */
class AcceptanceUploadClickListener implements View.OnClickListener {

    /**
     * Package-visible so the button listeners can read it through their owner reference.
     */
    final DeclarationLetterActivity activity;

    AcceptanceUploadClickListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog and new button listeners are built on every click; each listener reaches
        // the activity through this owner.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Acme Field Officer");
        alertDialog.setMessage("Select File Type");

        alertDialog.setPositiveButton("Document",
                new AcceptanceDocumentClickListener(this));

        alertDialog.setNeutralButton("Cancel",
                new AcceptanceCancelClickListener(this));

        alertDialog.setNegativeButton("Image",
                new AcceptanceImageClickListener(this));

        // Android dismisses the dialog after any of the three buttons is pressed.
        alertDialog.create().show();
    }
}
