/*
 * Handles the department list response. It dismisses the loading dialog, parses the JSON and, when
 * status is "1", appends a DepartmentItem for each msg entry to the activity's list before calling
 * showDepartments.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomepageDepartmentResponseListener implements Response.Listener<String> {
   final HomepageActivity activity;

   HomepageDepartmentResponseListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(String response) {
      if (this.activity.loadingDialog.isShowing()) {
         this.activity.loadingDialog.dismiss();
      }

      try {
         JSONObject json = new JSONObject(response);
         if (json.getString("status").equalsIgnoreCase("1")) {
            JSONArray departments = json.getJSONArray("msg");

            for(int i = 0; i < departments.length(); ++i) {
               json = departments.getJSONObject(i);
               String departmentId = json.getString("department_id");
               String departmentName = json.getString("department_name");
               HomepageActivity host = this.activity;
               // A new object for each entry is needed because departmentItem is one shared field,
               // and reusing it would repeat a single item.
               host.departmentItem = new DepartmentItem();
               this.activity.departmentItem.setDepartmentId(departmentId);
               this.activity.departmentItem.setDepartmentName(departmentName);
               this.activity.departments.add(this.activity.departmentItem);
            }

            this.activity.showDepartments(this.activity.departments);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
