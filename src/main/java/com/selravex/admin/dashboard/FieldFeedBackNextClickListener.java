/*
 * Distributor search handler: a month/year must have been chosen and the trimmed ID or mobile
 * field must be non-empty. Only then does it store the search URL and call searchDetails with the
 * ID and "false". Each failed check shows an error dialog and sends nothing.
 */
package com.selravex.admin.dashboard;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class FieldFeedBackNextClickListener implements View.OnClickListener {
    final FieldFeedBackActivity activity;

    FieldFeedBackNextClickListener(FieldFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label's text, not currentYear or currentMonth, decides whether a month/year was
        // chosen.
        String date = activity.monthYearView.getText().toString();
        // Stored on the activity even when a check fails, so searchId always holds the last value
        // typed.
        activity.searchId = activity.idMobileField.getText().toString().trim();

        // If the label still holds its placeholder text, no month/year was picked. This check runs
        // before the ID check.
        if (!date.equalsIgnoreCase("Choose Month/Year")){

            // The ID was trimmed, so input of only spaces counts as empty and shows the prompt.
            if(!activity.searchId.equalsIgnoreCase("")){
                activity.franchiseeUrl = "https://wcf.fieldapp.example/FO.svc/Proc_fo_get_distributor_detail_by_id_search";
                activity.searchDetails(activity.franchiseeUrl, activity.searchId, "false");
            }else{
                AppHelper.showErrorDialog(activity, "Please enter ID or mobile number");
            }

        } else {
            AppHelper.showErrorDialog(activity, "Please select month/year first");
        }

    }

}
