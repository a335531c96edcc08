package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

/**
 * Listener for file type dialog positive button (Document selection)
 */
class FileTypePositiveListener implements DialogInterface.OnClickListener {

    final FileTypeChooserClickListener owner;

    FileTypePositiveListener(FileTypeChooserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Document sets the flag to false, and the Image button sets it to true.
        owner.activity.isImage = false;        // document selected
        // The new value is passed on at once, so the activity reacts before the dialog closes.
        DeclarationLetterActivity.applyFlagUnused(owner.activity, owner.activity.isImage);
    }
}
