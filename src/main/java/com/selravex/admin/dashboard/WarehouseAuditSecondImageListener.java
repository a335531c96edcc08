package com.selravex.admin.dashboard;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

class WarehouseAuditSecondImageListener implements d.b.a.m.e {

    final WarehouseAuditActivity activity;

    WarehouseAuditSecondImageListener(WarehouseAuditActivity warehouseauditactivity) {
        activity = warehouseauditactivity;
    }

    @Override
    public void a(String path) {
        Log.e("SELECTED_PATH", path);
        // Same category as the first slot, and it is set even if decoding fails.
        activity.fileCategory = "Acceptance";
        activity.secondImageLayout.setVisibility(View.VISIBLE);
        try {
            activity.secondImagePath = path;
            Uri uri = Uri.fromFile(new File(path));
            activity.secondImageBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            // Set only after the bitmap loads; on IOException it keeps its earlier value.
            activity.secondImageSelected = "true";
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            Log.e("SELECTED_PATH", ioexception.toString());
        }
    }
}
