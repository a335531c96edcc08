/*
 * Parses the franchisee list reply into two parallel arrays of names and codes on the activity,
 * then binds the names to the franchisee spinner through a new adapter.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FranchiseeListResponseListener implements Response.Listener<String> {

    final DeclarationLetterActivity activity;

    FranchiseeListResponseListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        try {
            JSONObject result = new JSONObject(response);
            String status = result.getString("status");

            if (status.equalsIgnoreCase("1")) {
                JSONArray jsonArray = result.getJSONArray("msg");


                // Both arrays are sized from the same reply and filled at the same index. For
                // example, entry 0 {code "A1", name "North"} gives franchiseeNames[0]="North" and
                // franchiseeCodes[0]="A1", so a spinner position maps straight to its code.
                activity.franchiseeNames = new String[jsonArray.length()];
                activity.franchiseeCodes = new String[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    String rcode = object.getString("franchisee_code");
                    String rname = object.getString("franchisee_name");

                    activity.franchiseeNames[i] = rname;
                    activity.franchiseeCodes[i] = rcode;
                }


                // A new adapter replaces any earlier list on every successful reply.
                activity.franchiseeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, activity.franchiseeNames);
                activity.franchiseeSpinner.setAdapter(activity.franchiseeAdapter);
            } else {
                // With a status other than "1", the arrays and spinner keep their previous
                // contents.
                if (activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            }

        } catch (JSONException e) {
            // The arrays are replaced before the loop, so a failing entry leaves later slots null
            // and the spinner still bound to the old adapter.
            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            e.printStackTrace();
        }

    }

}
