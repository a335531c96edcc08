/*
 * Takes the path chosen in the storage chooser for the first declaration slot and records it on
 * WarehouseAuditActivity: the attachment type, the path, the decoded bitmap and the picked flag
 * that marks the file for upload. The path is treated as a local file and decoded through the
 * content resolver.
 */
package com.selravex.admin.dashboard;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.codekidlabs.storagechooser.StorageChooser;

import java.io.File;
import java.io.IOException;

class WarehouseDeclaration1SelectListener implements StorageChooser.OnSelectListener {
   final WarehouseAuditActivity activity;

   WarehouseDeclaration1SelectListener(WarehouseAuditActivity activity) {
      this.activity = activity;
   }

   /**
    * Receives the path picked for the first declaration upload slot.
    */
   @Override
   public void onSelect(String path) {
      Log.e("SELECTED_PATH", path);
      this.activity.attachmentType = "Declaration";
      // The preview shows before decoding, so it stays visible even if loading fails.
      this.activity.declarationCorrectIv1.setVisibility(View.VISIBLE);

      try {
         WarehouseAuditActivity host = this.activity;
         host.declarationPath1 = path;
         // Uri.fromFile wraps the raw path as a file URI so MediaStore can open it. Any
         // IOException while opening or reading it goes to the catch below, after the path has
         // already been stored.
         host.declarationBitmap1 = MediaStore.Images.Media.getBitmap(host.getContentResolver(), Uri.fromFile(new File(path)));
         // Set only after getBitmap succeeds; on IOException the path is kept but this flag stays
         // unchanged.
         this.activity.declarationPicked1 = "true";
      } catch (IOException e) {
         e.printStackTrace();
         Log.e("SELECTED_PATH", e.toString());
      }

   }
}
