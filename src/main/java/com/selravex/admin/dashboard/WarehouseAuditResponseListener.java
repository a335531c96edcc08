package com.selravex.admin.dashboard;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills WarehouseAuditActivity from the audit search reply and sets which views show for the
 * record's status.
 */
class WarehouseAuditResponseListener implements d.a.a.s.b_2<String> {
    final WarehouseAuditActivity activity;

    WarehouseAuditResponseListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        // Dismissed before parsing, so the dialog closes whether or not the reply parses.
        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();

        try {
            activity.placeholderView.setVisibility(View.GONE);
            JSONObject result = new JSONObject(response);

            // A missing "list" key throws and goes to the catch block, and the only view change
            // made is the hidden placeholder.
            JSONArray jsonArray = result.getJSONArray("list");

            if (jsonArray.length() > 0) {
                // Only the first entry is read. Any further entries are ignored.
                JSONObject object = jsonArray.getJSONObject(0);
                // Keys are case-sensitive, for example "ExcessAmtC" next to "shortAmtC". Any
                // missing key throws, so the later fields and showDetails are skipped.
                activity.shortAmtC = object.getString("shortAmtC");
                activity.excessAmtC = object.getString("ExcessAmtC");
                activity.shortAmtR = object.getString("shortAmtR");
                activity.excessAmtR = object.getString("ExcessAmtR");
                activity.reason = object.getString("reason");
                activity.checklistAttach1 = object.getString("checklist_attach1");
                activity.stocksheetAttach1 = object.getString("stocksheet_attach1");
                activity.appPath = object.getString("appPath");
                activity.checklistAttach2 = object.getString("checklist_attach2");
                activity.stocksheetAttach2 = object.getString("stocksheet_attach2");
                activity.status = object.getString("status_");
                activity.auditReason = object.getString("audit_reason");
                activity.auditStatus = object.getString("audit_status");
                activity.detailsView.setVisibility(View.VISIBLE);


                // Status "0" makes the record editable, with upload views and the save button. Any
                // other value shows the attachments read-only.
                if (activity.status.equalsIgnoreCase("0")) {
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.detailsView.setVisibility(View.VISIBLE);
                    activity.attachmentsView.setVisibility(View.VISIBLE);
                    activity.checklistUploadView.setVisibility(View.VISIBLE);
                    activity.stocksheetUploadView.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                } else {
                    activity.checklistUploadView.setVisibility(View.GONE);
                    activity.stocksheetUploadView.setVisibility(View.GONE);
                    activity.attachmentsView.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.GONE);

                }

                activity.showDetails();

            } else {
                // If "msg" is absent this throws, so showNoRecord runs only when the reply carries
                // it.
                result.getString("msg");
                activity.showNoRecord();
            }

        } catch (JSONException e) {

            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
