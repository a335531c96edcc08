/*
 * Closes the activity's progress dialog when the franchisee list request fails, and leaves the
 * spinner and its arrays unchanged.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FranchiseeListErrorListener implements Response.ErrorListener {

    final DeclarationLetterActivity activity;

    FranchiseeListErrorListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The isShowing guard skips the call if the dialog is already closed.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
