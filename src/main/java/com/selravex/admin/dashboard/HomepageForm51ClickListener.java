package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.util.AppHelper;

/**
 * Opens the shared audit screen for form 51, passing the form through preferences.
 */
class HomepageForm51ClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageForm51ClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "51");
      editor.putString("formData", this.activity.form51Label.getText().toString());
      // commit() writes synchronously, so formId "51" and the label text are stored before
      // AdminAuditActivity1 is launched.
      editor.commit();
      b.p.H.a(this.activity.rootLayout);
      Intent intent = new Intent(this.activity, AdminAuditActivity1.class);
      this.activity.startActivity(intent);
      AppHelper.applyTransition(this.activity);
   }
}
