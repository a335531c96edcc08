package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

/**
 * Listener for file type dialog neutral button (Cancel selection)
 */
class FileTypeNeutralListener implements DialogInterface.OnClickListener {

    final FileTypeChooserClickListener owner;

    FileTypeNeutralListener(FileTypeChooserClickListener owner) {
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
