package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

class DocumentTypeClickListener implements DialogInterface.OnClickListener {
    final DeclarationUploadClickListener declarationLetter;

    DocumentTypeClickListener(DeclarationUploadClickListener declarationLetter) {
        this.declarationLetter = declarationLetter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is stored on the activity as well as passed, so it still reads false after
        // selectDeclarationFile returns.
        this.declarationLetter.activity.isImage = false;
        this.declarationLetter.activity.selectDeclarationFile(this.declarationLetter.activity.isImage);
    }

}
