/*
 * Static helpers that give every screen the same preference store, plus common activity closing,
 * error dialog and package lookup.
 */
package com.selravex.admin.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravex.admin.R;

public class AppHelper {

    /**
     * Every caller gets the same private preference file, which lets values saved on one screen be
     * read on another.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("GalwayFieldOfficerAPP", Context.MODE_PRIVATE);
    }


    public static void closeActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Vibrates for 100 ms before showing the dialog, which needs the VIBRATE permission; the
     * dialog's button dismisses it through DismissDialogListener.
     */
    public static void showErrorDialog(Context context, String message) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_alert_error_dialog_design1);

        TextView tvDialog = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView tvButton = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView ivLogo = (ImageView) dialog.findViewById(R.id.image_view_dialog);

        tvDialog.setText(message);
        tvButton.setOnClickListener(new DismissDialogListener(dialog));

        dialog.show();
    }

    /**
     * Returns false for a missing package and also for any other exception from the lookup, so a
     * failed lookup reads the same as not installed.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception ex) {
            return false;
        }
    }
}
