/*
 * Hands the business audit choice to the audit screen through shared preferences. The launched
 * intent carries no extras, so formId and formData are the only values passed along, and the
 * homepage closes afterwards.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.common.AppHelper;

/**
 * Opens the shared audit screen for form 55 via preferences.
 */
class HomepageBusinessAuditClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageBusinessAuditClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "55");
      // formData is the button's visible label, so changing that text changes what is stored.
      editor.putString("formData", this.activity.businessAuditFoButton.getText().toString());
      // commit() writes synchronously, so formId "55" and this label's text are stored before
      // AdminAuditActivity1 is launched.
      editor.commit();
      Intent intent = new Intent(this.activity, AdminAuditActivity1.class);
      this.activity.startActivity(intent);
      // Runs after startActivity, so the homepage closes only once the next screen has been
      // requested.
      AppHelper.closeActivity(this.activity);
   }
}
