/*
 * Drives the declaration letter screen. onCreate binds the views and loads the franchisee list,
 * the two date pickers fill the search month and the clearance date, and searchDeclarations
 * fetches a record for showDetails or showNoRecord to display. Letters are picked through
 * StorageChooser into path, bitmap and pending fields. submitForm then runs in steps: it uploads
 * the pending declaration, then the pending acceptance, and each callback clears its mark and
 * calls back, until the JSON record is posted. Every request shares the non-cancelable
 * progressDialog.
 */
package com.selravex.admin.declarationPage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.codekidlabs.storagechooser.StorageChooser;
import com.koushikdutta.ion.Ion;
import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Declaration letter screen (form 70): search a franchisee's declaration record for a month, see
 * it, and while it is open attach the declaration and acceptance letters and save the audit.
 */
public class DeclarationLetterActivity extends AppCompatActivity {

    /**
     * Indexed by the zero-based Calendar month, so index 0 is Jan and 11 is Dec. It is used only
     * for display text, while the server gets the numeric month.
     */
    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    SharedPreferences preferences;
    /**
     * Read once in onCreate; it goes into the franchisee request, the upload address and the saved
     * record.
     */
    String token = "";
    /**
     * Shown before every request and upload; the callbacks dismiss it when their reply arrives,
     * AcceptanceUploadListener among them.
     */
    Dialog progressDialog;

    Spinner franchiseeSpinner, yesNoSpinner;
    ArrayAdapter<String> franchiseeAdapter;
    String[] franchiseeNames, franchiseeCodes;
    String franchiseeCode = "";
    String[] yesNoOptions = {"Yes", "No"};

    /**
     * The search and clearance dates are kept separate so each picker opens on its own value.
     * Month values are zero-based, as Calendar and DatePicker supply them.
     */
    int searchYear, searchMonth, searchDay, clearanceYear, clearanceMonth, clearanceDay;
    /**
     * The strings sent with the saved record; updateSearchMonth fills them, and they are empty
     * until then.
     */
    String month = "", year = "";
    TextView dateText, clearanceDateText, declarationLetterView, acceptanceLetterView;
    EditText inputField, shortAmtCEdit, excessAmtCEdit, shortAmtREdit, excessAmtREdit, remarkEdit, reasonEdit;
    String inputText = "", pendingText = "";
    boolean searched, isImage, uploadSucceeded, fileUploaded;

    /**
     * Fields of the searched record that showDetails copies into the views; the attach names are
     * replaced by the upload callbacks' filenames.
     */
    String shortAmtC = "", excessAmtC = "", shortAmtR = "", excessAmtR = "", clearanceDate = "", remark = "";
    String declarationLetterAttach = "", acceptanceLetterAttach = "", status = "", auditReason = "", auditStatus = "";
    View placeholderView, detailsView, attachmentsView, declarationUploadView, acceptanceUploadView, saveButton;
    View declarationCheckImage, acceptanceCheckImage;

    /**
     * uploadType records which chooser reported last. The pending strings are "" when there is
     * nothing to upload and "true" once a picked file has decoded; submitForm checks declaration
     * first, then acceptance.
     */
    String uploadType = "", declarationFilePath = "", acceptanceFilePath = "";
    String declarationUploadPending = "", acceptanceUploadPending = "";
    Bitmap declarationBitmap, acceptanceBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views and listeners, starts both date fields at today, then loads the
        // franchisee list with the loading dialog up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration_letter);
        preferences = AppHelper.getAppPreferences(getApplicationContext());
        token = preferences.getString("st_Token", "");
        progressDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot close it by hand; each request path has to dismiss
        // it.
        progressDialog.setCancelable(false);

        ((TextView) findViewById(R.id.tvPageTitle)).setText(preferences.getString("formData", ""));
        franchiseeSpinner = findViewById(R.id.sp_franchisee);
        dateText = findViewById(R.id.month_year);
        inputField = findViewById(R.id.input_field);
        placeholderView = findViewById(R.id.tv_placeholder);
        detailsView = findViewById(R.id.l_layout_file_details);
        shortAmtCEdit = findViewById(R.id.short_amount_et);
        excessAmtCEdit = findViewById(R.id.excess_amount_et);
        shortAmtREdit = findViewById(R.id.short_amount_retail_et);
        excessAmtREdit = findViewById(R.id.excess_amount_retail_et);
        clearanceDateText = findViewById(R.id.clearance_date);
        remarkEdit = findViewById(R.id.remark_et);
        yesNoSpinner = findViewById(R.id.sp_auditStatus);
        reasonEdit = findViewById(R.id.ed_reason);
        attachmentsView = findViewById(R.id.l_layout_file_upload);
        declarationUploadView = findViewById(R.id.declaration_upload_tv);
        declarationCheckImage = findViewById(R.id.img_check_declaration);
        declarationLetterView = findViewById(R.id.tv_declaration_letter);
        acceptanceUploadView = findViewById(R.id.acceptance_upload_tv);
        acceptanceCheckImage = findViewById(R.id.img_check_acceptance);
        acceptanceLetterView = findViewById(R.id.tv_acceptance_letter);
        saveButton = findViewById(R.id.save_tv);

        // Each listener gets this activity and calls back into its package-visible methods and
        // fields.
        dateText.setOnClickListener(new MonthYearClickListener(this));
        clearanceDateText.setOnClickListener(new ClearanceDateClickListener(this));
        findViewById(R.id.search_tv).setOnClickListener(new SearchClickListener(this));
        declarationUploadView.setOnClickListener(new DeclarationUploadClickListener(this));
        acceptanceUploadView.setOnClickListener(new AcceptanceUploadClickListener(this));
        saveButton.setOnClickListener(new SubmitClickListener(this));
        // Position 0 is Yes and 1 is No, which matches showDetails: it selects 1 only when the
        // audit status is "2".
        yesNoSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, yesNoOptions));
        yesNoSpinner.setOnItemSelectedListener(new YesNoItemSelectedListener(this));
        franchiseeSpinner.setOnItemSelectedListener(new FranchiseeSelectedListener(this));

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same range DatePickerDialog expects, so the values
        // pass straight through.
        searchYear = clearanceYear = calendar.get(Calendar.YEAR);
        searchMonth = clearanceMonth = calendar.get(Calendar.MONTH);
        searchDay = clearanceDay = calendar.get(Calendar.DAY_OF_MONTH);

        // An empty string is used if no username was stored, and the request is still sent.
        String username = preferences.getString("username", "");
        progressDialog.show();
        FranchiseeListRequest request = new FranchiseeListRequest(this, Request.Method.GET,
                "https://wcf.fieldapp.example/FO.svc/contact_search_by_uploader/-3/" + username + "/" + username + "/" + token,
                new FranchiseeListResponseListener(this), new FranchiseeListErrorListener(this), token);
        // 60-second timeout with Volley's default retry count and backoff. Caching is off, so each
        // visit fetches a fresh list.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        // A new request queue is created for this call rather than a shared one.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Called by showDialog the first time an id is used; ids 0 and 1 come from
     * MonthYearClickListener and ClearanceDateClickListener. Managed dialogs are kept after they
     * are created, so later opens show the picker's last state rather than reading the fields
     * again.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                return new DatePickerDialog(this, new MonthYearSetListener(this), searchYear, searchMonth, searchDay);
            case 1:
                return new DatePickerDialog(this, new ClearanceDateSetListener(this), clearanceYear, clearanceMonth, clearanceDay);
            default:
                return super.onCreateDialog(id);
        }
    }

    /** The searched month: shown as Mmm-yyyy, sent as "01".."12" and yyyy. */
    void updateSearchMonth() {
        // Example: searchMonth 2 gives month "03", and the text is Mar- followed by the year.
        // Locale.US keeps the digits ASCII on any device locale.
        month = String.format(Locale.US, "%02d", searchMonth + 1);
        year = String.valueOf(searchYear);
        dateText.setText(MONTHS[searchMonth] + "-" + searchYear);
    }

    /** The clearance date, d-Mmm-yyyy. */
    void updateClearanceDate() {
        // The day is not zero-padded: day 5 with index 0 gives text that starts with 5-Jan-.
        clearanceDate = clearanceDay + "-" + MONTHS[clearanceMonth] + "-" + clearanceYear;
        clearanceDateText.setText(clearanceDate);
    }

    /**
     * The URL and token come from the caller. Setup matches the franchisee request; the dialog
     * shown here is left for the search listeners to close.
     */
    void searchDeclarations(String url, String token) {
        progressDialog.show();
        DeclarationSearchRequest request = new DeclarationSearchRequest(this, Request.Method.GET, url,
                new DeclarationSearchResponseListener(this), new DeclarationSearchErrorListener(this), token);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Fills the form with the searched record. */
    void showDetails() {
        shortAmtCEdit.setText(shortAmtC);
        excessAmtCEdit.setText(excessAmtC);
        shortAmtREdit.setText(shortAmtR);
        excessAmtREdit.setText(excessAmtR);
        // The stored clearanceDate text is shown as it is, without updateClearanceDate, so the
        // clearance fields and the picker keep their earlier values.
        clearanceDateText.setText(clearanceDate);
        remarkEdit.setText(remark);
        reasonEdit.setText(auditReason);
        declarationLetterView.setText(declarationLetterAttach);
        acceptanceLetterView.setText(acceptanceLetterAttach);
        // Audit status "2" selects No (position 1); any other value, empty included, selects Yes.
        yesNoSpinner.setSelection(auditStatus.equalsIgnoreCase("2") ? 1 : 0);
    }

    /** No record for the month: an empty form to fill and save. */
    void showNoRecord() {
        detailsView.setVisibility(View.VISIBLE);
        attachmentsView.setVisibility(View.VISIBLE);
        declarationUploadView.setVisibility(View.VISIBLE);
        acceptanceUploadView.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // The attach name views are hidden because nothing is attached yet, while the upload views
        // stay visible.
        declarationLetterView.setVisibility(View.GONE);
        acceptanceLetterView.setVisibility(View.GONE);
        shortAmtCEdit.setText("");
        excessAmtCEdit.setText("");
        shortAmtREdit.setText("");
        excessAmtREdit.setText("");
        remarkEdit.setText("");
        reasonEdit.setText("");
        // With the attach names cleared, submitForm posts empty letter names unless an upload
        // callback fills them first.
        clearanceDate = declarationLetterAttach = acceptanceLetterAttach = "";
        clearanceDateText.setText(clearanceDate);
    }

    /** Picks the declaration letter. */
    void selectDeclarationFile(boolean isImage) {
        // isImage true limits the chooser to images and false to documents; the result reaches
        // DeclarationFileSelectedListener.
        StorageChooser chooser = new StorageChooser.Builder().withActivity(this).withFragmentManager(getFragmentManager())
                .withMemoryBar(true).allowCustomPath(true)
                .filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS)
                .setType(StorageChooser.FILE_PICKER).build();
        chooser.show();
        chooser.setOnSelectListener(new DeclarationFileSelectedListener(this));
    }

    /** Picks the acceptance letter. */
    static void selectAcceptanceFile(DeclarationLetterActivity activity, boolean isImage) {
        StorageChooser chooser = new StorageChooser.Builder().withActivity(activity).withFragmentManager(activity.getFragmentManager())
                .withMemoryBar(true).allowCustomPath(true)
                .filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS)
                .setType(StorageChooser.FILE_PICKER).build();
        chooser.show();
        chooser.setOnSelectListener(new AcceptanceFileSelectedListener(activity));
    }

    /**
     * Checks the four amount fields in order and stops at the first blank one (spaces alone count
     * as blank), so only that field shows the error. The remark, reason and clearance date are not
     * checked.
     */
    boolean validateInputs() {
        for (EditText amount : new EditText[]{shortAmtCEdit, excessAmtCEdit, shortAmtREdit, excessAmtREdit}) {
            if (TextUtils.isEmpty(amount.getText().toString().trim())) {
                amount.setError(getResources().getString(R.string.field_empty));
                return false;
            }
        }
        return true;
    }

    /** Uploads a picked letter that is still pending, else posts the record. */
    void submitForm() {
        String username = preferences.getString("username", "");
        String uploadUrl = "https://wcf.fieldapp.example/FO.svc/fo_declaration_upload/" + username + "/" + token;
        // Only one upload runs per call, so the acceptance file waits until
        // declarationUploadPending is empty. AcceptanceUploadListener clears its mark and calls
        // this method again, so each round moves one step toward the final post.
        if (!declarationUploadPending.equals("")) {
            progressDialog.show();
            // Both letters go to the same upload address, sent as the multipart part "image" read
            // from the stored path.
            Ion.with(this).load(uploadUrl).setMultipartFile("image", "image/jpeg", new File(declarationFilePath))
                    .asString().setCallback(new DeclarationUploadListener(this));
        } else if (!acceptanceUploadPending.equals("")) {
            progressDialog.show();
            Ion.with(this).load(uploadUrl).setMultipartFile("image", "image/jpeg", new File(acceptanceFilePath))
                    .asString().setCallback(new AcceptanceUploadListener(this));
        } else {
            String body;
            try {
                // The amounts and the remark are read from the views and trimmed at send time,
                // while clearanceDate, month, year and the attach names come from fields.
                body = new JSONObject().put("franchisee_code", franchiseeCode).put("month", month).put("year", year)
                        .put("shortAmtC", shortAmtCEdit.getText().toString().trim())
                        .put("ExcessAmtC", excessAmtCEdit.getText().toString().trim())
                        .put("shortAmtR", shortAmtREdit.getText().toString().trim())
                        .put("ExcessAmtR", excessAmtREdit.getText().toString().trim())
                        .put("clearanceDate", clearanceDate).put("remark", remarkEdit.getText().toString().trim())
                        .put("DeclarationLetter_attach", declarationLetterAttach)
                        .put("AcceptanceLetter_attach", acceptanceLetterAttach)
                        .put("audit_status", auditStatus).put("audit_reason", pendingText)
                        .put("TokenID", username).put("TokenData", token).toString();
            } catch (JSONException e) {
                // On a JSONException nothing is sent and no dialog is shown.
                return;
            }
            progressDialog.show();
            // The save uses the same timeout and no-cache setup as the other requests; its
            // listeners receive the result.
            DeclarationSaveRequest request = new DeclarationSaveRequest(this, Request.Method.POST,
                    "https://wcf.fieldapp.example/FO.svc/proc_fo_declaration_insert",
                    new DeclarationSaveResponseListener(this), new DeclarationSaveErrorListener(this), body);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setShouldCache(false);
            Volley.newRequestQueue(this).add(request);
        }
    }

    void showMessageDialog(String msg) {
        // Builds a new dialog on every call; its button listener is given both the activity and
        // the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_msg);
        ((TextView) dialog.findViewById(R.id.tv_dialog)).setText(msg);
        dialog.findViewById(R.id.tv_button).setOnClickListener(new DialogDismissBackClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home starts HomepageActivity and closes this screen through AppHelper. Logout first asks
        // for confirmation in a dialog whose button LogoutClickListener handles.
        int id = item.getItemId();
        if (id == R.id.action_back) {
            onBackPressed();
            return true;
        } else if (id == R.id.menuHome) {
            startActivity(new Intent(this, HomepageActivity.class));
            AppHelper.closeActivity(this);
            return true;
        } else if (id == R.id.menuLogout) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_alert_error_dialog_design);
            ((TextView) dialog.findViewById(R.id.tv_dialog)).setText("Are you sure want to Logout");
            dialog.findViewById(R.id.tv_button).setOnClickListener(new LogoutClickListener(this, dialog));
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomepageActivity is started anyway, so both the back
        // key and the menu's back item end on the home screen.
        super.onBackPressed();
        startActivity(new Intent(this, HomepageActivity.class));
        AppHelper.closeActivity(this);
    }
}
