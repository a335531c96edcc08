/*
 * Handles the franchisee-list response by first dismissing the loading dialog. When the root
 * status is "1", it rebuilds the activity's parallel name and code arrays from the "msg" array and
 * gives the franchisee spinner a new adapter of names. Any other status, or a JSON error, leaves
 * the spinner's adapter unchanged.
 */
package com.selravex.admin.dashboard;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class FranchiseeListResponseListener implements Response.Listener<String>{
    final WarehouseAuditActivity activity;
    FranchiseeListResponseListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String res) {
        if(activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        try {
            JSONObject jsonRootObject = new JSONObject(res);
            if(jsonRootObject.getString("status").equalsIgnoreCase("1")) {
                JSONArray jsonArray = jsonRootObject.getJSONArray("msg");
                // Both arrays get the same length and are filled at the same index, so spinner
                // position i maps to franchiseeCodes[i] for the name shown there.
                activity.franchiseeNames = new String[jsonArray.length()];
                activity.franchiseeCodes = new String[jsonArray.length()];
                for(int i=0; i < jsonArray.length(); i++){
                    JSONObject notiobj = jsonArray.getJSONObject(i);
                    String id = notiobj.getString("franchisee_code");
                    String name = notiobj.getString("franchisee_name");
                    activity.franchiseeNames[i] = name;
                    activity.franchiseeCodes[i] = id;
                }
                // The adapter shows names only, and an empty "msg" array gives an empty spinner.
                activity.franchiseeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity.franchiseeNames);
                activity.franchiseeSpinner.setAdapter(activity.franchiseeAdapter);
            } else {
                if(activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            if(activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
