/*
 * Maps the Yes/No spinner choice to the activity's audit status code: "Yes" gives "1" and "No"
 * gives "2".
 */
package com.selravex.admin.declarationPage;

import android.view.View;
import android.widget.AdapterView;

class YesNoItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final DeclarationLetterActivity activity;

    YesNoItemSelectedListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes yesNoOptions, so that array must match the spinner's item order.
        String selection = this.activity.yesNoOptions[pos];

        // Any option other than Yes or No leaves auditStatus unchanged.
        if (selection.equalsIgnoreCase("Yes")) {
            activity.auditStatus = "1";
        } else if (selection.equalsIgnoreCase("No")){
            activity.auditStatus = "2";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
