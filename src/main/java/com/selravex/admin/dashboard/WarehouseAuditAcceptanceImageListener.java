package com.selravex.admin.dashboard;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

class WarehouseAuditAcceptanceImageListener implements d.b.a.m.e {

    final WarehouseAuditActivity activity;

    WarehouseAuditAcceptanceImageListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void a(String path) {
        Log.e("SELECTED_PATH", path);
        // The category and layout change before decoding, so they are set even if loading the
        // bitmap fails.
        activity.fileCategory = "Acceptance";
        activity.firstImageLayout.setVisibility(View.VISIBLE);
        try {
            activity.firstImagePath = path;
            Uri uri = Uri.fromFile(new File(path));
            activity.firstImageBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            // Set only after the bitmap loads; on IOException it keeps its earlier value.
            activity.firstImageSelected = "true";
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            Log.e("SELECTED_PATH", ioexception.toString());
        }
    }
}
