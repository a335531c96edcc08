/*
 * Volley success callback for the warehouse audit search. It closes the loading dialog, hides the
 * search layout, and reads the reply's "list" array. The first entry's fields are copied into
 * WarehouseAuditActivity, its "status_" decides which upload and save views show, and
 * fillSavedAudit then draws the saved audit. An empty list calls clearPage instead, and any JSON
 * error shows AppHelper's error dialog.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import com.android.volley.Response;
import com.selravex.admin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills WarehouseAuditActivity from the audit search reply and sets which views show for the
 * record's status.
 */
class WarehouseAuditSearchResponseListener implements Response.Listener<String> {
    final WarehouseAuditActivity activity;

    WarehouseAuditSearchResponseListener(WarehouseAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes whether or not the reply parses.
        if (this.activity.loadingDialog.isShowing())
            this.activity.loadingDialog.dismiss();

        try {
            activity.searchLayout.setVisibility(View.GONE);
            JSONObject result = new JSONObject(response);

            // A missing "list" key throws and goes to the catch block, and the only view change
            // made is the hidden placeholder.
            JSONArray jsonArray = result.getJSONArray("list");

            // An empty array means no saved record was found, and that case is handled in the else
            // branch.
            if (jsonArray.length() > 0) {
                // Only the first entry is read. Any further entries are ignored.
                JSONObject object = jsonArray.getJSONObject(0);
                // Keys are case-sensitive, for example "ExcessAmtC" next to "shortAmtC". Any
                // missing key throws, so the later fields and fillSavedAudit are skipped.
                activity.savedShortAmount = object.getString("shortAmtC");
                activity.savedExcessAmount = object.getString("ExcessAmtC");
                activity.savedShortAmountRetail = object.getString("shortAmtR");
                activity.savedExcessAmountRetail = object.getString("ExcessAmtR");
                activity.savedRemark = object.getString("reason");
                // The two checklist names and the two stocksheet names go to the declaration and
                // acceptance fields. appPath is stored separately as attachmentBaseUrl.
                activity.declarationFileName = object.getString("checklist_attach1");
                activity.acceptanceFileName = object.getString("stocksheet_attach1");
                activity.attachmentBaseUrl = object.getString("appPath");
                activity.declarationFileName2 = object.getString("checklist_attach2");
                activity.acceptanceFileName2 = object.getString("stocksheet_attach2");
                activity.status = object.getString("status_");
                activity.savedReason = object.getString("audit_reason");
                activity.savedAuditStatus = object.getString("audit_status");
                // Set before the status check, so a found record keeps the file details visible in
                // both branches.
                activity.fileDetailsLayout.setVisibility(View.VISIBLE);


                // Status "0" makes the record editable, with upload views and the save button. Any
                // other value shows the attachments read-only.
                if (activity.status.equalsIgnoreCase("0")) {
                    activity.saveTv.setVisibility(View.VISIBLE);
                    activity.fileDetailsLayout.setVisibility(View.VISIBLE);
                    activity.fileUploadLayout.setVisibility(View.VISIBLE);
                    activity.declarationUploadButton.setVisibility(View.VISIBLE);
                    activity.acceptanceUploadButton.setVisibility(View.VISIBLE);
                    activity.saveTv.setVisibility(View.VISIBLE);
                } else {
                    // For any status other than "0", the upload buttons and the save button are
                    // hidden, while fileUploadLayout stays on screen without them.
                    activity.declarationUploadButton.setVisibility(View.GONE);
                    activity.acceptanceUploadButton.setVisibility(View.GONE);
                    activity.fileUploadLayout.setVisibility(View.VISIBLE);
                    activity.saveTv.setVisibility(View.GONE);

                }

                // Runs only after every field above has been read and the view states have been
                // set, so it sees a fully filled activity.
                activity.fillSavedAudit();

            } else {
                // If "msg" is absent this throws, so clearPage runs only when the reply carries
                // it.
                result.getString("msg");
                // Example: the reply {"list":[],"msg":"No record"} reaches clearPage, while
                // {"list":[]} throws at getString and shows the error dialog instead.
                activity.clearPage();
            }

        } catch (JSONException e) {

            if (this.activity.loadingDialog.isShowing())
                this.activity.loadingDialog.dismiss();
            e.printStackTrace();
            AppHelper.showErrorDialog(activity, "Something went wrong!!! Try Again");
        }
    }
}
