/*
 * Parses the franchise list reply and fills AdminAuditActivity1's spinner. The loading dialog is
 * closed first, whatever the reply holds. When "status" is "1", the "msg" array is copied into
 * parallel name and code arrays, and a dropdown adapter over the names is set on the spinner.
 * FranchiseSpinnerListener later maps a spinner position back to a code through the same index.
 */
package com.selravex.admin.auditPage;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FranchiseListResponseListener implements Response.Listener<String> {
    final AdminAuditActivity1 activity;
    FranchiseListResponseListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        try {
            JSONObject responseObject = new JSONObject(response);
            String status = responseObject.getString("status");
            // Any other status leaves the arrays and the spinner as they were.
            if (status.equalsIgnoreCase("1")) {
                JSONArray msgArray = responseObject.getJSONArray("msg");
                this.activity.franchiseNames = new String[msgArray.length()];
                this.activity.franchiseCodes = new String[msgArray.length()];
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject item = msgArray.getJSONObject(i);
                    String fCode = item.getString("franchisee_code");
                    String fName = item.getString("franchisee_name");
                    this.activity.franchiseNames[i] = fName;
                    this.activity.franchiseCodes[i] = fCode;
                }
                this.activity.franchiseAdapter = new ArrayAdapter<String>(this.activity,
                        android.R.layout.simple_spinner_dropdown_item, this.activity.franchiseNames);
                this.activity.franchiseSpinner.setAdapter(this.activity.franchiseAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
