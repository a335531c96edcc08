/*
 * Opens the warehouse audit screen from the homepage. It stores form id "86" and the button label
 * through a synchronous preferences commit, starts WarehouseAuditActivity, and then closes the
 * homepage through AppHelper.
 */
package com.selravex.admin.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.common.AppHelper;

class HomepageWarehouseAuditClickListener implements View.OnClickListener {
   final HomepageActivity activity;

   HomepageWarehouseAuditClickListener(HomepageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SharedPreferences.Editor editor = this.activity.preferences.edit();
      editor.putString("formId", "86");
      editor.putString("formData", this.activity.warehouseAuditFoButton.getText().toString());
      editor.commit();
      Intent intent = new Intent(this.activity, WarehouseAuditActivity.class);
      this.activity.startActivity(intent);
      AppHelper.closeActivity(this.activity);
   }
}
