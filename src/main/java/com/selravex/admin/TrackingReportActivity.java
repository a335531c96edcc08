/*
 * Report screen where the user picks a from and a to date, runs a search and sees the returned
 * tickets in a list. Both dates start as today. onCreateDialog builds the pickers, and their
 * listeners call updateFromDate or updateToDate to build month-day-year strings. fetchReport puts
 * those strings, the employee id, the user name and the token into a GET URL and queues a
 * TrackingRequest. TrackingResponseListener then fills reportItems and sets the adapter, writing
 * the activity's per-ticket fields as it parses.
 */
package com.selravex.admin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;
import com.selravex.admin.helperclass.ReportAdapter;
import com.selravex.admin.helperclass.ReportItem;

import java.util.ArrayList;
import java.util.Calendar;

public class TrackingReportActivity extends AppCompatActivity {
    int dialogState = 0; //represent status of dialog.
    /**
     * Date parts as Calendar and DatePicker supply them; the month is zero-based, so 0 means
     * January.
     */
    int fromYear;
    int fromMonth;
    int fromDay;
    int toYear;
    int toMonth;
    int toDay;
    /**
     * Two-digit month text that the update methods build from the zero-based month fields.
     */
    String fromMonthText = "";
    String toMonthText = "";
    String fromDate = "";
    String toDate = "";
    /**
     * Response status written by TrackingResponseListener; "1" selects the success path.
     */
    String status = "";
    String formId = "";
    String itemIndex = "";//position of the item in the response list
    String ticketId = "";//id assigned to each ticket
    String ticketStatus = "";//ticket status
    String remark = ""; //remark
    String resolution = "";//resolution
    /**
     * These fields, like ticketId above, are overwritten for each ticket during parsing and hold
     * the last ticket's values afterwards.
     */
    String requesterName = "";
    String customerEmail = "";
    String customerMobile = "";
    String stateName = "";
    String cityName = "";
    String ticketSource = "";
    String solvingPerson = "";

    /**
     * The picker onCreateDialog built last; it is returned again for any unknown id.
     */
    DatePickerDialog datePicker;
    TextView searchText;
    TextView dateFromText;
    TextView dateToText;
    SharedPreferences prefs;
    /**
     * Replaced on every fetchReport; the response and error listeners dismiss it.
     */
    LoadingDialog progressDialog;
    RecyclerView reportRecycler;
    ReportAdapter reportAdapter;
    /**
     * A new list for each search; the response listener appends to it.
     */
    ArrayList<ReportItem> reportItems;


    /**
     * Both listeners hold this activity and write its date fields directly before calling the
     * matching update method.
     */
    private DatePickerDialog.OnDateSetListener fromDateListener = new FromDateListener(this);
    private DatePickerDialog.OnDateSetListener toDateListener = new ToDateListener(this);

    /**
     * Shows the message in the error dialog layout, where the button only dismisses.
     * TrackingResponseListener calls it when the status is not "1".
     */
    void showErrorDialog(String errorMessage) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_error_dialog_design1);
        TextView dialogText = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView dismissButton = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.image_view_dialog);
        dialogText.setText(errorMessage);
        dismissButton.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Uses the same dialog pattern with the other layout, but its button goes to
     * LogoutClickListener.
     */
    private void showLogoutDialog(String errorMessage) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_error_dialog_design);
        TextView dialogText = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView dismissButton = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.image_view_dialog);
        dialogText.setText(errorMessage);
        dismissButton.setOnClickListener(new LogoutClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Turns the zero-based fromMonth into two-digit text and shows the result. A month outside 0
     * to 11 keeps the previous fromMonthText.
     */
    final void updateFromDate() {
        switch (fromMonth) {

            case 0:
                fromMonthText = "01";
                break;
            case 1:
                fromMonthText = "02";
                break;
            case 2:
                fromMonthText = "03";
                break;
            case 3:
                fromMonthText = "04";
                break;

            case 4:
                fromMonthText = "05";
                break;
            case 5:
                fromMonthText = "06";
                break;
            case 6:
                fromMonthText = "07";
                break;
            case 7:
                fromMonthText = "08";
                break;
            case 8:
                fromMonthText = "09";
                break;
            case 9:
                fromMonthText = "10";
                break;
            case 10:
                fromMonthText = "11";
                break;
            case 11:
                fromMonthText = "12";
                break;
            default:
                break;
        }

        // Day and year are not zero-padded, so month 0 and day 5 give "01-5-" followed by the
        // year.
        fromDate = fromMonthText + "-" + fromDay + "-" + fromYear;
        dateFromText.setText(fromDate);
    }

    /**
     * Same month mapping as updateFromDate, applied to the end date.
     */
    final void updateToDate() {
        switch (toMonth) {
            case 0:
                toMonthText = "01";
                break;
            case 1:
                toMonthText = "02";
                break;
            case 2:
                toMonthText = "03";
                break;
            case 3:
                toMonthText = "04";
                break;

            case 4:
                toMonthText = "05";
                break;
            case 5:
                toMonthText = "06";
                break;
            case 6:
                toMonthText = "07";
                break;
            case 7:
                toMonthText = "08";
                break;
            case 8:
                toMonthText = "09";
                break;
            case 9:
                toMonthText = "10";
                break;
            case 10:
                toMonthText = "11";
                break;
            case 11:
                toMonthText = "12";
                break;
            default:
                break;
        }

        // Uses the same format as fromDate, because both are placed into the search URL path.
        toDate = toMonthText + "-" + toDay + "-" + toYear;
        dateToText.setText(toDate);
    }

    /**
     * Must run before any date update, since updateFromDate and updateToDate write to these
     * labels.
     */
    void initViews() {
        dateFromText = (TextView) findViewById(R.id.date_from_tv);
        dateToText = (TextView) findViewById(R.id.date_to_tv);
        searchText = (TextView) findViewById(R.id.search_tv);
        dateFromText.setOnClickListener(new FromDateClickListener(this));
        dateToText.setOnClickListener(new ToDateClickListener(this));
        searchText.setOnClickListener(new SubmitClickListener(this));
    }

    public void fetchReport() {
        String userID = prefs.getString("username", "");
        String token = prefs.getString("st_Token", "");
        // A fresh list each time, so results from an earlier search are dropped.
        reportItems = new ArrayList<ReportItem>();
        // The segments run in a fixed order: employee id, from date, to date, the fixed values "2"
        // and two single quotes, user name, then token. The token is also sent in the
        // Authorization header by TrackingRequest.
        String url = "https://wcf.tracker.example/FO.svc/field_officer_region_complaint_search/" +
                prefs.getString("employee_id", "") + "/" + fromDate + "/" + toDate + "/2/''/" + userID + "/" + token;
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so it stays until one of the listeners dismisses it.
        progressDialog.show();
        try {
            RequestQueue queue = Volley.newRequestQueue(this);
            Request<String> reportRequest = new TrackingRequest(this, Request.Method.GET, url, new TrackingResponseListener(this), new TrackingErrorListener(this), token);
            reportRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            reportRequest.setShouldCache(false);
            queue.add(reportRequest);
        } catch (Exception e) {
            // Exceptions while queueing the request are only printed.
            e.printStackTrace();
        }

    }

    /**
     * The default back handling runs first; then the home screen is started and AppHelper closes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(TrackingReportActivity.this, HomepageActivity.class));
        AppHelper.closeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_report);
        prefs = AppHelper.getAppPreferences(getApplicationContext());
        formId = prefs.getString("formId", "");
        //both dates default to today
        Calendar fromCalendar = Calendar.getInstance();
        fromYear = fromCalendar.get(Calendar.YEAR);
        fromMonth = fromCalendar.get(Calendar.MONTH);
        fromDay = fromCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar toCalendar = Calendar.getInstance();
        toYear = toCalendar.get(Calendar.YEAR);
        toMonth = toCalendar.get(Calendar.MONTH);
        toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
        // The labels and click listeners are wired here; the recycler gets its adapter only when a
        // successful response arrives.
        initViews();
        reportRecycler = (RecyclerView) findViewById(R.id.report_recycler_view);
        reportRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        reportRecycler.setLayoutManager(mLayoutManager);
    }

    /**
     * Id 0 builds the from picker and id 1 the to picker, each opened on the date currently stored
     * for it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                datePicker = new DatePickerDialog(this, fromDateListener, fromYear, fromMonth, fromDay);
                dialogState = 1;
                return datePicker;
            case 1:
                datePicker = new DatePickerDialog(this, toDateListener, toYear, toMonth, toDay);
                dialogState = 1;
                return datePicker;
        }
        //other ids get the last created picker
        return datePicker;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * action_back reuses onBackPressed, so it also ends on the home screen; menuHome goes home
     * without the default back step; logout asks for confirmation first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_back:
                onBackPressed();
                return true;
            case R.id.menuHome:
                startActivity(new Intent(TrackingReportActivity.this, HomepageActivity.class));
                AppHelper.closeActivity(this);
                return true;
            case R.id.menuLogout:
                showLogoutDialog("Are you sure want to Logout");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
