package com.selravex.admin.dashboard;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class WarehouseImagePickListener implements d.b.a.m.e {
   final WarehouseAuditActivity activity;

   WarehouseImagePickListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   /**
    * Receives the path picked for the first upload slot.
    */
   @Override
   public void a(String path) {
      Log.e("SELECTED_PATH", path);
      this.activity.uploadType = "Declaration";
      // 0 is View.VISIBLE; the preview shows before decoding, so it stays visible even if loading
      // fails.
      this.activity.firstPreview.setVisibility(0);

      try {
         WarehouseAuditActivity host = this.activity;
         host.firstFilePath = path;
         host.firstBitmap = MediaStore.Images.Media.getBitmap(host.getContentResolver(), Uri.fromFile(new File(path)));
         // Set only after getBitmap succeeds; on IOException the path is kept but this flag stays
         // unchanged.
         this.activity.firstFileSelected = "true";
      } catch (IOException e) {
         e.printStackTrace();
         Log.e("SELECTED_PATH", e.toString());
      }

   }
}
