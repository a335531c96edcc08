package com.selravex.admin.declarationPage;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens a dialog to choose the file type (document or image).
 */
class FileTypeChooserClickListener implements View.OnClickListener {

    final DeclarationLetterActivity activity;

    FileTypeChooserClickListener(DeclarationLetterActivity activity) {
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
                new FileTypePositiveListener(this));

        alertDialog.setNeutralButton("Cancel",
                new FileTypeNeutralListener(this));

        alertDialog.setNegativeButton("Image",
                new FileTypeNegativeListener(this));

        // Android dismisses the dialog after any of the three buttons is pressed.
        alertDialog.create().show();
    }
}
