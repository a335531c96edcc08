/*
 * Receives the audit search reply for AuditPagecategory, stores it and decides which reply the
 * page shows. It records fo_status from the first row and removes this audit's drafts when that
 * status is "1". It always saves the new reply under "commonRes" and under the
 * form-franchise-month key. It then calls showResponse with the new reply, or with an earlier
 * scoped copy when both a "-check" marker and that copy exist. A reply that cannot be parsed leads
 * to showMessageDialog.
 */
package com.selravex.admin.auditPage;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * Caches the status reply under "commonRes" and under a scoped key. The scoped key joins audit
 * status id, franchise and month with no separator, e.g. "commonRes-" + "4" + "F1" + "M2" gives
 * "commonRes-4F1M2".
 */
class AuditSearchResponseListener implements Response.Listener<String> {
    final AuditPagecategory activity;
    AuditSearchResponseListener(AuditPagecategory activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before parsing, so it closes on every reply, including a
        // malformed one.
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        try {
            JSONObject reader = new JSONObject(response);
            // An empty "msg" array throws here and ends up in the catch, like malformed JSON, so
            // a message is shown.
            JSONArray array = reader.getJSONArray("msg");
            // fo_status is read from the first row only; a row without it throws and leads to the
            // message dialog.
            JSONObject object = array.getJSONObject(0);
            AuditPagecategory owner = activity;
            owner.foStatus = object.getString("fo_status");
            // fo_status "1": the drafts of this audit are removed. Only the exact keys of its form,
            // franchise and month match, so other audits keep theirs.
            if (owner.foStatus.equalsIgnoreCase("1")) {
                SharedPreferences.Editor eds = owner.prefs.edit();
                SharedPreferences prefs = owner.prefs;
                // draftKeys parses the reply again, and its JSONException reaches the same catch.
                Set<String> draftKeys = owner.draftKeys(response);
                // Removals are only queued. The puts below go into the same commit and win for
                // their own keys, so the fresh reply is kept.
                for (String k : prefs.getAll().keySet()) {
                    if (draftKeys.contains(k)) {
                        eds.remove(k);
                    }
                }
                eds.putString("commonRes", response);
                // The scoped key joins formId, franchise and month; form "5", "F1" and "M2" give
                // "commonRes-5F1M2".
                eds.putString("commonRes-" + owner.formId + owner.franchiseCode + owner.monthYear, response);
                eds.commit();
                owner.showResponse(response, true);
                return;
            }

            // foStatus != "1": try to use cached response, else save and show
            SharedPreferences prefs = owner.prefs;
            // The old scoped reply is shown only when both the "-check" marker and that reply
            // exist. Every branch still stores the new reply.
            String dataCheck = prefs.getString("data-" + owner.formId + owner.franchiseCode + owner.monthYear + "-check", "");
            if (dataCheck == null || dataCheck.equals("")) {
                SharedPreferences.Editor eds = owner.prefs.edit();
                eds.putString("commonRes", response);
                eds.putString("commonRes-" + owner.formId + owner.franchiseCode + owner.monthYear, response);
                eds.commit();
                owner.showResponse(response, true);
                return;
            }

            // dataCheck present
            SharedPreferences prefs2 = owner.prefs;
            // localRes is read before the put below overwrites the key, which is why it still
            // holds the earlier reply.
            String localRes = prefs2.getString("commonRes-" + owner.formId + owner.franchiseCode + owner.monthYear, "");
            if (localRes == null || localRes.equals("")) {
                SharedPreferences.Editor eds = owner.prefs.edit();
                eds.putString("commonRes", response);
                eds.putString("commonRes-" + owner.formId + owner.franchiseCode + owner.monthYear, response);
                eds.commit();
                owner.showResponse(response, true);
                return;
            }

            SharedPreferences.Editor eds = owner.prefs.edit();
            eds.putString("commonRes", response);
            eds.putString("commonRes-" + owner.formId + owner.franchiseCode + owner.monthYear, response);
            eds.commit();
            // The earlier reply is shown with false, while the new one has already replaced it in
            // storage. The next load therefore shows this fetched reply.
            owner.showResponse(localRes, false);
            return;
        } catch (JSONException e) {
            // malformed response: the user is told
            activity.showMessageDialog("Something went wrong!!! Try Again");
            return;
        }
    }

}
