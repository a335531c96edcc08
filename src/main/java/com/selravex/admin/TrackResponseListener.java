/*
 * Success side of the tracking request sent from LocationTrack. It reads that screen's
 * progressDialog, gotoOld and trackingNo fields, parses the reply, and then takes one of two
 * paths. It either starts the next activity with the track number and calls exitScreen, or it
 * shows an alert whose OK button is handled by ResponseAlertDismissListener. A null reply only
 * closes the progress dialog.
 */
package com.selravex.admin;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.selravex.admin.loginPage.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the tracking request's response: status "0" moves to the next screen, any other status
 * shows the server's message.
 */
class TrackResponseListener implements Response.Listener<String> {
    /**
     * The screen that sent the request; it serves as the context for intents and the alert, and as
     * the source of the flags read here.
     */
    final LocationTrack track;

    TrackResponseListener(LocationTrack track) {
        this.track = track;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog is closed first so it never stays up after a response, including a
        // null one.
        if (track.progressDialog.isShowing())
            track.progressDialog.dismiss();
        if (response != null) {
            String errorMsg;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects {"msg":[{"status":..., "msg":...}]}; only the first array element is
                    // read.
                    JSONArray jsonArray = jsonObject.getJSONArray("msg");
                    JSONObject jo = jsonArray.getJSONObject(0);
                    // The status is compared as a string, and getString coerces a numeric 0 in the
                    // JSON to "0", so both forms match.
                    if (jo.getString("status").equals("0")) {
                        Intent intent;
                        // Users not yet logged in go to LoginActivity, others to MainWebActivity;
                        // the track number is passed either way.
                        if (!track.gotoOld) {
                            intent = new Intent(track, LoginActivity.class);
                        } else {
                            intent = new Intent(track, MainWebActivity.class);
                        }
                        intent.putExtra("tracknumber", track.trackingNo);
                        track.startActivity(intent);
                        track.exitScreen();
                        // The return skips the alert code below, so errorMsg is used only on the
                        // path that assigned it.
                        return;
                    } else {
                        // An element without a "msg" key throws JSONException here, which takes
                        // the navigation path in the catch instead of the alert.
                        errorMsg = jo.getString("msg");
                    }

                } catch (JSONException e) {
                    // Malformed JSON or missing keys navigate on exactly as status "0" does.
                    e.printStackTrace();
                    Intent intent;
                    if (!track.gotoOld) {
                        intent = new Intent(track, LoginActivity.class);
                    } else {
                        intent = new Intent(track, MainWebActivity.class);
                    }
                    intent.putExtra("tracknumber", track.trackingNo);
                    track.startActivity(intent);
                    track.exitScreen();
                    return;
                }
            } catch (Exception e) {
                // Any other exception ends the handler with no navigation and no alert.
                if (track.progressDialog.isShowing())
                    track.progressDialog.dismiss();
                return;
            }
            // Reached only when status is not "0", with errorMsg holding the server's message.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(track);
                builder.setTitle("Alert");
                // Because the alert is not cancelable, it can be closed only through its OK
                // button.
                builder.setCancelable(false);
                // errorMsg is the element's own "msg" text; an empty string gives an alert with a
                // title but no body.
                builder.setMessage(errorMsg);
                builder.setPositiveButton("OK", new ResponseAlertDismissListener(this, builder));
                builder.create().show();
            } catch (Exception e) {

            }
        }
    }
}
