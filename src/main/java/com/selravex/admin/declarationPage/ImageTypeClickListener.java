package com.selravex.admin.declarationPage;

import android.content.DialogInterface;

class ImageTypeClickListener implements DialogInterface.OnClickListener {
    final DeclarationUploadClickListener declarationLetter;

    ImageTypeClickListener(DeclarationUploadClickListener declarationLetter) {
        this.declarationLetter = declarationLetter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is stored on the activity as well as passed, so it still reads true after
        // selectDeclarationFile returns.
        this.declarationLetter.activity.isImage = true;
        this.declarationLetter.activity.selectDeclarationFile(this.declarationLetter.activity.isImage);
    }

}
