/*
 * On click, trims the typed status reason into the page, then submits when the choice is "1" or
 * the reason is non-empty, and otherwise shows an error dialog.
 */
package com.selravex.admin.auditPage;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class AuditSubmitClickListener implements View.OnClickListener{
    final AuditPagecategory page;
    AuditSubmitClickListener(AuditPagecategory page){
        this.page = page;
    }
    @Override
    public void onClick(View view){
        page.statusReason = page.statusReasonInput.getText().toString().trim();
        if(page.yesNoChoice.equalsIgnoreCase("1"))
        {
            page.submitAudit();
        } else if(!page.statusReason.equalsIgnoreCase("")) {
            page.submitAudit();
        } else {
            AppHelper.showErrorDialog(page,"Please enter audit status reason");
        }
    }
}
