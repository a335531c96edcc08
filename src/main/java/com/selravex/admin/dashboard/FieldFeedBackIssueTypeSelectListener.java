package com.selravex.admin.dashboard;

import android.view.View;
import android.widget.AdapterView;

class FieldFeedBackIssueTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final FieldFeedBackActivity activity;

    FieldFeedBackIssueTypeSelectListener(FieldFeedBackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    // Answering "Yes" loads the issue types.
    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes options, which must line up with the spinner's items.
        activity.leaderChoice = activity.options[i];
        String body;
        if (activity.leaderChoice.equalsIgnoreCase("Yes")) {
            // Example: {"TokenData":"t","TokenID":"i","remark_id":8,"spmode":4}.
            body = (new StringBuilder()).append("{\"TokenData\":\"").append(activity.token).append("\",\"TokenID\":\"").append(activity.userId).append("\",").append("\"remark_id\":8,").append("\"spmode\":4}").toString();
            activity.fetchLeaders("https://wcf.example/FO.svc/get_issue_types_search", body);
        } else {
            activity.leaderChoice.equalsIgnoreCase("No");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
