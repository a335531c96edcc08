/*
 * Handles a details reply: it parses a JSON object whose list array holds officer entries, stores
 * the first entry's Name and Rank on the activity, shows the detail layout and, using the flag
 * given at construction, fills either the distributor fields or the leader fields. An empty list
 * still reveals the layout with no fields filled.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FieldFeedBackDetailsResponseListener implements Response.Listener<String> {

    final FieldFeedBackActivity activity;
    /**
     * Compared against "true" and "false"; it chooses which set of fields receives the officer's
     * name and rank.
     */
    final String autoselect;

    FieldFeedBackDetailsResponseListener(FieldFeedBackActivity feedbackactivity, String autoselectFlag) {
        activity = feedbackactivity;
        autoselect = autoselectFlag;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog is closed before parsing, so it goes away even when the JSON is bad.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            JSONObject jsonobject = new JSONObject(response);
            // getJSONArray throws when list is missing or not an array, which ends in the catch
            // with the layout unchanged.
            JSONArray jsonarray = jsonobject.getJSONArray("list");
            if (jsonarray.length() > 0) {
                // Only the first list entry is used, and any later entries are ignored.
                JSONObject item = jsonarray.getJSONObject(0);
                // getString throws if Name or Rank is absent; the layout is then not shown, even
                // if officerName was already stored.
                activity.officerName = item.getString("Name");
                activity.officerRank = item.getString("Rank");
                activity.detailLayout.setVisibility(View.VISIBLE);

                // The flag is matched ignoring case; any value other than true or false shows the
                // details but selects no officer.
                if (autoselect.equalsIgnoreCase("false")) {
                    activity.fillDistributorFields(activity.officerName, activity.officerRank);
                } else if (autoselect.equalsIgnoreCase("true")) {
                    activity.fillLeaderFields(activity.officerName, activity.officerRank);
                }
            } else {
                // getString throws when msg is missing, so such a reply goes to the catch and the
                // layout stays hidden.
                jsonobject.getString("msg");
                activity.detailLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException jsonexception) {
            // On a parse error, any fields set before the failure keep their new values.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            jsonexception.printStackTrace();
            return;
        }
    }
}
