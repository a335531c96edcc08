/*
 * Handles the server's reply to a franchisee lookup for FieldFeedBackActivity and fills its
 * spinner with franchisee names. It hides the activity's progress dialog and parses the reply as
 * JSON. When status is "1", it copies each msg entry's code and name into two arrays on the
 * activity at the same index. It then binds the names to the spinner through a new adapter.
 */
package com.selravex.admin.dashboard;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FieldFeedBackFranchiseeResponseListener implements Response.Listener<String> {

    final FieldFeedBackActivity activity;

    FieldFeedBackFranchiseeResponseListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    @Override
    public void onResponse(String response) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.getString("status").equalsIgnoreCase("1")) {
                JSONArray jsonarray = jsonobject.getJSONArray("msg");
                // The two arrays run in parallel, so spinner position i maps to
                // franchiseeCodes[i]; a two-item msg gives both arrays length 2.
                activity.franchiseeNames = new String[jsonarray.length()];
                activity.franchiseeCodes = new String[jsonarray.length()];
                int i = 0;
                do {
                    // The loop exits once i reaches the length, so an empty msg binds an empty
                    // spinner.
                    if (i >= jsonarray.length()) {
                        break;
                    }
                    JSONObject item = jsonarray.getJSONObject(i);
                    String code = item.getString("franchisee_code");
                    String name = item.getString("franchisee_name");
                    activity.franchiseeNames[i] = name;
                    activity.franchiseeCodes[i] = code;
                    i++;
                } while (true);
                activity.franchiseeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.franchiseeNames);
                activity.franchiseeSpinner.setAdapter(activity.franchiseeAdapter);
            } else if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (JSONException jsonexception) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            jsonexception.printStackTrace();
        }

    }
}
