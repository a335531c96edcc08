/*
 * Turns the franchisee spinner selection into a code on the activity, by reading the codes array
 * at the selected position.
 */
package com.selravex.admin.declarationPage;

import android.view.View;
import android.widget.AdapterView;

class FranchiseeSelectedListener implements AdapterView.OnItemSelectedListener {
    final DeclarationLetterActivity activity;

    FranchiseeSelectedListener(DeclarationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the names adapter, and the codes array was filled at the same indices, so
        // they stay aligned.
        activity.franchiseeCode = activity.franchiseeCodes[pos];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
