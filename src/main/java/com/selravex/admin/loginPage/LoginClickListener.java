/*
 * Checks the login form before sending. The username is trimmed, the password is used exactly as
 * typed, and activity.login runs only when both are non-empty.
 */
package com.selravex.admin.loginPage;

import android.view.View;

import com.selravex.admin.R;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty username or password is marked on its field and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        String username = activity.usernameEdit.getText().toString().trim();
        String password = activity.passwordEdit.getText().toString();
        // A username of only spaces trims to empty and is rejected. The password check runs only
        // after the username passes, so at most one field shows an error at a time.
        if (username.equals("")) {
            activity.usernameEdit.setError(activity.getString(R.string.field_empty));
        } else if (password.equals("")) {
            activity.passwordEdit.setError(activity.getString(R.string.field_empty));
        } else {
            activity.login(username, password);
        }
    }
}
