/*
 * Receives the file path chosen in the storage chooser and attaches it to one of five image slots
 * on the audit category screen. The slot comes from selectedImageSlot, which a SelectImageSlot
 * listener sets before openImagePicker runs. For that slot it shows the container, stores the
 * path, decodes the file into a bitmap and sets the slot's attachment flag to "true".
 */
package com.selravex.admin.auditPage;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.codekidlabs.storagechooser.StorageChooser;
import com.selravex.admin.common.AppHelper;

import java.io.File;
import java.io.IOException;

class ImagePickedListener implements StorageChooser.OnSelectListener {
    final AuditPagecategory activity;
    ImagePickedListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onSelect(String imagePath) {
        Log.e("SELECTED_PATH", imagePath);
        AuditPagecategory owner = this.activity;
        try {
            // Each case repeats the same steps on its own set of fields. Adding a slot means a new
            // case and a new set of fields on the owner.
            switch (owner.selectedImageSlot) {
                case 1:
                    owner.slot1Container.setVisibility(View.VISIBLE);
                    owner.slot1Path = imagePath;
                    // getBitmap reads the whole file through the content resolver. If it throws
                    // IOException, the path and the visible container set above stay, but the
                    // bitmap and the flag are not set.
                    owner.slot1Bitmap = MediaStore.Images.Media.getBitmap(owner.getContentResolver(), Uri.fromFile(new File(imagePath)));
                    // The flag is a string, not a boolean. UploadResponseListener sets the slot 5
                    // flag back to "" after a successful upload.
                    owner.attachment1Flag = "true";
                    owner.slot1Container.setVisibility(View.VISIBLE);
                    owner.slot1Remove.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    owner.slot2Container.setVisibility(View.VISIBLE);
                    owner.slot2Path = imagePath;
                    owner.slot2Bitmap = MediaStore.Images.Media.getBitmap(owner.getContentResolver(), Uri.fromFile(new File(imagePath)));
                    owner.attachment2Flag = "true";
                    owner.slot2Container.setVisibility(View.VISIBLE);
                    owner.slot2Remove.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    owner.slot3Container.setVisibility(View.VISIBLE);
                    owner.slot3Path = imagePath;
                    owner.slot3Bitmap = MediaStore.Images.Media.getBitmap(owner.getContentResolver(), Uri.fromFile(new File(imagePath)));
                    owner.attachment3Flag = "true";
                    owner.slot3Container.setVisibility(View.VISIBLE);
                    owner.slot3Remove.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    owner.slot4Container.setVisibility(View.VISIBLE);
                    owner.slot4Path = imagePath;
                    owner.slot4Bitmap = MediaStore.Images.Media.getBitmap(owner.getContentResolver(), Uri.fromFile(new File(imagePath)));
                    owner.attachment4Flag = "true";
                    owner.slot4Container.setVisibility(View.VISIBLE);
                    owner.slot4Remove.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Slots 1 to 4 also show a remove button. Slot 5 only shows its container.
                    owner.slot5Container.setVisibility(View.VISIBLE);
                    owner.slot5Path = imagePath;
                    owner.slot5Bitmap = MediaStore.Images.Media.getBitmap(owner.getContentResolver(), Uri.fromFile(new File(imagePath)));
                    owner.attachment5Flag = "true";
                    owner.slot5Container.setVisibility(View.VISIBLE);
                    break;
                // A slot number outside 1–5 only shows a message, and nothing is stored.
                default:
                    AppHelper.showErrorDialog(owner, "Something went wrong!!! Try Again");
                    break;
            }
        } catch (IOException e) {
            // On a read failure the error is logged and a message is shown. No retry is made.
            e.printStackTrace();
            Log.e("SELECTED_PATH", e.toString());
            AppHelper.showErrorDialog(owner, "Something went wrong!!! Try Again");
        }
    }
}
