/*
 * Click handler that saves form id 57 and the VC audit button's label under "formId" and
 * "formData" in shared preferences, then opens AdminAuditActivity1 and closes the homepage.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.common.AppHelper;

class HomepageVcAuditClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageVcAuditClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "57");
      editor.putString("formData", this.activity.vcAuditFoButton.getText().toString());
      // commit() blocks until the edit is stored, so form 57 and the label are saved before the
      // audit screen starts.
      editor.commit();
      Intent intent = new Intent(this.activity, AdminAuditActivity1.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
