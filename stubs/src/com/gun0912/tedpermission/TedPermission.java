package com.gun0912.tedpermission;

import android.content.Context;

/**
 * Stand-in for TedPermission 2.x (the library is not served by any registry here): only the
 * members the app calls; see PermissionBuilder for what the check does.
 */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder<Builder> {

        private Builder(Context context) {
            super(context);
        }

        public void check() {
            checkPermissions();
        }
    }
}
