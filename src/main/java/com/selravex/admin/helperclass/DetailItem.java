package com.selravex.admin.helperclass;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;

/**
 * Data model class representing item details for data binding.
 */

public class DetailItem {
    public Drawable icon;
    public String appName;
    public String action;
    public String description;
    public String extra;

    public DetailItem(Drawable icon, String appName, String action, String description, String extra) {
        this.icon = icon;
        this.appName = appName;
        this.action = action;
        this.description = description;
        this.extra = extra;
    }

    @SuppressWarnings("deprecation")
    public String getFormattedDescription() {
        // A local copy is formatted, so the field keeps the given text and every call gives the
        // same result.
        String description = this.description;
        // From API 24 the flag form is used; LEGACY mode matches the older one-argument behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description = "" + Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // The "" + turns the Spanned result into a plain String.
            description = "" + Html.fromHtml(description);
        }
        return description;
    }

    public Drawable getIcon() {
        return icon;

    }

    public String getAction() {
        return action;
    }

    public String getAppName() {
        return appName;
    }


}
