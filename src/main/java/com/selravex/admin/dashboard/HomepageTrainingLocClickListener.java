/*
 * Click handler that saves form id 56 and the training location button's label in the activity's
 * shared preferences, then starts AdminAuditActivity1 and closes the homepage through
 * AppHelper.closeActivity. The shared audit screen serves several buttons, and each button differs
 * only in the id and label it stores.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.common.AppHelper;

/**
 * Opens the shared audit screen for form 56 via preferences.
 */
class HomepageTrainingLocClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageTrainingLocClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "56");
      editor.putString("formData", this.activity.trainingLocFoButton.getText().toString());
      // commit() writes synchronously, so formId "56" and this label's text are stored before
      // AdminAuditActivity1 is launched.
      editor.commit();
      Intent intent = new Intent(this.activity, AdminAuditActivity1.class);
      this.activity.startActivity(intent);
      // Runs after startActivity, so the homepage is closed only once the audit screen has been
      // requested.
      AppHelper.closeActivity(this.activity);
   }
}
