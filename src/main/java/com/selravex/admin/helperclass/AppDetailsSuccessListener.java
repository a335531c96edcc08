/*
 * Handles the app details JSON from the server. It closes the loading dialog and builds a
 * DetailItem from the response, using the icon chosen earlier and the activity's action label. It
 * then pushes the item into the activity's data binding so the layout redraws.
 */
package com.selravex.admin.helperclass;

import android.graphics.drawable.Drawable;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for successful app details response
 */
class AppDetailsSuccessListener implements Response.Listener<JSONObject> {

    final AppPromotion promotion;
    final Drawable icon;

    AppDetailsSuccessListener(AppPromotion promotion, Drawable icon) {
        this.promotion = promotion;
        this.icon = icon;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed first, so it closes even when the body is null or a key is
        // missing.
        if (promotion.dialog.isShowing()) promotion.dialog.dismiss();
        if (response != null) {
            try {
                String status = response.getString("status");
                String appName = response.getString("app_name");
                String content = response.getString("app_desc");
                // The last argument, the extra field, is left as an empty string.
                promotion.itemDetail = new DetailItem(icon, appName,
                        promotion.action, content, "");
                promotion.binding.setItem(promotion.itemDetail);
                promotion.binding.invalidateAll();
            } catch (JSONException e) {
                e.printStackTrace();
                if (promotion.dialog.isShowing()) promotion.dialog.dismiss();
            }
        }
    }
}
