/*
 * Storage chooser callback for the acceptance letter. It records the picked path, tries to decode
 * it to a bitmap and, only if that succeeds, marks the file pending so submitForm uploads it. On
 * failure it hides the check icon again and clears the pending mark, but the path stays in place.
 */
package com.selravex.admin.declarationPage;

import com.codekidlabs.storagechooser.StorageChooser;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

class AcceptanceFileSelectedListener implements StorageChooser.OnSelectListener {
    final DeclarationLetterActivity activity;

    AcceptanceFileSelectedListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String path) {
        Log.e("SELECTED_PATH", path);
        // uploadType and the acceptance view change before decoding; the view is hidden again when the
        // bitmap fails to load.
        activity.uploadType = "Acceptance";
        activity.acceptanceCheckImage.setVisibility(View.VISIBLE);

        try {
            activity.acceptanceFilePath = path;
            // Any IOException from opening or reading the file goes to the catch, after
            // acceptanceFilePath has already been overwritten.
            activity.acceptanceBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(new File(path)));
            // Reached only if getBitmap succeeds. On IOException the path is kept but no image
            // upload is flagged.
            activity.acceptanceUploadPending = "true";
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SELECTED_PATH", e.toString());
            activity.acceptanceCheckImage.setVisibility(View.GONE);
            activity.acceptanceUploadPending = "";
        }

    }

}
