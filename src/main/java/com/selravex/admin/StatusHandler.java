/*
 * Handler for MainWebActivity that hides the error layout whenever any message arrives, then
 * passes the message on to default Handler processing.
 */
package com.selravex.admin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatusHandler extends Handler {
    final MainWebActivity activity;

    StatusHandler(MainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        activity.errorLayout.setVisibility(View.GONE);
        super.handleMessage(msg);
    }
}
