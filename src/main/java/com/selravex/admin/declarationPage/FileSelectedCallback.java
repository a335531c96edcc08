package com.selravex.admin.declarationPage;

import com.codekidlabs.storagechooser.StorageChooser;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

class FileSelectedCallback implements StorageChooser.OnSelectListener {
    final DeclarationLetterActivity activity;

    FileSelectedCallback(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String path) {
        Log.e("SELECTED_PATH", path);
        // uploadType and the acceptance view change before decoding; the view is hidden again when the
        // bitmap fails to load.
        activity.uploadType = "Acceptance";
        activity.acceptanceView.setVisibility(View.VISIBLE);

        try {
            activity.selectedFilePath = path;
            activity.selectedBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(new File(path)));
            // Reached only if getBitmap succeeds. On IOException the path is kept but no image
            // upload is flagged.
            activity.pendingImageUpload = "true";
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("SELECTED_PATH", e.toString());
            activity.acceptanceView.setVisibility(View.GONE);
            activity.pendingImageUpload = "";
        }

    }

}
