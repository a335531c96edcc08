/*
 * Opens the declaration letter screen from the homepage. It stores form id "70" and the button's
 * label in the activity's shared preferences, starts DeclarationLetterActivity, and then closes
 * the homepage through AppHelper.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.declarationPage.DeclarationLetterActivity;
import com.selravex.admin.common.AppHelper;

class HomepageDeclarationLetterClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageDeclarationLetterClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "70");
      editor.putString("formData", this.activity.decLetterFoButton.getText().toString());
      // commit writes synchronously, so both values are stored before the new screen starts.
      editor.commit();
      Intent intent = new Intent(this.activity, DeclarationLetterActivity.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
