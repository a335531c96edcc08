/*
 * Handles the OK button of a JavaScript alert dialog: pressing it calls confirm on the stored
 * JsResult, which lets the page's waiting alert() call return.
 */
package com.selravex.admin;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultClickListener implements DialogInterface.OnClickListener {
    final JsResult jsResult;
    final MainWebActivity.CustomChromeClient chromeClient;

    JsResultClickListener(MainWebActivity.CustomChromeClient chromeClient, JsResult res) {

        this.chromeClient = chromeClient;
        this.jsResult = res;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }
}
