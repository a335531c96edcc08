/*
 * Search button handler of AdminAuditActivity1. It checks that a month was chosen and copies the
 * screen's franchise, month code, audit status id and reason into the preferences that
 * AuditPagecategory reads in onCreate. It then opens that page and closes the current one.
 */
package com.selravex.admin.auditPage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.common.AppHelper;

class AuditSearchClickListener implements View.OnClickListener {
    final AdminAuditActivity1 activity;
    AuditSearchClickListener(AdminAuditActivity1 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The placeholder text means no month was picked yet. Only after a pick are the selections
        // saved and the category page opened.
        if (!this.activity.monthYearButton.getText().toString().equalsIgnoreCase("Choose Month/Year")) {
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString("st_selected_fran", this.activity.selectedFranchise);
            editor.putString("month_year", this.activity.yearMonthCode);
            editor.putString("stSelAuditStatusID", this.activity.auditStatusId);
            editor.putString("stReason", this.activity.reason);
            // Cleared here. Saving audit details sets it to "AuditDetails" instead.
            editor.putString("coming_from", "");
            // commit writes synchronously, so the values are stored before AuditPagecategory reads
            // them.
            editor.commit();
            Intent intent =  new Intent(this.activity, AuditPagecategory.class);
            this.activity.startActivity(intent);
            AppHelper.closeActivity(this.activity);
        } else {
            AppHelper.showErrorDialog(this.activity, "Please select Month/Year first");
        }
    }
}
