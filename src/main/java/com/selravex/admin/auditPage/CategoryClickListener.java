/*
 * Handles a tap on a category name. It stores the category id under "st_CatId", opens
 * AdminAuditActivity2, then closes the current screen.
 */
package com.selravex.admin.auditPage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.selravex.admin.common.AppHelper;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final String catId;
    CategoryClickListener(CategoryAdapter adapter, String catId) { this.adapter = adapter; this.catId = catId; }

    @Override
    public void onClick(View v) {
        this.adapter.prefs = AppHelper.getAppPreferences(this.adapter.context);
        SharedPreferences.Editor editor = this.adapter.prefs.edit();
        editor.putString("st_CatId", this.catId);
        // commit writes synchronously, so the id is stored before the next screen is started.
        editor.commit();
        Intent intent = new Intent(this.adapter.context, AdminAuditActivity2.class);
        this.adapter.context.startActivity(intent);
        // The adapter's context must be an Activity, or this cast throws.
        AppHelper.closeActivity((Activity) this.adapter.context);
    }
}
