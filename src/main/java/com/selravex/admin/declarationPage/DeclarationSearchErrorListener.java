/*
 * Closes the activity's progress dialog when the declaration search request fails, and changes
 * nothing else on screen.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeclarationSearchErrorListener implements Response.ErrorListener {

    final DeclarationLetterActivity activity;

    DeclarationSearchErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The isShowing check means nothing happens if the dialog was already closed.
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
    }

}
