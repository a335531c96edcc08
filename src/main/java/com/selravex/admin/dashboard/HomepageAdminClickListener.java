/*
 * Hands the admin choice to the audit screen through shared preferences. The launched intent
 * carries no extras, so formId and formData are the only values passed along. A delayed transition
 * is started on the admin layout before the homepage closes.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.transition.TransitionManager;

import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.common.AppHelper;

/**
 * Opens the shared audit screen for form 51, passing the form through preferences.
 */
class HomepageAdminClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageAdminClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "51");
      // formData is the button's visible label, so changing that text changes what is stored.
      editor.putString("formData", this.activity.adminFoButton.getText().toString());
      // commit() writes synchronously, so formId "51" and the label text are stored before
      // AdminAuditActivity1 is launched.
      editor.commit();
      // Any layout changes on adminLayout in the same frame are animated by this transition.
      TransitionManager.beginDelayedTransition(this.activity.adminLayout);
      Intent intent = new Intent(this.activity, AdminAuditActivity1.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
