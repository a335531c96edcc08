/*
 * Tap handler on the clearance date field of DeclarationLetterActivity. showDialog(1) makes the
 * activity build, through onCreateDialog, a date picker seeded from clearanceYear, clearanceMonth
 * and clearanceDay.
 */
package com.selravex.admin.declarationPage;

import android.view.View;

/**
 * Opens dialog 1 of the activity.
 */
class ClearanceDateClickListener implements View.OnClickListener {

    /**
     * Held so the click can reach the activity's showDialog; the listener keeps the activity for
     * as long as the view keeps the listener.
     */
    final DeclarationLetterActivity activity;

    ClearanceDateClickListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id 1 must match a case the activity's onCreateDialog handles.
        activity.showDialog(1);
    }
}
