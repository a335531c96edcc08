/*
 * Receives the path chosen in the StorageChooser for the first acceptance slot and loads it into
 * WarehouseAuditActivity. It saves the path, decodes the file as a bitmap through MediaStore, and
 * sets acceptancePicked1 to the string "true" when decoding succeeds. If decoding fails, the check
 * view is hidden and the flag is cleared, but acceptancePath1 still holds the path that failed.
 */
package com.selravex.admin.dashboard;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;
import java.io.IOException;

class WarehouseAcceptance1SelectListener implements StorageChooser.OnSelectListener {

    final WarehouseAuditActivity activity;

    WarehouseAcceptance1SelectListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void onSelect(String path) {
        Log.e("SELECTED_PATH", path);
        // The category and layout change before decoding; the layout is hidden again if loading the
        // bitmap fails.
        activity.attachmentType = "Acceptance";
        activity.acceptanceCorrectIv1.setVisibility(View.VISIBLE);
        try {
            activity.acceptancePath1 = path;
            // Uri.fromFile builds a file URI from the raw path, and getBitmap then opens that URI
            // through the content resolver.
            Uri uri = Uri.fromFile(new File(path));
            activity.acceptanceBitmap1 = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            // Set only after the bitmap loads; on IOException it is cleared.
            activity.acceptancePicked1 = "true";
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            Log.e("SELECTED_PATH", ioexception.toString());
            activity.acceptanceCorrectIv1.setVisibility(View.GONE);
            activity.acceptancePicked1 = "";
        }
    }
}
