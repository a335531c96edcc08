package com.selravex.admin.helperclass;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener for failed app details response
 */
class AppDetailsErrorListener implements Response.ErrorListener {

    final AppPromotion promotion;

    AppDetailsErrorListener(AppPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the dialog is closed; itemDetail stays unset and nothing is shown to the user.
        if (promotion.dialog.isShowing()) promotion.dialog.dismiss();
    }
}
