/*
 * Click listener that asks the home page activity to open the app with a fixed package name
 * through openApp.
 */
package com.selravex.admin.dashboard;

import android.view.View;

class OpenFoundationAppClickListener implements View.OnClickListener{
    final HomepageActivity activity;
    OpenFoundationAppClickListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        activity.openApp("com.galwayfoundation.galwayfoundation");
    }
}
