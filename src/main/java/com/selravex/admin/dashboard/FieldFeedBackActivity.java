/*
 * Collects one field feedback entry on screen and sends it to a backend over Volley. onCreate
 * binds the views and loads the shared preferences; onResume then reads the stored credentials,
 * requests the franchisee list and attaches every spinner, date and button listener. Distributor
 * or leader lookup, issue type loading and saving are each a request method that first shows a
 * non-cancelable LoadingDialog and then queues a request with a 60-second timeout and caching off.
 * The separate listener and request classes all receive `this`, so the package-private fields here
 * act as state shared between them and the activity.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;

import java.util.Calendar;

public class FieldFeedBackActivity extends AppCompatActivity {
    
    /**
     * Each request method builds a new LoadingDialog and stores it here, so this field only ever
     * refers to the dialog from the most recent call.
     */
    LoadingDialog progressDialog;
    EditText amountField, remarksField, nameDistField, rankDistField, idMobileField, leaderNameField, leaderIdMobileField;
    SharedPreferences preferences;
    /**
     * The month-year pair is set by updateMonthYearText and the date pair by updateDateText; each
     * holds a three-letter month name and a two-digit month number.
     */
    String monthYearName = "", monthYearNumber = "", dateMonthNumber = "", dateMonthName = "";
    ArrayAdapter<String> remarkAdapter, franchiseeAdapter, issueAdapter;
    String[] remarkTexts, franchiseeNames, franchiseeCodes, remarkIds;
    TextView monthYearView, dateView, nextView, nextLeaderView, saveView;
    Spinner issueTypeSpinner, franchiseeSpinner, issueSpinner;
    RelativeLayout detailLayout;
    /**
     * The current* values are the initial date for both pickers and the input of
     * updateMonthYearText; the selected* values feed updateDateText. onResume sets both groups to
     * today.
     */
    int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay;
    /**
     * Built as {"Yes", "No"} in onResume and shown in issueSpinner.
     */
    String[] options;
    DatePickerDialog datePicker;
    /**
     * onCreateDialog sets this to 1 whenever it builds a picker; nothing else in this activity
     * reads it.
     */
    int dialogState = 0;
    StringRequest franchiseeRequest = null;
    /**
     * leaderChoice decides which branch validateForm takes, and dateText stays empty until a date
     * is formatted, which validateForm treats as "no date chosen".
     */
    String franchiseeUrl = "", franchiseeCode = "", leaderChoice = "", remarks = "", dateText = "", dateCompact = "", rankText = "", officerName = "", userName = "", monthYearText = "", amount = "", userId = "", leaderNameText = "", employeeId = "", leaderId = "", searchId = "", monthYearCompact = "", leaderText = "", officerRank = "", token = "", issueType = "";


    /**
     * These listeners are built during field initialization, before onCreate binds any view, so at
     * this point they can only hold the activity reference.
     */
    View.OnClickListener nextListener = new FieldFeedBackNextClickListener(this);
    View.OnClickListener nextLeaderListener = new FieldFeedBackNextLeaderClickListener(this);
    View.OnClickListener saveListener = new FieldFeedBackSubmitClickListener(this);

    /**
     * The confirm button's listener gets both the activity and this dialog. The ImageView lookup
     * does nothing further here.
     */
    void showMessageDialog(String msg)
    {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_msg);
        TextView txt = dialog.findViewById(R.id.tv_dialog);
        TextView yesTextView = dialog.findViewById(R.id.tv_button);
        ImageView image = dialog.findViewById(R.id.image_view_dialog);
        txt.setText(msg);
        yesTextView.setOnClickListener(new FieldFeedBackResetClickListener(this, dialog));
        dialog.show();

    }

    /**
     * Only name and rank are written; the ID/mobile field keeps whatever the user typed but is
     * disabled along with the others, so the identity used for the lookup can no longer be edited.
     */
    void fillDistributorFields(String name, String rank) {
         this.nameDistField.setText(name);
         this.rankDistField.setText(rank);
         this.nameDistField.setEnabled(false);
         this.rankDistField.setEnabled(false);
         this.idMobileField.setEnabled(false);
    }

    /**
     * Looks up a distributor or, with forLeader "true", a leader by ID or mobile number; id goes
     * into the "ID" field of the JSON body, and forLeader is passed through to the response
     * listener.
     */
    final void searchDetails(String url, String id, String forLeader)
    {
        // The JSON is assembled by string concatenation: token goes in as TokenData and userId,
        // which onResume reads from the "username" preference, as TokenID. For id "123" the body
        // starts {"ID":"123",...
        String body = "{\"ID\":\"" + id + "\",\"TokenData\":\"" + this.token + "\",\"TokenID\":\"" + this.userId + "\",\"spmode\":2147483647}";
        this.progressDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss it while the request is running.
        this.progressDialog.setCancelable(false);
        // A transparent window background leaves only the dialog's own layout visible.
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
        try
        {
            // Each call creates a new RequestQueue rather than reusing a shared one.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Request<String> request = new FieldFeedBackDetailsRequest(this, Request.Method.POST, url, new FieldFeedBackDetailsResponseListener(this, forLeader), new FieldFeedBackDetailsErrorListener(this), body);
            // 60000 ms initial timeout, combined with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is off, so a repeated lookup for the same ID always goes to the server.
            request.setShouldCache(false);
            requestQueue.add(request);
        }
        catch (Exception e)
        {
            // Errors while building or queuing the request are only printed; nothing on this path
            // dismisses the loading dialog shown above.
            e.printStackTrace();
        }
    }

    /**
     * Uses the error-dialog layout rather than the message layout; the confirm listener receives
     * the dialog along with the activity.
     */
    private void showLogoutDialog(String message) {
        Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.custom_alert_error_dialog_design);
        TextView txt = dialog.findViewById(R.id.tv_dialog);
        TextView yesTextView = dialog.findViewById(R.id.tv_button);
        ImageView image = dialog.findViewById(R.id.image_view_dialog);
        txt.setText(message);
        yesTextView.setOnClickListener(new FieldFeedBackLogoutConfirmListener(this, dialog));
        dialog.show();
    }

    /**
     * leaderRank is accepted, but only the leader name is written; the name and ID/mobile fields
     * are then locked.
     */
    final void fillLeaderFields(String leaderFullName, String leaderRank) {
        this.leaderNameField.setText(leaderFullName);
        this.leaderNameField.setEnabled(false);
        this.leaderIdMobileField.setEnabled(false);
    }

    /**
     * This request is a GET where the lookup, issue type and submit requests are POSTs, and the
     * token travels both in the URL and as an argument.
     */
    private void fetchFranchisees(String url, String token) {
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        try {
            // Only constructing the request is inside the try; setting the retry policy, the cache
            // flag and queueing run outside it.
            this.franchiseeRequest = new FieldFeedBackFranchiseeRequest(this, Request.Method.GET, url, new FieldFeedBackFranchiseeResponseListener(this), new FieldFeedBackFranchiseeErrorListener(this), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.franchiseeRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.franchiseeRequest.setShouldCache(false);
        requestQueue.add(this.franchiseeRequest);

    }



    /**
     * payload is sent unchanged as the POST body, so the caller must build the complete JSON.
     */
    final void fetchIssueTypes(String url, String payload)
    {
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
        try
        {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Request<String> request = new FieldFeedBackIssueTypeRequest(this, Request.Method.POST, url, new FieldFeedBackIssueTypeResponseListener(this), new FieldFeedBackIssueTypeErrorListener(this), payload);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setShouldCache(false);
            requestQueue.add(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same dialog, timeout and no-cache setup as the other POST methods; payload is the
     * caller-built body for the save request.
     */
    final void saveFeedback(String url, String payload)
    {
        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.show();
        try
        {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Request<String> request = new FieldFeedBackSaveRequest(this, Request.Method.POST, url, new FieldFeedBackSaveResponseListener(this), new FieldFeedBackSaveErrorListener(this), payload);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setShouldCache(false);
            requestQueue.add(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts HomepageActivity first and then closes this activity through AppHelper.
     */
    private void goToHomepage() {

        Intent intent = new Intent(FieldFeedBackActivity.this, HomepageActivity.class);
        startActivity(intent);
        AppHelper.closeActivity(FieldFeedBackActivity.this);
    }


    /**
     * selectedMonth is zero-based, as Calendar.MONTH is: 2 gives "Mar" and "03". A value outside 0
     * to 11 matches no case and leaves the previous name and number in place.
     */
    final void updateDateText() {

        switch(selectedMonth) {
            case 0:
                dateMonthName = "Jan";
                dateMonthNumber = "01";
                break;
            case 1:
                dateMonthName = "Feb";
                dateMonthNumber = "02";
                break;
            case 2:
                dateMonthName = "Mar";
                dateMonthNumber = "03";
                break;
            case 3:
                dateMonthName = "Apr";
                dateMonthNumber = "04";
                break;
            case 4:
                dateMonthName = "May";
                dateMonthNumber = "05";
                break;
            case 5:
                dateMonthName = "Jun";
                dateMonthNumber = "06";
                break;
            case 6:
                dateMonthName = "Jul";
                dateMonthNumber = "07";
                break;
            case 7:
                dateMonthName = "Aug";
                dateMonthNumber = "08";
                break;
            case 8:
                dateMonthName = "Sep";
                dateMonthNumber = "09";
                break;
            case 9:
                dateMonthName = "Oct";
                dateMonthNumber = "10";
                break;
            case 10:
                dateMonthName = "Nov";
                dateMonthNumber = "11";
                break;
            case 11:
                dateMonthName = "Dec";
                dateMonthNumber = "12";
                break;
        }


        // The day is not zero-padded and dateCompact carries no day: day 5 with month index 2
        // gives dateText "5-Mar-" followed by the year, while dateCompact is the year followed by
        // "03".
        dateText =  selectedDay + "-" + dateMonthName + "-" + selectedYear;
        dateCompact =  selectedYear + "" + dateMonthNumber;
        dateView.setText(dateText);
    }
    /**
     * Despite its name, this holds the month-year listener; onCreateDialog attaches it to picker
     * id 0.
     */
    private DatePickerDialog.OnDateSetListener fromDateListener = new FieldFeedBackMonthYearSetListener(this);

    /**
     * Reads currentMonth and currentYear, the same fields used as both pickers' starting date, so
     * whatever changes them also changes where the pickers open next.
     */
    final void updateMonthYearText() {
      switch(currentMonth) {
          case 0:
              monthYearName = "Jan";
              monthYearNumber = "01";
              break;
          case 1:
              monthYearName = "Feb";
              monthYearNumber = "02";
              break;
          case 2:
              monthYearName = "Mar";
              monthYearNumber = "03";
              break;
          case 3:
              monthYearName = "Apr";
              monthYearNumber = "04";
              break;
          case 4:
              monthYearName = "May";
              monthYearNumber = "05";
              break;
          case 5:
              monthYearName = "Jun";
              monthYearNumber = "06";
              break;
          case 6:
              monthYearName = "Jul";
              monthYearNumber = "07";
              break;
          case 7:
              monthYearName = "Aug";
              monthYearNumber = "08";
              break;
          case 8:
              monthYearName = "Sep";
              monthYearNumber = "09";
              break;
          case 9:
              monthYearName = "Oct";
              monthYearNumber = "10";
              break;
          case 10:
              monthYearName = "Nov";
              monthYearNumber = "11";
              break;
          case 11:
              monthYearName = "Dec";
              monthYearNumber = "12";
              break;
      }



            // Month index 2 gives monthYearText "Mar-" plus the year, and monthYearCompact is the
            // year followed by "03", a six-character year-month value.
            monthYearText =  monthYearName + "-" + currentYear;
            monthYearCompact =  currentYear + "" + monthYearNumber;
            monthYearView.setText(monthYearText);

        }
    /**
     * Attached by onCreateDialog to picker id 1, which feeds the selected* fields and dateText.
     */
    private DatePickerDialog.OnDateSetListener toDateListener = new FieldFeedBackDateSetListener(this);

    /**
     * Checks fields in a fixed order and stops at the first empty one, setting an error on that
     * field and returning false, so later fields keep no error until the earlier ones are filled.
     * When leaderChoice equals "Yes", ignoring case, the order is distributor name, leader
     * ID/mobile, leader name, amount, date; otherwise it is only distributor name and date.
     * Remarks are never checked, and a filled amount is not checked to be numeric. valid is never
     * reassigned, so passing every check returns true.
     */
    public boolean validateForm() {
        boolean valid = true;

        if (leaderChoice.equalsIgnoreCase("Yes")) {

            String name = nameDistField.getText().toString().trim();
            String idMobText = leaderIdMobileField.getText().toString().trim();
            String leadername = leaderNameField.getText().toString().trim();
            String amount = amountField.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                nameDistField.setError(getResources().getString(R.string.field_empty));
                // setFocusable(true) only makes the field able to take focus; it does not move
                // focus to it.
                nameDistField.setFocusable(true);
                return false;
            } else if (TextUtils.isEmpty(idMobText)) {
                leaderIdMobileField.setError(getResources().getString(R.string.field_empty));
                leaderIdMobileField.setFocusable(true);
                return false;
            } else if (TextUtils.isEmpty(leadername)) {
                leaderNameField.setError(getResources().getString(R.string.field_empty));
                leaderNameField.setFocusable(true);
                return false;
            } else if (TextUtils.isEmpty(amount)) {
                amountField.setError(getResources().getString(R.string.field_empty));
                amountField.setFocusable(true);
                return false;
            } else if (dateText.equals("")) {
                dateView.setError(getResources().getString(R.string.field_empty));
                dateView.setFocusable(true);
                return false;
            }
        }
        else

        {
            String name = nameDistField.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                nameDistField.setError(getResources().getString(R.string.field_empty));
                nameDistField.setFocusable(true);
                return false;
            }
           else  if (dateText.equals("")) {
                dateView.setError(getResources().getString(R.string.field_empty));
                dateView.setFocusable(true);
                return false;
            }
        }


        return valid;
    }


    /**
     * super.onBackPressed() already finishes this activity; goToHomepage then also opens the home
     * page explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToHomepage();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views and preferences are bound once here; onResume depends on all of them being set.
        setContentView(R.layout.activity_field_feedback);

        this.issueSpinner = findViewById(R.id.spIssue);
        this.issueTypeSpinner = findViewById(R.id.spIssue_type);
        this.franchiseeSpinner = findViewById(R.id.sp_franchisee);
        this.monthYearView = findViewById(R.id.month_year);
        this.dateView = findViewById(R.id.edDate);
        this.detailLayout = findViewById(R.id.rel_form);
        this.nextView =  findViewById(R.id.next_tv);
        this.nextLeaderView =  findViewById(R.id.next_tv_leader);
        this.idMobileField =  findViewById(R.id.ed_idMobile);
        this.rankDistField =  findViewById(R.id.edRankDist);
        this.nameDistField =  findViewById(R.id.edNameDist);
        this.leaderNameField =  findViewById(R.id.edLeaderName);
        this.amountField =  findViewById(R.id.edAmount);
        this.remarksField =  findViewById(R.id.edRemarks);
        this.saveView =  findViewById(R.id.save_tv);
        this.leaderIdMobileField =  findViewById(R.id.edLeaderIdMobile);
        this.preferences = AppHelper.getAppPreferences(getApplicationContext());
    }

    @Override
    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    protected Dialog onCreateDialog(int id) {
        // both pickers start from the current date
        if (id == 0) {
            datePicker = new DatePickerDialog(this, this.fromDateListener, this.currentYear, this.currentMonth, this.currentDay);
            dialogState = 1;
        } else if (id == 1) {
            this.datePicker = new DatePickerDialog(this, this.toDateListener, this.currentYear, this.currentMonth, this.currentDay);
            this.dialogState = 1;
        }

        return datePicker;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item repeats goToHomepage inline; the back item goes through onBackPressed, so
        // both end on the home page.
        switch (item.getItemId()) {
            case R.id.menuHome:
                Intent jHomepage = new Intent(FieldFeedBackActivity.this, HomepageActivity.class);
                startActivity(jHomepage);
                AppHelper.closeActivity(FieldFeedBackActivity.this);
                return true;
            case R.id.menuLogout:
                showLogoutDialog("Are you sure want to Logout");
                return true;
            case R.id.action_back:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // options is rebuilt on every resume before the issue adapter is created from it below.
        options = new String[2];
        options[0] = "Yes";
        options[1] = "No";

        // userId and userName both come from the "username" key. A missing key yields an empty
        // string rather than null, so the concatenations below still work.
        this.userId = this.preferences.getString("username", "");
        this.token = this.preferences.getString("st_Token", "");
        this.userName = this.preferences.getString("username", "");
        this.employeeId = this.preferences.getString("employee_id", "");
        // Path segments are username, user ID and token, in that order, after a fixed prefix.
        franchiseeUrl = "https://wcf.backend.example/FO.svc/contact_search_by_uploader/-3/" + userName + "/" + userId + "/" + token;
        // the token at the end of the URL is left out of the log
        Log.e("GET_FRANCHISEE_URL", franchiseeUrl.substring(0, franchiseeUrl.length() - token.length()));
        // Runs on every resume, so each return to this screen shows the loading dialog again and
        // reloads the franchisee list.
        this.fetchFranchisees(franchiseeUrl, token);


        // All listeners are attached again on each resume, replacing the ones set the previous
        // time.
        this.franchiseeSpinner.setOnItemSelectedListener(new FieldFeedBackFranchiseeSelectedListener(this));

        // Both date groups are reset to today on each resume, but already formatted strings such
        // as dateText and monthYearText keep their previous values.
        Calendar calendar = Calendar.getInstance();
        this.currentYear = calendar.get(Calendar.YEAR);
        this.currentMonth = calendar.get(Calendar.MONTH);
        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar = Calendar.getInstance();
        this.selectedYear = calendar.get(Calendar.YEAR);
        this.selectedMonth = calendar.get(Calendar.MONTH);
        this.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The Yes/No options use the platform's simple dropdown item layout.
        this.issueAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, this.options);
        this.issueSpinner.setAdapter(this.issueAdapter);
        this.issueSpinner.setOnItemSelectedListener(new FieldFeedBackIssueSelectedListener(this));
        this.issueTypeSpinner.setOnItemSelectedListener(new FieldFeedBackIssueTypeSelectedListener(this));
        this.monthYearView.setOnClickListener(new FieldFeedBackMonthYearClickListener(this));
        this.dateView.setOnClickListener(new FieldFeedBackDateClickListener(this));
        this.nextView.setOnClickListener(this.nextListener);
        this.nextLeaderView.setOnClickListener(this.nextLeaderListener);
        this.saveView.setOnClickListener(this.saveListener);

    }





}
