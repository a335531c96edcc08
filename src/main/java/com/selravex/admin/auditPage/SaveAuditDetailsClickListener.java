package com.selravex.admin.auditPage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.util.AppHelper;

class SaveAuditDetailsClickListener implements View.OnClickListener {
    final AdminAuditActivity2 activity;
    SaveAuditDetailsClickListener(AdminAuditActivity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // e.g. category "3" and form "9" give "39_data", with no separator between them.
        String dataStatusKey = this.activity.categoryId+this.activity.formId+"_data";
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("edited_cat_id",this.activity.categoryId);
        editor.putString("coming_from","AuditDetails");
        editor.putString(dataStatusKey,"done");
        editor.commit();

        SharedPreferences.Editor eds = this.activity.prefs.edit();
        // comments sets the loop bound. subcategoryIds, names and statuses need at least as many
        // entries, or get throws.
        for (int a=0;a<this.activity.comments.size();a++) {
            // e.g. category "3", form "9", subcategory "12", status "4", franchise "F1" gives
            // "3-9124F1-subcatname".
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subcategoryIds.get(a)+
                            this.activity.auditStatusId+this.activity.franchiseCode+"-subcatname",
                    this.activity.subcategoryNames.get(a));
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subcategoryIds.get(a)+
                            this.activity.auditStatusId+this.activity.franchiseCode+"-subcatstatus",
                    this.activity.subcategoryStatuses.get(a));
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subcategoryIds.get(a)+
                            this.activity.auditStatusId+this.activity.franchiseCode+"-subcatcomment",
                    this.activity.comments.get(a));
        }
        eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.auditStatusId+this.activity.franchiseCode+"-donebyuser","true");
        // The count key has no status or franchise in it, so each save overwrites the last for
        // this category and form.
        eds.putString(this.activity.categoryId+this.activity.formId+"-length",String.valueOf(this.activity.comments.size()));
        eds.commit();

        // Both commits are synchronous and finish first, so the category page reads the updated
        // values.
        Intent intent = new Intent(this.activity, AuditPagecategory.class);
        this.activity.startActivity(intent);
        AppHelper.applyBackTransition(this.activity);
    }
}
