package com.selravex.admin.helperclass;

import android.widget.Toast;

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
        // The dialog is closed and the user is told; itemDetail stays unset.
        if (promotion.dialog.isShowing()) promotion.dialog.dismiss();
        Toast.makeText(promotion, "Something went wrong.", Toast.LENGTH_LONG).show();
    }
}
