package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Stand-in for TedPermission 2.x's PermissionBuilder (the library is not served by any registry
 * here): only the members the app calls. The check answers later on the main thread, as the
 * library's own permission activity does: all permissions granted calls onPermissionGranted;
 * otherwise (the stand-in has no system prompt to show) the denied message is shown, and closing
 * it hands the denied permissions to onPermissionDenied.
 */
public abstract class PermissionBuilder<T extends PermissionBuilder> {

    private final Context context;
    private PermissionListener listener;
    private CharSequence deniedMessage;
    private String[] permissions = new String[0];

    PermissionBuilder(Context context) {
        this.context = context;
    }

    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    public T setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return (T) this;
    }

    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    protected void checkPermissions() {
        // Unlike the library, which throws IllegalArgumentException when no listener or no
        // permissions were set, this posts anyway, and an empty permission list counts as granted.
        new Handler(Looper.getMainLooper()).post(() -> {
            final ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                // Denied permissions are never requested from the system; the library asks for
                // them first.
                new AlertDialog.Builder(context)
                        .setMessage(deniedMessage)
                        .setCancelable(false)
                        .setPositiveButton("close", (dialog, which) -> listener.onPermissionDenied(denied))
                        .show();
            }
        });
    }
}
