package com.selravex.admin.auditPage;

import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selravex.admin.util.AppHelper;

import d.a.a.s.b_2;

class AuditResponseListener implements b_2<String> {
    final AuditPagecategory page;
    AuditResponseListener(AuditPagecategory page){
        this.page = page;
    }
    @Override
    public void a(String res) {
        // The dialog closes before parsing, so it closes on every outcome.
        if(page.progressDialog.isShowing())
        {page.progressDialog.dismiss();}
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
                // whatever page.preferences already holds for the writes below.
                page.preferences = AppHelper.getPreferences(page.getApplicationContext());
                SharedPreferences.Editor editor = page.preferences.edit();
                // drop every cached entry that belongs to this audit
                Map<String, ?> keys = page.preferences.getAll();
                for(Map.Entry<String, ?> entry : keys.entrySet())
                {
                    // This is a substring match, so audit id 12 also removes keys that contain 123
                    // or 412.
                    if(entry.getKey().contains(String.valueOf(page.auditId)))
                    {
                        editor.remove(entry.getKey());
                    }
                }
                editor.commit();
                page.showResultMessage(obj.getString("msg"));
            }
            SharedPreferences.Editor editor = page.preferences.edit();
            // These keys are reset after either outcome. The audit, category and subcategory ids
            // are joined with no separator.
            editor.putString(page.userId+"-"+page.auditId+page.categoryId+page.subCategoryId+"-donebyuser","");
            editor.putString("data-"+page.auditId+page.categoryId+page.subCategoryId+"-check","");
            editor.putString("commonRes-"+page.auditId+page.categoryId+page.subCategoryId,"");
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
            if(page.progressDialog.isShowing())
            {
                page.progressDialog.dismiss();
            }
        }
    }
}
