/*
 * Reads the chosen month/year label, user name and token. It builds the declaration search URL and
 * passes it to searchDeclarations, or shows an error when no month/year has been chosen.
 */
package com.selravex.admin.declarationPage;

import android.view.View;

import com.selravex.admin.common.AppHelper;

class SearchClickListener implements View.OnClickListener {
    final DeclarationLetterActivity activity;

    SearchClickListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String date = activity.dateText.getText().toString();
        // Missing preferences default to empty strings, which leaves an empty path segment in the
        // URL.
        String fieldOfficerId = activity.preferences.getString("username", "");
        activity.token = activity.preferences.getString("st_Token", "");
        activity.inputText = activity.inputField.getText().toString();

        // The label still reading its prompt text (any case) means no month/year was picked.
        if (!date.equalsIgnoreCase("Choose Month/Year")) {
            // Path order is franchisee code, month, year, a fixed 1, user name, then token. The
            // token is also passed separately to searchDeclarations.
            String st_Url = "https://wcf.fieldapp.example/FO.svc/fo_declartion_search/" + activity.franchiseeCode + "/" + activity.month + "/" + activity.year + "/" + "1/" + fieldOfficerId + "/" + activity.token;
            activity.searchDeclarations(st_Url, activity.token);

        } else {
            AppHelper.showErrorDialog(activity, "Please select Month/Year first");
        }

    }

}
