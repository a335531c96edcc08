/*
 * Storage chooser callback for the declaration letter in DeclarationLetterActivity, working the
 * same way as the acceptance one. It sets uploadType, shows the check icon, stores the path and
 * tries to decode the file to a bitmap. Only a successful decode sets declarationUploadPending to
 * "true", which makes submitForm upload this file before anything else. A failed decode hides the
 * icon and clears the mark.
 */
package com.selravex.admin.declarationPage;

import com.codekidlabs.storagechooser.StorageChooser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Listener called when a file path is selected.
 * Sets up the declaration image path and bitmap.
 */
class DeclarationFileSelectedListener implements StorageChooser.OnSelectListener {

    final DeclarationLetterActivity activity;

    DeclarationFileSelectedListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String path) {
        Log.e("SELECTED_PATH", path);

        // The upload type and the check icon are set before decoding; the icon is hidden again when
        // decoding fails.
        activity.uploadType = "Declaration";
        activity.declarationCheckImage.setVisibility(View.VISIBLE);        // show check icon

        try {
            // The path is stored before decoding, so it is kept when getBitmap throws, while
            // declarationUploadPending is cleared.
            activity.declarationFilePath = path;        // store file path
            Bitmap correctBmp = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(),
                    Uri.fromFile(new File(path))
            );
            // The bitmap stays on the activity; submitForm uploads from declarationFilePath, not
            // from this bitmap.
            activity.declarationBitmap = correctBmp;        // store bitmap
            activity.declarationUploadPending = "true";        // mark as selected
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SELECTED_PATH", e.toString());        // log exception
            activity.declarationCheckImage.setVisibility(View.GONE);
            activity.declarationUploadPending = "";
        }
    }
}
