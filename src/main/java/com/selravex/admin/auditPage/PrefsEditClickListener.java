/*
 * Click listener that calls edit() on the audit page's shared preferences.
 */
package com.selravex.admin.auditPage;

import android.view.View;

class PrefsEditClickListener implements View.OnClickListener{
    final AuditPagecategory page;

    PrefsEditClickListener(AuditPagecategory page){
        this.page = page;
    }
    @Override
    public void onClick(View view){
        page.prefs.edit();
    }
}
