package com.selravex.admin.auditPage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.common.AppHelper;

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
        // commentList sets the loop bound. subcategoryIds, names and statuses need at least as many
        // entries, or get throws.
        for (int a=0;a<this.activity.commentList.size();a++) {
            // e.g. category "3", form "9", subcategory "12", franchise "F1", month "M2" gives
            // "3-912F1M2-subcatname", the key AdminAuditActivity2 loads.
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subCategoryIds.get(a)+
                            this.activity.selectedFranchise+this.activity.monthYear+"-subcatname",
                    this.activity.subCategoryNames.get(a));
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subCategoryIds.get(a)+
                            this.activity.selectedFranchise+this.activity.monthYear+"-subcatstatus",
                    this.activity.statusList.get(a));
            eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.subCategoryIds.get(a)+
                            this.activity.selectedFranchise+this.activity.monthYear+"-subcatcomment",
                    this.activity.commentList.get(a));
        }
        eds.putString(this.activity.categoryId+"-"+this.activity.formId+this.activity.selectedFranchise+this.activity.monthYear+"-donebyuser","true");
        // The count key has no franchise or month in it, so each save overwrites the last for
        // this category and form.
        eds.putString(this.activity.categoryId+this.activity.formId+"-length",String.valueOf(this.activity.commentList.size()));
        eds.commit();

        // Both commits are synchronous and finish first, so the category page reads the updated
        // values.
        Intent intent = new Intent(this.activity, AuditPagecategory.class);
        this.activity.startActivity(intent);
        AppHelper.closeActivity(this.activity);
    }
}
