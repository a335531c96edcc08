/*
 * Submit button handler for TrackingReportActivity: it shows a short "Date is required" toast when
 * fromDate or toDate is an empty string, and otherwise calls fetchReport.
 */
package com.selravex.admin;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
   final TrackingReportActivity activity;

   SubmitClickListener(TrackingReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
       if (activity.fromDate.equals("") || activity.toDate.equals("")) {
          Toast.makeText(this.activity, "Date is required", Toast.LENGTH_SHORT).show();
       }
       else {
          activity.fetchReport();
       }
   }
}
