/*
 * Lets the user choose a franchise and a month for an audit search. onCreate reads the title,
 * employee code, username and token from shared preferences. It then starts a Volley GET for the
 * franchise list behind a loading dialog and seeds year, month and day from the current calendar.
 * The click, spinner, date and network listeners are separate classes that are handed this
 * activity, so the package-visible fields here are the state they share with it. The date picker
 * comes from managed-dialog id 0, and updateMonthLabel turns the 0-based month into the button
 * label and a year-month code.
 */
package com.selravex.admin.auditPage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;

import java.util.Calendar;

public class AdminAuditActivity1 extends AppCompatActivity {


    Spinner franchiseSpinner;
    Button monthYearButton;
    Button searchButton;
    TextView titleView;
    Button saveDraftButton;
    String[] franchiseNames;
    /**
     * Filled from the current calendar in onCreate; month is 0-based, as Calendar.MONTH returns
     * it, which is the form both DatePickerDialog and updateMonthLabel expect.
     */
    int year, month, dayOfMonth;
    DatePickerDialog datePickerDialog;
    String[] franchiseCodes;
    ArrayAdapter<String> franchiseAdapter;
    SharedPreferences prefs;
    StringRequest stringRequest = null;
    String monthName = "";
    String monthNumber = "";
    int pickerState = 0;
    LoadingDialog loadingDialog;
    String franchiseListUrl = "";
    String employeeCode = "";
    String pendingValue = "";
    String userName = "";
    String monthYearLabel = "";
    String yearMonthCode = "";
    String token = "";
    String selectedMonth = "";
    String selectedFranchise = "";
    String auditStatusId = "";
    String reason = "";
    /**
     * Built with this activity during field initialization, before onCreate has found any view;
     * onCreate only attaches them to the buttons.
     */
    View.OnClickListener monthYearClickListener = new OpenDialogClickListener(this);
    View.OnClickListener searchClickListener = new AuditSearchClickListener(this);

    private void showLogoutDialog(String message) {
        Dialog logoutDialog = new Dialog(this);
        logoutDialog.setContentView(com.selravex.admin.R.layout.custom_alert_error_dialog_design);
        TextView tvDialog = (TextView) logoutDialog.findViewById(com.selravex.admin.R.id.tv_dialog);
        TextView tvButton = (TextView) logoutDialog.findViewById(com.selravex.admin.R.id.tv_button);
        ImageView ivLogo = (ImageView) logoutDialog.findViewById(com.selravex.admin.R.id.image_view_dialog);

        tvDialog.setText(message);
        tvButton.setOnClickListener(new Activity1LogoutClickListener(this, logoutDialog));

        logoutDialog.show();
    }

    /**
     * The loading dialog is shown before the request is queued and cannot be cancelled, so the
     * screen stays blocked until something dismisses it. It is kept in a field so code outside
     * this method can reach it. Each call creates a new RequestQueue.
     */
    private void fetchFranchiseList(String franchiseListUrl, String token) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        try {
            stringRequest = new FranchiseListRequest(this, Request.Method.GET, franchiseListUrl, new FranchiseListResponseListener(this), new FranchiseListErrorListener(this), token);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Each attempt may wait up to 60000 ms before Volley retries with its default count and
        // backoff, and caching is off so every call goes to the server.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    private void navigateHome() {
        startActivity(new Intent(this, HomepageActivity.class));
        AppHelper.closeActivity(this);
    }


    /**
     * Maps the 0-based month to a three-letter name and a zero-padded number, stores both and
     * writes the label to the button. Example: month 8 gives "Sep" and "09", so the label is
     * "Sep-" followed by the year, and the code is the year digits followed by "09".
     */
    final void updateMonthLabel() {

        // A month outside 0 to 11 matches no case, so monthName and monthNumber keep their
        // previous values, which start as empty strings.
        switch (month) {
            case 0:
                monthName = "Jan";
                monthNumber = "01";
                break;
            case 1:
                monthName = "Feb";
                monthNumber = "02";
                break;
            case 2:
                monthName = "Mar";
                monthNumber = "03";
                break;
            case 3:
                monthName = "Apr";
                monthNumber = "04";
                break;
            case 4:
                monthName = "May";
                monthNumber = "05";
                break;
            case 5:
                monthName = "Jun";
                monthNumber = "06";
                break;
            case 6:
                monthName = "Jul";
                monthNumber = "07";
                break;
            case 7:
                monthName = "Aug";
                monthNumber = "08";
                break;
            case 8:
                monthName = "Sep";
                monthNumber = "09";
                break;
            case 9:
                monthName = "Oct";
                monthNumber = "10";
                break;
            case 10:
                monthName = "Nov";
                monthNumber = "11";
                break;
            case 11:
                monthName = "Dec";
                monthNumber = "12";
                break;
        }

        monthYearLabel = monthName + "-" + year;
        // An int plus a String concatenates text rather than adding, and the two-digit month keeps
        // the code at six characters for a four-digit year.
        yearMonthCode = year + monthNumber;
        monthYearButton.setText(monthYearLabel);
    }


    /**
     * The default back handling closes this screen, then navigateHome opens the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateHome();
    }

    /**
     * Preferences must be loaded before any key is read. The calendar fields are set after the
     * fetch starts, but the picker only opens on a click after onCreate has returned, so they are
     * set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.selravex.admin.R.layout.activity_audit_admin);
        prefs = AppHelper.getAppPreferences(this.getApplicationContext());
        franchiseSpinner = (Spinner) findViewById(com.selravex.admin.R.id.fran_code);
        final String formData = prefs.getString("formData", "");
        titleView = (TextView) findViewById(com.selravex.admin.R.id.main_title);
        // A missing or empty formData value leaves the title blank.
        if (formData != null && !formData.equals("")) {
            titleView.setText(formData);
        } else {
            titleView.setText("");
        }
        monthYearButton = (Button) findViewById(com.selravex.admin.R.id.sel_month_year);
        monthYearButton.setOnClickListener(monthYearClickListener);
        searchButton = (Button) findViewById(com.selravex.admin.R.id.btn_search);
        searchButton.setOnClickListener(searchClickListener);
        saveDraftButton = (Button) findViewById(com.selravex.admin.R.id.save_to_draft);
        employeeCode = prefs.getString("employee_code", "");
        final String username = prefs.getString("username", "");
        token = prefs.getString("st_Token", "");
        // The employee code, username and token become path segments in that order, and an empty
        // preference leaves an empty segment.
        franchiseListUrl = "https://wcf.fieldaudit.example/FO.svc/contact_search_by_uploader/-3/" + employeeCode + "/" + username + "/" + token;
        fetchFranchiseList(franchiseListUrl, token);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        franchiseSpinner.setOnItemSelectedListener(new FranchiseSpinnerListener(this));

    }

    /**
     * Initialized with the other fields when the activity is constructed, so it exists before
     * onCreateDialog can use it.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

    /**
     * The framework calls this for a managed dialog id and keeps the returned dialog. Only id 0
     * builds a picker, set to the stored year, month and day; any other id returns the picker
     * built earlier, or null if none was built.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 0) {
            datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, dayOfMonth);
            pickerState = 1;
        }
        return datePickerDialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.selravex.admin.R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * action_back and menuHome both open the home screen and finish this one, while menuLogout
     * only shows the confirmation dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case com.selravex.admin.R.id.action_back:
                navigateHome();
                return true;
            case com.selravex.admin.R.id.menuHome:
                startActivity(new Intent(this, HomepageActivity.class));
                AppHelper.closeActivity(this);
                return true;
            case com.selravex.admin.R.id.menuLogout:
                showLogoutDialog("Are you sure want to Logout");
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }


}
