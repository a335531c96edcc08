package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

class DocumentTypeClickListener implements DialogInterface.OnClickListener {
    final UploadTypeDialogClickListener declarationLetter;

    DocumentTypeClickListener(UploadTypeDialogClickListener declarationLetter) {
        this.declarationLetter = declarationLetter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is stored on the activity as well as passed, so it still reads false after
        // selectFile returns.
        this.declarationLetter.activity.isImage = false;
        this.declarationLetter.activity.selectFile(this.declarationLetter.activity.isImage);
    }

}
