/*
 * Parses the server's reply to a declaration save. The progress dialog is closed first. Then the
 * first entry of the reply's "msg" array supplies a status and a message, and
 * activity.showMessageDialog displays that message. If the reply fails to parse, lacks a key, or
 * has a "msg" that is not an array, a generic error dialog appears instead.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.selravex.admin.common.AppHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeclarationSaveResponseListener implements Response.Listener<String> {
    final DeclarationLetterActivity activity;

    DeclarationSaveResponseListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        try {
            // A reply that is not a JSON object, such as plain text or an HTML error page, throws
            // here and goes to the catch block.
            JSONObject json_object1 = new JSONObject(response);
            JSONArray array = json_object1.getJSONArray("msg");
            // Only the first entry is read. An empty array throws and goes to the catch block,
            // which shows the error dialog.
            JSONObject object = array.getJSONObject(0);
            // getString throws if "status" is missing, so an entry without it ends in the generic
            // error dialog rather than a message.
            String status = object.getString("status");

            // Both outcomes show the entry's own "msg" text, so status does not change what is
            // displayed.
            if (status.equals("1")) {
                this.activity.showMessageDialog(object.getString("msg"));
            } else {
                this.activity.showMessageDialog(object.getString("msg"));
            }

        } catch (JSONException e) {

            // The dialog was already closed at the top, so this check normally finds it hidden.
            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
            e.printStackTrace();
            AppHelper.showErrorDialog(activity, "Something went wrong!!! Try Again");
        }

    }

}
