/*
 * Handles a failed declaration save by closing the activity's progress dialog if it is still open.
 * The activity's progressDialog must already exist when this runs.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeclarationSaveErrorListener implements Response.ErrorListener {

    final DeclarationLetterActivity activity;

    DeclarationSaveErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Only closes the progress dialog. No error message reaches the user.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
