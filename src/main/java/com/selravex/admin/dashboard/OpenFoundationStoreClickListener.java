package com.selravex.admin.dashboard;

import android.view.View;

class OpenFoundationStoreClickListener implements View.OnClickListener{
    final HomepageActivity activity;
    OpenFoundationStoreClickListener(HomepageActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view){
        // Uses the same fixed package name as the app-launch listener, passed to openApp, which
        // opens the store page when the app is missing.
        activity.openApp("com.galwayfoundation.galwayfoundation");
    }
}
