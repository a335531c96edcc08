package com.selravex.admin.auditPage;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selravex.admin.common.AppHelper;

import com.android.volley.Response;

class AuditResponseListener implements Response.Listener<String> {
    final AuditPagecategory page;
    AuditResponseListener(AuditPagecategory page){
        this.page = page;
    }
    @Override
    public void onResponse(String res) {
        // The dialog closes before parsing, so it closes on every outcome.
        if(page.loadingDialog.isShowing())
        {page.loadingDialog.dismiss();}
        try {
            JSONObject jsonRootObject = new JSONObject(res);
            JSONArray jsonArray = jsonRootObject.getJSONArray("msg");
            // Only the first element of the "msg" array is read. An empty array throws
            // JSONException.
            JSONObject obj = jsonArray.getJSONObject(0);
            if(obj.getString("status").equals("1"))
            {
                page.showResultMessage(obj.getString("msg"));
            }else {
                // Preferences are reloaded only on this branch. The status "1" branch uses
                // whatever page.prefs already holds for the writes below.
                page.prefs = AppHelper.getAppPreferences(page.getApplicationContext());
                SharedPreferences.Editor editor = page.prefs.edit();
                // drop every cached entry that belongs to this audit
                Map<String, ?> keys = page.prefs.getAll();
                Set<String> draftKeys = page.draftKeys(page.prefs.getString("commonRes", "{}"));
                for(Map.Entry<String, ?> entry : keys.entrySet())
                {
                    // Only this audit's exact keys match, so other audits keep their drafts.
                    if(draftKeys.contains(entry.getKey()))
                    {
                        editor.remove(entry.getKey());
                    }
                }
                editor.commit();
                page.showResultMessage(obj.getString("msg"));
            }
            SharedPreferences.Editor editor = page.prefs.edit();
            // These keys are reset after either outcome. The form id, franchise and month are
            // joined with no separator.
            editor.putString(page.userId+"-"+page.formId+page.franchiseCode+page.monthYear+"-donebyuser","");
            editor.putString("data-"+page.formId+page.franchiseCode+page.monthYear+"-check","");
            editor.putString("commonRes-"+page.formId+page.franchiseCode+page.monthYear,"");
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            if(page.loadingDialog.isShowing())
            {
                page.loadingDialog.dismiss();
            }
            page.showMessageDialog("Something went wrong!!! Try Again");
        }
    }
}
