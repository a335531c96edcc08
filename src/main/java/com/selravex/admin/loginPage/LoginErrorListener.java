/*
 * Volley error callback for the login request. It relies on login having created progressDialog
 * before the request was queued.
 */
package com.selravex.admin.loginPage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * A network or server error closes the progress dialog and shows a short toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        // Shown for any VolleyError, such as a timeout after the retries or an HTTP error status.
        // The fields keep their text, so the user can press login again.
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show();
    }
}
