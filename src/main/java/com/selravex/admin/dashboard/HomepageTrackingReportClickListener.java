/*
 * Opens the tracking report from the homepage. It stores form id "-1" and the button label in
 * preferences before starting TrackingReportActivity. Because commit is synchronous, both values
 * are saved first, and then the homepage is closed.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.TrackingReportActivity;
import com.selravex.admin.common.AppHelper;

class HomepageTrackingReportClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageTrackingReportClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "-1");
      editor.putString("formData", this.activity.comTrackingFoButton.getText().toString());
      editor.commit();
      Intent intent = new Intent(this.activity, TrackingReportActivity.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
