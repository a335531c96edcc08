/*
 * Retry button handler that restarts MainWebActivity through restartActivity on every click.
 */
package com.selravex.admin;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MainWebActivity activity;

    RetryClickListener(MainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restartActivity();
    }
}
