/*
 * Turns the login reply into stored session data and the next screen. The reply's "status" decides
 * the branch. On success, the first entry of the "msg" array supplies the token and employee
 * values. These are committed to the app preferences before MainWebActivity starts and this
 * activity closes.
 */
package com.selravex.admin.loginPage;

import android.content.Intent;

import com.android.volley.Response;
import com.selravex.admin.MainWebActivity;
import com.selravex.admin.common.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status "1": stores the login (username, st_Token, employee_id, employee_code, and datas =
 * "gotoold", which LocationTrack reads as logged in) and opens the web portal with the track
 * number. Any other status shows the server's errormessage.
 */
class LoginReplyListener implements Response.Listener<String> {
    final LoginActivity activity;

    LoginReplyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("1")) {
                JSONObject user = jsonObject.getJSONArray("msg").getJSONObject(0);
                // Every getString runs before commit, so a reply missing token, employee_id or
                // employee_code throws first and nothing is stored. commit writes synchronously,
                // so the values are saved before the portal opens.
                AppHelper.getAppPreferences(activity).edit()
                        .putString("username", activity.username)
                        .putString("st_Token", user.getString("token"))
                        .putString("employee_id", user.getString("employee_id"))
                        .putString("employee_code", user.getString("employee_code"))
                        .putString("datas", "gotoold")
                        .commit();
                Intent intent = new Intent(activity, MainWebActivity.class);
                // The track number is empty when the login screen was opened without extras.
                intent.putExtra("tracknumber", activity.trackNumber);
                activity.startActivity(intent);
                AppHelper.closeActivity(activity);
            } else {
                // A reply whose status is not "1" and that has no "errormessage" throws here and
                // ends in the generic dialog.
                AppHelper.showErrorDialog(activity, jsonObject.getString("errormessage"));
            }
        } catch (JSONException e) {
            // Also reached for a reply that is not JSON, or a "1" reply whose msg array is empty.
            AppHelper.showErrorDialog(activity, "Something went wrong!!! Try Again");
        }
    }
}
