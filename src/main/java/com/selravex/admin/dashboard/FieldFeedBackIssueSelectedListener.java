/*
 * Spinner callback for the Yes/No question: it stores the chosen option on the activity and, for
 * Yes, builds a JSON body from the activity's token and user id and asks the activity to fetch
 * issue types from a fixed URL.
 */
package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

class FieldFeedBackIssueSelectedListener implements AdapterView.OnItemSelectedListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackIssueSelectedListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    // Answering "Yes" loads the issue types.
    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes options, which must line up with the spinner's items.
        activity.leaderChoice = activity.options[i];
        String body;
        // Matched ignoring case, so "yes" also starts the fetch; any other answer leaves the issue
        // types as they were.
        if (activity.leaderChoice.equalsIgnoreCase("Yes")) {
            // Example: {"TokenData":"t","TokenID":"i","remark_id":8,"spmode":4}.
            body = "{\"TokenData\":\"" + activity.token + "\",\"TokenID\":\"" + activity.userId + "\",\"remark_id\":8,\"spmode\":4}";
            activity.fetchIssueTypes("https://wcf.example/FO.svc/get_issue_types_search", body);
        } else {
            activity.leaderChoice.equalsIgnoreCase("No");
        }
    }

    /**
     * Nothing selected keeps the previous leaderChoice.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
