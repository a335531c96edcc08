/*
 * Parses the report search response and fills the activity's list. It first dismisses the loading
 * dialog and then reads "status". For "1" it walks the "msg" array, copies each ticket into the
 * activity's scratch fields and a new ReportItem, and then sets a new ReportAdapter on the
 * recycler. Any other status shows the server's "errormessage" in the error dialog. A JSON error,
 * including a missing key on a single item, ends parsing with a toast. Items added before that
 * error stay in reportItems, but no adapter is set.
 */
package com.selravex.admin;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.selravex.admin.helperclass.ReportAdapter;
import com.selravex.admin.helperclass.ReportItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrackingResponseListener implements Response.Listener<String> {
    TrackingResponseListener(TrackingReportActivity activity) {
        this.activity = activity;
    }

    final TrackingReportActivity activity;

    @Override
    public void onResponse(String response) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();

        }
        Log.e("response_report", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            activity.status = jsonObject.getString("status");
            Log.e("status", activity.status);
            Log.e("response report2", response);
            // The status is compared as a string; getString also turns a numeric 1 into "1", so
            // that case matches too.
            if (activity.status.equals("1")) {
                JSONArray msgArray = jsonObject.getJSONArray("msg");
                for (int checker = 0; checker < msgArray.length(); checker++) {
                    JSONObject objects = msgArray.getJSONObject(checker);
                    // The index is zero-based, so the first ticket gets serial number 0.
                    activity.itemIndex = String.valueOf(checker);
                    final String variance = objects.getString("variance");
                    final String createdDate = objects.getString("created_date");
                    final String masterSla = objects.getString("master_sla");
                    final String toDept = objects.getString("todept");
                    activity.ticketId = objects.getString("ticket_id");
                    activity.ticketStatus = objects.getString("status");
                    // Remark and resolution are blanked for every ticket, so the group and status
                    // values set below are always empty.
                    activity.remark = "";
                    activity.resolution = "";
                    activity.requesterName = objects.getString("name");
                    activity.customerEmail = objects.getString("email_id");
                    activity.customerMobile = objects.getString("mobile_no");
                    activity.stateName = objects.getString("state_name");
                    activity.cityName = objects.getString("city_name");
                    activity.ticketSource = objects.getString("ticket_source");
                    activity.solvingPerson = objects.getString("SolvingPerson");
                    //storing each item data to arraylist
                    ReportItem reportItem = new ReportItem();
                    reportItem.setSrNo(activity.itemIndex);
                    reportItem.setTicketId(activity.ticketId);
                    // The setters do not follow the JSON keys: the ticket status goes to
                    // setReference and the state name to setGroupTicket.
                    reportItem.setReference(activity.ticketStatus);
                    reportItem.setRequesterName(activity.requesterName);
                    reportItem.setGroup(activity.remark);
                    reportItem.setStatus(activity.resolution);
                    reportItem.setEmail(activity.customerEmail);
                    reportItem.setMobileNo(activity.customerMobile);
                    reportItem.setGroupTicket(activity.stateName);
                    reportItem.setCity(activity.cityName);
                    reportItem.setTicketSource(activity.ticketSource);
                    reportItem.setAssignedTo(activity.solvingPerson);
                    reportItem.setAssignedToDpt(toDept);
                    reportItem.setVariance(variance);
                    reportItem.setMasterSla(masterSla);
                    reportItem.setCreatedDate(createdDate);

                    // Appends to the list that fetchReport created, so fetchReport must run before
                    // the response arrives.
                    activity.reportItems.add(reportItem);
                }
                // Each successful response installs a new adapter, replacing any earlier one.
                activity.reportAdapter = new ReportAdapter(activity, activity.reportItems);
                activity.reportRecycler.setAdapter(activity.reportAdapter);

            } else {
                // A non-"1" status is expected to carry "errormessage"; if it is missing, the
                // catch below shows the toast instead.
                String errorMessage = jsonObject.getString("errormessage");
                activity.showErrorDialog(errorMessage);
            }
        } catch (JSONException e) {
            // Parse failures are logged and told to the user as the request error listener does.
            e.printStackTrace();
            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_LONG).show();
        }
    }
}
