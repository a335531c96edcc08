package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import android.view.View;

import com.selravex.admin.common.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the declaration search reply. It closes the progress dialog, hides the placeholder and
 * marks that a search was made. It then parses the JSON: when status is "1", it copies the record
 * fields from the "msg" array into the activity, chooses which views to show from the record's own
 * "status_", and calls showDetails. Any other status calls showNoRecord. A parse failure shows an
 * error dialog.
 */
class DeclarationSearchResponseListener implements Response.Listener<String> {

    final DeclarationLetterActivity activity;

    DeclarationSearchResponseListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if (this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
        this.activity.placeholderView.setVisibility(View.GONE);
        // Set before parsing, so it is true even when the reply is a no-record reply or cannot be
        // parsed.
        activity.searched = true;

        try {
            JSONObject result = new JSONObject(response);
            String status = result.getString("status");

            // Status is compared as text, so anything but "1" (including "0" or "true") goes to
            // showNoRecord.
            if (status.equalsIgnoreCase("1")) {
                // "msg" is an array only here; other replies carry a text.
                JSONArray jsonArray = result.getJSONArray("msg");

                // Each entry overwrites the same activity fields, so with several entries the last
                // one wins. With an empty array the fields keep whatever values they had before.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Keys are case-sensitive and mixed as sent ("shortAmtC" but "ExcessAmtC"). A
                    // missing key makes getString throw, which jumps to the catch block with the
                    // fields partly updated.
                    activity.shortAmtC = object.getString("shortAmtC");
                    activity.excessAmtC = object.getString("ExcessAmtC");
                    activity.shortAmtR = object.getString("shortAmtR");
                    activity.excessAmtR = object.getString("ExcessAmtR");
                    activity.clearanceDate = object.getString("clearanceDate");
                    activity.remark = object.getString("remark");
                    activity.declarationLetterAttach = object.getString("DeclarationLetter_attach");
                    activity.acceptanceLetterAttach = object.getString("AcceptanceLetter_attach");
                    activity.status = object.getString("status_");
                    activity.auditReason = object.getString("audit_reason");
                    activity.auditStatus = object.getString("audit_status");
                }

                activity.detailsView.setVisibility(View.VISIBLE);


                // A record status of "0" shows both upload views and the save button. Any other
                // value keeps the attachments and letter views but hides the uploads and save.
                if (activity.status.equalsIgnoreCase("0")) {
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.detailsView.setVisibility(View.VISIBLE);
                    activity.attachmentsView.setVisibility(View.VISIBLE);
                    activity.declarationUploadView.setVisibility(View.VISIBLE);
                    activity.acceptanceUploadView.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.VISIBLE);
                    activity.declarationLetterView.setVisibility(View.VISIBLE);
                    activity.acceptanceLetterView.setVisibility(View.VISIBLE);
                } else {
                    activity.declarationUploadView.setVisibility(View.GONE);
                    activity.acceptanceUploadView.setVisibility(View.GONE);
                    activity.attachmentsView.setVisibility(View.VISIBLE);
                    activity.declarationLetterView.setVisibility(View.VISIBLE);
                    activity.acceptanceLetterView.setVisibility(View.VISIBLE);
                    activity.saveButton.setVisibility(View.GONE);

                }

                activity.showDetails();

            } else {
                activity.showNoRecord();
            }

        } catch (JSONException e) {

            // Usually a no-op, because the dialog was already dismissed at the top of onResponse.
            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
            e.printStackTrace();
            AppHelper.showErrorDialog(activity, "Something went wrong!!! Try Again");
        }

    }

}
