/*
 * Opens the field feedback form from the homepage. It stores form id "87" and the button label
 * with a synchronous preferences commit, starts FieldFeedBackActivity, and then closes the
 * homepage.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.common.AppHelper;

class HomepageFieldFeedbackClickListener implements View.OnClickListener {
   final  HomepageActivity activity;

   HomepageFieldFeedbackClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "87");
      editor.putString("formData", this.activity.fieldFeedbackFoButton.getText().toString());
      editor.commit();
      Intent intent = new Intent(this.activity, FieldFeedBackActivity.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
