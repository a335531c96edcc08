package com.selravex.admin.helperclass;

import d.a.a.s;
import d.a.a.x;

/**
 * Listener for failed app details response
 */
class AppDetailsErrorListener implements s.a_2 {

    final AppPromotion promotion;

    AppDetailsErrorListener(AppPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public void a(x error) {
        // Only the dialog is closed; itemDetail stays unset and nothing is shown to the user.
        if (promotion.dialog.isShowing()) promotion.dialog.dismiss();
    }
}
