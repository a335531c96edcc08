/*
 * Parses the issue type reply, a JSON object whose list array holds remark_id and remarks pairs,
 * into two parallel arrays on the activity and rebinds the issue type spinner to the texts. The
 * selection listener later maps a chosen position back to its id through the same index.
 */
package com.selravex.admin.dashboard;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FieldFeedBackIssueTypeResponseListener implements Response.Listener<String> {

    final FieldFeedBackActivity activity;

    FieldFeedBackIssueTypeResponseListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so the dialog goes away even if the reply is not valid JSON.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            JSONArray jsonarray = (new JSONObject(response)).getJSONArray("list");
            // Both arrays are replaced even when the list is empty, and the spinner then shows them.
            activity.remarkTexts = new String[jsonarray.length()];
            activity.remarkIds = new String[jsonarray.length()];
            JSONObject jsonobject;
            if (jsonarray.length() > 0) {
                for (int j = 0; j < jsonarray.length(); j++) {
                    jsonobject = jsonarray.getJSONObject(j);
                    // Ids and texts share index j, and the remark spinner listener relies on that.
                    activity.remarkIds[j] = jsonobject.getString("remark_id");
                    activity.remarkTexts[j] = jsonobject.getString("remarks");
                }
            }
            // Reached only when every entry parsed, so the spinner is never bound to a partly
            // filled array.
            activity.remarkAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.remarkTexts);
            activity.issueTypeSpinner.setAdapter(activity.remarkAdapter);
        } catch (JSONException jsonexception) {
            // A parse error can leave the new arrays only partly filled.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            jsonexception.printStackTrace();
            return;
        }
    }
}
