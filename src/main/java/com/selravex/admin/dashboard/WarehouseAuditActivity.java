/*
 * Runs the warehouse audit screen: it loads a franchisee list, lets the user choose a month and a
 * Yes/No audit status, takes amounts and remarks, and collects up to four attachments, two
 * checklist files (the "declaration" slots) and two stock-sheet files (the "acceptance" slots).
 * Saving goes through checkAttachmentsAndSave, which picks one pending attachment, records it in
 * uploadStep and hands it to uploadAttachment; when nothing needs uploading it calls submitAudit,
 * which posts the whole form as a hand-built JSON body. Nearly all state lives in package-visible
 * fields that the separate listener classes, each built with a reference to this activity, read
 * and write. So prefs must be set before initViews runs, and the picked, path and has-file fields
 * must be current before saving. Saved attachments are opened from an app folder in the public
 * Downloads directory, and DownloadFileTask fetches them first when they are absent.
 */
package com.selravex.admin.dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.codekidlabs.storagechooser.StorageChooser;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;

public class WarehouseAuditActivity extends AppCompatActivity {

    /**
     * yearMonthCode is the year followed by a two-digit month, built by updateCurrentDate.
     * specialMode is sent as spmode; fillSavedAudit sets it to 1 and clearPage sets it to 0. The
     * two attach2 fields hold what submitAudit sends for the second checklist and second
     * stock-sheet slots.
     */
    String franchiseeUrl = "", yearMonthCode = "", specialMode = "", checklistAttach2 = "", stocksheetAttach2 = "";
    /**
     * checklistAttach1 and stocksheetAttach1 are sent as checklist_attach1 and stocksheet_attach1.
     * monthYear is the picked year plus a two-digit month and is sent as monthyear; monthYearText
     * is its display form.
     */
    String reserved = "", username = "", monthYearText = "", formId = "", checklistAttach1 = "", auditReason = "", dateText = "", zone = "", monthYear = "", searchMode = "", stocksheetAttach1 = "";
    String stToken = "", savedShortAmount = "", attachmentType = "";
    private String cachedValue = "";
    Spinner franchiseeSpinner;
    Button acceptanceUploadButton, declarationUploadButton, declarationUpload2Button, acceptanceUpload2Button;
    EditText remarkEt, shortAmountEt, shortAmountRetailEt, excessAmountEt, excessAmountRetailEt, reasonEt;
    SharedPreferences prefs;
    TextView searchTv, resetTv, monthYearTv, saveTv, dateTv, pageTitleTv;
    ImageView acceptanceCorrectIv2, acceptanceCorrectIv1, declarationCorrectIv2, declarationCorrectIv1, acceptanceDownloadIv, declarationDownloadIv, acceptanceDownloadIv2, declarationDownloadIv2;
    LinearLayout fileUploadLayout, fileDetailsLayout, searchLayout;
    Spinner auditStatusSpinner;
    String[] auditStatusOptions;
    LoadingDialog loadingDialog;
    String formData = "";
    ArrayAdapter<String> franchiseeAdapter, auditStatusAdapter;
    String[] franchiseeNames, franchiseeCodes;
    Bitmap declarationBitmap1, acceptanceBitmap1, declarationBitmap2, acceptanceBitmap2;
    /**
     * The picker fields seed the month-year dialog and the current fields seed the date dialog.
     * Both sets start at today's date in initViews and use Calendar's zero-based month.
     */
    int pickerYear, pickerMonth, pickerDay, currentYear, currentMonth, currentDay;
    DatePickerDialog datePickerDialog;
    private Uri fileUri;
    ProgressDialog progressDialog;
    StringRequest stringRequest = null;
    /**
     * attachmentBaseUrl is the prefix joined to each saved attachment name to build its download
     * URL. auditStatus is sent unquoted as audit_status; the value "2" makes a reason compulsory
     * and lets the first attachments be skipped. The four file-name fields drive fillSavedAudit
     * and the Download methods, where an empty name means no saved file.
     */
    String attachmentBaseUrl = "", status = "", savedShortAmountRetail = "", savedExcessAmount = "", pendingText2 = "", auditStatus = "", savedReason = "", savedAuditStatus = "", declarationFileName2 = "", declarationFileName = "", acceptanceFileName = "", acceptanceFileName2 = "", savedRemark = "";
    String pendingValue = "", pickerMonthName = "", pickerMonthNumber = "", monthNumber = "", monthName = "";
    /**
     * Each holds "" until onActivityResult stores "true" after a successful gallery pick for that
     * slot; checkAttachmentsAndSave treats any non-empty value as picked.
     */
    String declarationPicked1 = "", acceptancePicked1 = "", declarationPicked2 = "", acceptancePicked2 = "";
    /**
     * fillSavedAudit sets these to true when the loaded audit already has a first checklist or
     * first stock-sheet file, which lets checkAttachmentsAndSave accept that slot without a new
     * pick.
     */
    Boolean hasDeclarationFile = false, hasAcceptanceFile = false;
    /**
     * File-system paths of the picked images, resolved by getFilePath; uploadAttachment sends the
     * file at the path for the current step.
     */
    String declarationPath1 = "", acceptancePath1 = "", declarationPath2 = "", acceptancePath2 = "";
    /**
     * fillSavedAudit sets each no-file flag to true when the saved name for its slot is empty.
     */
    Boolean noDeclarationFile = false, noAcceptanceFile = false, noDeclarationFile2 = false, noAcceptanceFile2 = false, pickImage = false, isImage = false;
    String savedExcessAmountRetail = "";
    /**
     * Set to 1 by onCreateDialog whichever of its two dialogs it builds.
     */
    int datePickerMode = 0;
    /**
     * Local file name used by DownloadFileTask. It starts as the current time in milliseconds, and
     * each Download method replaces it with the last segment of the attachment URL before a
     * download starts.
     */
    String downloadFileName = String.valueOf(System.currentTimeMillis());
    IntentFilter intentFilter = null;
    /**
     * Selects the slot uploadAttachment sends: "1" is the first checklist, "2" the first stock
     * sheet, "11" the second checklist and "21" the second stock sheet.
     */
    String uploadStep = "";
    Boolean uploadSucceeded = false;


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // The system calls this only with a non-null bundle, so the Uri saved in
        // onSaveInstanceState survives recreation, such as a rotation while the picker is open.
        super.onRestoreInstanceState(savedInstanceState);

        // Restore the Uri of the selected file
        fileUri = (Uri) savedInstanceState.getParcelable("file_uri");
    }

    /**
     * Looks up the MediaStore DATA column for the picked Uri and returns the first row's value as
     * a plain file path. uploadAttachment later opens that path and checks whether it ends in jpg
     * or png.
     */
    private String getFilePath(Context context, Uri uri) {

        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // The cursor is closed in finally whether or not the read succeeds. Any exception
            // other than IOException thrown here, such as a missing column, passes up to the outer
            // catch in onActivityResult.
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    //For Declaration: Ask for gallery or file
    void pickDeclaration1(Boolean isImage) {
        // Starts a pick for the first checklist slot. True opens a gallery chooser whose result
        // returns with request code 201, which onActivityResult stores in declarationPath1; false
        // opens a StorageChooser dialog whose selection goes to
        // WarehouseDeclaration1SelectListener. The Boolean parameter hides the isImage field, and
        // a null argument throws NullPointerException when unboxed at the if.
        if (isImage) {
            // create the intent with standard pick action
            Intent intent = new Intent();
            intent.setType("image/*"); // set the
            // allowed
            // type,
            // image/* to
            // allow any
            // image
            // type
            intent.setAction(Intent.ACTION_PICK);
            // start activity with the request code to be received inside
            // onActivityResult
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 201);
        } else {

            StorageChooser.Builder builder = new StorageChooser.Builder();
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.withMemoryBar(true);
            builder.allowCustomPath(true);
            // Inside this branch isImage is false, so the filter always resolves to document
            // files.
            builder.filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS);
            builder.setType("file");
            StorageChooser dialog = builder.build();
            dialog.show();
            dialog.setOnSelectListener(new WarehouseDeclaration1SelectListener(this));
        }
    }

    void searchAudits(String url, String body) {
        // Posts the search body to url behind a non-cancelable loading dialog. This method never
        // dismisses the dialog; the result and error listeners, which receive this activity,
        // handle what follows.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        try {
            //generate queue for network call
            RequestQueue queue = Volley.newRequestQueue(this);

            Request<String> request = new WarehouseAuditSearchRequest(this, Request.Method.POST, url, new WarehouseAuditSearchResponseListener(this), new WarehouseAuditSearchErrorListener(this), body);

            // Each attempt waits up to 60000 ms, after which Volley's default retry count and
            // backoff multiplier apply.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Caching is off, so every search reads current data from the server.
            request.setShouldCache(false);
            /*
             *make the request to the network
             */
            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //For Acceptance: Ask for gallery or file
    void pickAcceptance1(Boolean isImage) {
        // Same flow as pickDeclaration1, but for the first stock-sheet slot. Gallery picks return
        // with request code 202 and fill acceptancePath1, and document picks go to
        // WarehouseAcceptance1SelectListener, with the document filter the only one this branch
        // can choose.
        if (isImage) {
            // create the intent with standard pick action
            Intent intent = new Intent();
            intent.setType("image/*"); // set the
            // allowed
            // type,
            // image/* to
            // allow any
            // image
            // type
            intent.setAction(Intent.ACTION_PICK);
            // start activity with the request code to be received inside
            // onActivityResult
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 202);
        } else {

            StorageChooser.Builder builder = new StorageChooser.Builder();
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.withMemoryBar(true);
            builder.allowCustomPath(true);
            builder.filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS);
            builder.setType("file");
            StorageChooser dialog = builder.build();
            dialog.show();
            dialog.setOnSelectListener(new WarehouseAcceptance1SelectListener(this));
        }
    }

    //For Declaration: Ask for gallery or file
    void pickDeclaration2(Boolean isImage) {
        // Same flow for the second checklist slot. Gallery picks return with request code 203 and
        // fill declarationPath2, and document picks go to WarehouseDeclaration2SelectListener.
        if (isImage) {
            // create the intent with standard pick action
            Intent intent = new Intent();
            intent.setType("image/*"); // set the
            // allowed
            // type,
            // image/* to
            // allow any
            // image
            // type
            intent.setAction(Intent.ACTION_PICK);
            // start activity with the request code to be received inside
            // onActivityResult
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 203);
        } else {

            StorageChooser.Builder builder = new StorageChooser.Builder();
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.withMemoryBar(true);
            builder.allowCustomPath(true);
            builder.filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS);
            builder.setType("file");
            StorageChooser dialog = builder.build();
            dialog.show();
            dialog.setOnSelectListener(new WarehouseDeclaration2SelectListener(this));
        }
    }

    //For Acceptance: Ask for gallery or file
    void pickAcceptance2(Boolean isImage) {
        // Same flow for the second stock-sheet slot. Gallery picks return with request code 204
        // and fill acceptancePath2, and document picks go to WarehouseAcceptance2SelectListener.
        if (isImage) {
            // create the intent with standard pick action
            Intent intent = new Intent();
            intent.setType("image/*"); // set the
            // allowed
            // type,
            // image/* to
            // allow any
            // image
            // type
            intent.setAction(Intent.ACTION_PICK);
            // start activity with the request code to be received inside
            // onActivityResult
            startActivityForResult(Intent.createChooser(intent, "Select Image"), 204);
        } else {

            StorageChooser.Builder builder = new StorageChooser.Builder();
            builder.withActivity(this);
            builder.withFragmentManager(getFragmentManager());
            builder.withMemoryBar(true);
            builder.allowCustomPath(true);
            builder.filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS);
            builder.setType("file");
            StorageChooser dialog = builder.build();
            dialog.show();
            dialog.setOnSelectListener(new WarehouseAcceptance2SelectListener(this));
        }
    }

    void showMessageDialog(String msg) {
        // Shows a one-button dialog built from custom_alert_msg with msg as its text; the button's
        // listener receives both the activity and the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_msg);

        TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView iv = (ImageView) dialog.findViewById(R.id.image_view_dialog);
        dialogMessage.setText(msg);
        dialogButton.setOnClickListener(new WarehouseAuditDialogListener(this, dialog));

        dialog.show();
    }

    //Loads the franchisee list
    private void loadFranchisees(String url, String token) {

        // Fetches the franchisee list with a GET that carries the token, behind the same
        // non-cancelable loading dialog the other requests use. FranchiseeListResponseListener and
        // the error listener both receive this activity.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        //generate queue for network call
        RequestQueue requestQueue = Volley.newRequestQueue(WarehouseAuditActivity.this);
        try {
            // The request is kept in the stringRequest field, and the lines after the try use that
            // field directly.
            stringRequest = new WarehouseFranchiseeRequest(this, Request.Method.GET, url, new FranchiseeListResponseListener(this), new WarehouseFranchiseeErrorListener(this), token);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Each attempt waits up to 60000 ms before Volley's default retries apply, and caching is
        // turned off below.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        stringRequest.setShouldCache(false);
        /*
         *make the request to the network
         */
        requestQueue.add(stringRequest);
    }

    private void showLogoutDialog(String msg) {
        // Confirms logout from the options menu using the error-styled dialog layout;
        // LogoutClickListener receives the activity and the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_error_dialog_design);

        TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView iv = (ImageView) dialog.findViewById(R.id.image_view_dialog);
        dialogMessage.setText(msg);
        dialogButton.setOnClickListener(new LogoutClickListener(this, dialog));

        dialog.show();
    }

    //Shrinks the picked image into a JPEG copy in the app's cache and returns the copy's path
    private String compressImage(String path) {
        // The copy goes into the app cache under the source file's own name, so a later pick with
        // the same name overwrites it. Its bytes are always JPEG, whatever the name ends with.
        File file = new File(getCacheDir(), new File(path).getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 halves each side while decoding, so a 4000 by 3000 photo loads as
        // 2000 by 1500, about a quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            // Opening and closing a stream here creates or empties the cache file before the write
            // below; a failure here only shows an error dialog.
            new FileOutputStream(file).close();
        } catch (IOException e) {
            e.printStackTrace();
            AppHelper.showErrorDialog(this, "Something went wrong!!! Try Again");
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding returned null or the write fails, the exception lands here and the
            // original path is returned, so the upload sends the uncompressed file instead.
            return path;
        }
        return file.getPath();
    }

    //Checks the picked attachments and uploads them or saves the audit
    final void checkAttachmentsAndSave() {
        // Decides the next save action from three inputs for each first slot: whether a file was
        // picked, whether the loaded audit already has one, and whether auditStatus is "2". Only
        // one upload starts per call; what runs after it is up to the upload listener that
        // uploadAttachment registers.
        String message;
        // First branch: a new first checklist was picked and none is saved. It is uploaded as step
        // "1" only when a first stock sheet was picked too or the status is "2". For example,
        // status "1" with only the checklist picked ends at the stock-sheet message instead.
        if (!declarationPicked1.equals("") && !hasDeclarationFile) {
            if (!acceptancePicked1.equals("") || auditStatus.equalsIgnoreCase("2")) {
                uploadStep = "1";
                uploadAttachment();
                return;
            }
            message = "Please select First Attachment of Stock sheet of warehouse";
        } else if (acceptancePicked1.equals("") || hasAcceptanceFile) {
            if (!declarationPicked2.equals("")) {
                uploadStep = "11";
                uploadAttachment();
                return;
            }
            if (!acceptancePicked2.equals("")) {
                uploadStep = "21";
                uploadAttachment();
                return;
            }
            // Both first files are already saved and neither was replaced, so the form goes
            // straight to the server.
            if (declarationPicked1.equals("") && acceptancePicked1.equals("") && hasDeclarationFile && hasAcceptanceFile) {
                submitAudit();
                return;
            }
            // Submitting needs a saved first checklist plus a saved first stock sheet, unless
            // status "2" waives the stock sheet. Without a saved checklist, only status "2" lets
            // the form through.
            if (hasDeclarationFile) {
                if (hasAcceptanceFile || auditStatus.equalsIgnoreCase("2")) {
                    submitAudit();
                    return;
                }
                message = "First Attachment of Stock sheet of warehouse is compulsory!!";
            } else {
                if (auditStatus.equalsIgnoreCase("2")) {
                    submitAudit();
                    return;
                }
                message = "First Attachment of Checklist of Warehouse is compulsory!!";
            }
        } else {
            // Third branch: a new first stock sheet is pending and none is saved. With a saved
            // checklist, the stock sheet uploads at once as step "2".
            if (hasDeclarationFile) {
                uploadStep = "2";
                uploadAttachment();
                return;
            }
            // A checklist picked while one is already saved reaches this point, and the call ends
            // without uploading or showing a message.
            if (!declarationPicked1.equals("")) {
                return;
            }
            // With no checklist at all, status "2" still lets the stock sheet upload. For example,
            // status "1" with only the stock sheet picked and nothing saved ends at the checklist
            // message below.
            if (auditStatus.equalsIgnoreCase("2")) {
                uploadStep = "2";
                uploadAttachment();
                return;
            }
            message = "Please select First Attachment of Checklist of Warehouse";
        }
        // Every refusal path ends here with the message chosen above.
        AppHelper.showErrorDialog(this, message);
    }

    //Fill the form with the saved audit
    final void fillSavedAudit() {
        // Copies the saved amount, remark and reason fields into the form and sets specialMode to
        // 1, so the next submit carries spmode 1.
        shortAmountEt.setText(savedShortAmount);
        excessAmountEt.setText(savedExcessAmount);
        shortAmountRetailEt.setText(savedShortAmountRetail);
        excessAmountRetailEt.setText(savedExcessAmountRetail);
        remarkEt.setText(savedRemark);
        reasonEt.setText(savedReason);
        specialMode = "1";

        // Both branches rebuild the Yes/No adapter, which resets the spinner to its first entry; a
        // saved status of "2" then moves it to index 1, "No".
        if (savedAuditStatus.equalsIgnoreCase("2")) {
            auditStatusAdapter = new ArrayAdapter<>(WarehouseAuditActivity.this, android.R.layout.simple_spinner_dropdown_item, auditStatusOptions);
            auditStatusSpinner.setAdapter(auditStatusAdapter);
            auditStatusSpinner.setSelection(1);
        } else {
            auditStatusAdapter = new ArrayAdapter<>(WarehouseAuditActivity.this, android.R.layout.simple_spinner_dropdown_item, auditStatusOptions);
            auditStatusSpinner.setAdapter(auditStatusAdapter);
        }


        // An empty name marks the slot as having no saved file. Otherwise the slot's download icon
        // appears and, for the two first slots, the has-file flag lets checkAttachmentsAndSave
        // accept the slot without a new pick; this method only ever sets those flags to true.
        if (declarationFileName.equalsIgnoreCase("")) {
            noDeclarationFile = true;
        } else {
            declarationDownloadIv.setVisibility(View.VISIBLE);
            hasDeclarationFile = true;
        }
        if (acceptanceFileName.equalsIgnoreCase("")) {
            noAcceptanceFile = true;
        } else {
            acceptanceDownloadIv.setVisibility(View.VISIBLE);
            hasAcceptanceFile = true;
        }
        // The second slots only toggle their icon and no-file flag here; checkAttachmentsAndSave
        // never requires them.
        if (declarationFileName2.equalsIgnoreCase("")) {
            noDeclarationFile2 = true;
        } else {
            declarationDownloadIv2.setVisibility(View.VISIBLE);
        }
        if (acceptanceFileName2.equalsIgnoreCase("")) {
            noAcceptanceFile2 = true;
        } else {
            acceptanceDownloadIv2.setVisibility(View.VISIBLE);
        }

    }

    //After Saving Clear Page
    final void clearPage() {
        // Returns the screen to entry mode after a save. The upload and detail sections and the
        // save button are shown, all four download icons hidden, the four amounts and the remark
        // emptied, and specialMode set back to 0 so the next submit carries spmode 0.
        fileDetailsLayout.setVisibility(View.VISIBLE);
        fileUploadLayout.setVisibility(View.VISIBLE);
        saveTv.setVisibility(View.VISIBLE);
        declarationDownloadIv.setVisibility(View.GONE);
        acceptanceDownloadIv.setVisibility(View.GONE);
        declarationDownloadIv2.setVisibility(View.GONE);
        acceptanceDownloadIv2.setVisibility(View.GONE);
        shortAmountEt.setText("");
        excessAmountEt.setText("");
        shortAmountRetailEt.setText("");
        excessAmountRetailEt.setText("");
        remarkEt.setText("");
        specialMode = "0";
    }

    final void updateCurrentDate() {
        // Turns the zero-based currentMonth into a short name and a two-digit number; a value
        // outside 0 to 11 leaves the previous name and number in place.
        switch (currentMonth) {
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
        // The day is not zero-padded: day 7 with month index 2 shows "7-Mar-" followed by the
        // year.
        dateText = currentDay + "-" + monthName + "-" + currentYear;
        // Because monthNumber is a String, + concatenates rather than adds, so month index 2 gives
        // the four-digit year followed by "03".
        yearMonthCode = currentYear + monthNumber;
        dateTv.setText(dateText);
    }

    final void updateMonthYear() {
        // Same month mapping as updateCurrentDate, applied to pickerMonth for the month-year
        // chooser.
        switch (pickerMonth) {
            case 0:
                pickerMonthName = "Jan";
                pickerMonthNumber = "01";
                break;
            case 1:
                pickerMonthName = "Feb";
                pickerMonthNumber = "02";
                break;
            case 2:
                pickerMonthName = "Mar";
                pickerMonthNumber = "03";
                break;
            case 3:
                pickerMonthName = "Apr";
                pickerMonthNumber = "04";
                break;
            case 4:
                pickerMonthName = "May";
                pickerMonthNumber = "05";
                break;
            case 5:
                pickerMonthName = "Jun";
                pickerMonthNumber = "06";
                break;
            case 6:
                pickerMonthName = "Jul";
                pickerMonthNumber = "07";
                break;
            case 7:
                pickerMonthName = "Aug";
                pickerMonthNumber = "08";
                break;
            case 8:
                pickerMonthName = "Sep";
                pickerMonthNumber = "09";
                break;
            case 9:
                pickerMonthName = "Oct";
                pickerMonthNumber = "10";
                break;
            case 10:
                pickerMonthName = "Nov";
                pickerMonthNumber = "11";
                break;
            case 11:
                pickerMonthName = "Dec";
                pickerMonthNumber = "12";
                break;
        }
        // Month index 9 shows "Oct-" followed by the picked year.
        monthYearText = pickerMonthName + "-" + pickerYear;
        // String concatenation again: month index 9 gives the year followed by "10", which
        // submitAudit sends as monthyear.
        monthYear = pickerYear + pickerMonthNumber;
        monthYearTv.setText(monthYearText);
    }

    //Uploads the attachment of the current upload step
    private void uploadAttachment() {

        // Sends the file for the current uploadStep with Ion as one multipart part named "image",
        // behind a non-cancelable loading dialog. The callback listener for the slot receives this
        // activity and handles the server's reply.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        if (uploadStep.equals("1")) {
            // The slot's stored attachment value is emptied before uploading, so submitAudit sends
            // it empty unless something sets it again after this upload.
            checklistAttach1 = "";
            String filePath = declarationPath1;
            // Only paths ending in lowercase jpg or png are shrunk by compressImage; other files,
            // including names ending in .jpeg or .JPG, are sent as picked, and every part is
            // labelled image/jpeg.
            if (filePath != null && !filePath.equals("") && (filePath.endsWith("jpg") || filePath.endsWith("png"))) {
                filePath = compressImage(filePath);
            }

            try {
                // When the upload is queued, the method returns at once and the loading dialog
                // stays up for the callback.
                Ion.with(this)
                        .load("http://app.fieldaudit.example:81/fieldofficerMobile/field_officer_warehouse_audit.php")
                        .setMultipartFile("image", "image/jpeg", new File(filePath))
                        .asString()
                        .setCallback(new WarehouseDeclaration1UploadListener(this));
                return;

            } catch (NullPointerException exception) {
                // A null path makes new File throw NullPointerException. The dialog was just
                // shown, so this test normally fails and control falls through to the dismiss and
                // message at the end.
                if (!loadingDialog.isShowing()) {
                    showMessageDialog("Something went wrong!!! Try Again");
                    return;
                }
            }
        } else if (uploadStep.equals("2")) {
            stocksheetAttach1 = "";
            String filePath = acceptancePath1;
            if (filePath != null && !filePath.equals("") && (filePath.endsWith("jpg") || filePath.endsWith("png"))) {
                filePath = compressImage(filePath);
            }

            try {
                Ion.with(this)
                        .load("http://app.fieldaudit.example:81/fieldofficerMobile/field_officer_warehouse_audit.php")
                        .setMultipartFile("image", "image/jpeg", new File(filePath))
                        .asString()
                        .setCallback(new WarehouseAcceptance1UploadListener(this));
                return;

            } catch (NullPointerException exception) {
                if (!loadingDialog.isShowing()) {
                    showMessageDialog("Something went wrong!!! Try Again");
                    return;
                }
            }
        } else if (uploadStep.equals("11")) {
            checklistAttach2 = "";
            String filePath = declarationPath2;
            if (filePath != null && !filePath.equals("") && (filePath.endsWith("jpg") || filePath.endsWith("png"))) {
                filePath = compressImage(filePath);
            }

            try {
                Ion.with(this)
                        .load("http://app.fieldaudit.example:81/fieldofficerMobile/field_officer_warehouse_audit.php")
                        .setMultipartFile("image", "image/jpeg", new File(filePath))
                        .asString()
                        .setCallback(new WarehouseDeclaration2UploadListener(this));
                return;

            } catch (NullPointerException exception) {
                if (!loadingDialog.isShowing()) {
                    showMessageDialog("Something went wrong!!! Try Again");
                    return;
                }
            }
        } else if (uploadStep.equals("21")) {
            stocksheetAttach2 = "";
            String filePath = acceptancePath2;
            if (filePath != null && !filePath.equals("") && (filePath.endsWith("jpg") || filePath.endsWith("png"))) {
                filePath = compressImage(filePath);
            }

            try {
                Ion.with(this)
                        .load("http://app.fieldaudit.example:81/fieldofficerMobile/field_officer_warehouse_audit.php")
                        .setMultipartFile("image", "image/jpeg", new File(filePath))
                        .asString()
                        .setCallback(new WarehouseAcceptance2UploadListener(this));
                return;

            } catch (NullPointerException exception) {
                if (!loadingDialog.isShowing()) {
                    showMessageDialog("Something went wrong!!! Try Again");
                    return;
                }
            }
        } else {
            // Any other step value returns without uploading.
            return;
        }
        // Reached only after a NullPointerException in one of the four slots.
        loadingDialog.dismiss();
        showMessageDialog("Something went wrong!!! Try Again");
    }

    //Open the first acceptance attachment, downloading it if it does not exist
    public void DownloadAcceptance(View view) {
        // Opens the first stock-sheet attachment. An empty acceptanceFileName gives a toast;
        // otherwise the local copy is opened if present, or DownloadFileTask fetches it and opens
        // it when done.
        String url;
        if (acceptanceFileName.equalsIgnoreCase("")) {
            Toast.makeText(WarehouseAuditActivity.this, "No Attachment Found", Toast.LENGTH_LONG).show();
        } else {
            url = attachmentBaseUrl + acceptanceFileName;
            try {
                // downloadFileName becomes the last segment of the URL's file part, so a name
                // ending in "docs/sheet.pdf" gives "sheet.pdf". A malformed URL leaves the
                // previous name, or the starting timestamp, in place.
                URL url1 = new URL(url);
                File file1 = new File(url1.getFile());
                System.out.print(file1.getName());
                downloadFileName = file1.getName();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            // The folder is created before the existence test so that DownloadFileTask can write
            // into it.
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            String outPutFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp" + File.separator + downloadFileName).getAbsolutePath();
            File file = new File(outPutFilePath);
            // The local copy is looked up only by file name, so an earlier download with the same
            // name is reused without fetching again.
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String mimetype;
                String filename = outPutFilePath;
                // Any extension containing "pdf" opens as application/pdf; everything else,
                // including a name with no extension, is offered as an image.
                String extension = getFileExtension(filename);
                if (extension != null) {
                    if (extension.contains("pdf")) {
                        mimetype = "application/pdf";
                    } else {
                        mimetype = "image/*";
                    }
                } else {
                    mimetype = "image/*";
                }
                // a content Uri, which a viewer app may read from Android 7 on
                Uri data = FileProvider.getUriForFile(WarehouseAuditActivity.this, getPackageName() + ".fileprovider", file);
                // The read grant lets the viewer app open the FileProvider Uri, whose authority is
                // the package name plus ".fileprovider".
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, mimetype);
                startActivity(intent);
            } else {
                // The download reads downloadFileName when it runs, so that field must not change
                // until the download finishes.
                new DownloadFileTask().execute(url);
            }
        }
    }

    //Open the second acceptance attachment, downloading it if it does not exist
    public void DownloadAcceptance1(View view) {
        // Same flow for the second stock-sheet attachment, keyed on acceptanceFileName2, including
        // the choice between pdf and image type.
        String url;
        if (acceptanceFileName2.equalsIgnoreCase("")) {
            Toast.makeText(WarehouseAuditActivity.this, "No Attachment Found", Toast.LENGTH_LONG).show();
        } else {
            url = attachmentBaseUrl + acceptanceFileName2;
            try {
                URL url1 = new URL(url);
                File file1 = new File(url1.getFile());
                System.out.print(file1.getName());
                downloadFileName = file1.getName();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            String outPutFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp" + File.separator + downloadFileName).getAbsolutePath();
            File file = new File(outPutFilePath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String mimetype;
                String filename = outPutFilePath;
                String extension = getFileExtension(filename);
                if (extension != null) {
                    if (extension.contains("pdf")) {
                        mimetype = "application/pdf";
                    } else {
                        mimetype = "image/*";
                    }
                } else {
                    mimetype = "image/*";
                }
                // a content Uri, which a viewer app may read from Android 7 on
                Uri data = FileProvider.getUriForFile(WarehouseAuditActivity.this, getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, mimetype);
                startActivity(intent);
            } else {
                new DownloadFileTask().execute(url);
            }
        }
    }

    //Open the first declaration attachment, downloading it if it does not exist
    public void DownloadDeclaration(View view) {
        // Same flow for the first checklist attachment, keyed on declarationFileName, except that
        // the viewer type is guessed from the file name.
        String url;
        if (declarationFileName.equalsIgnoreCase("")) {
            Toast.makeText(WarehouseAuditActivity.this, "No Attachment Found", Toast.LENGTH_LONG).show();
        } else {
            url = attachmentBaseUrl + declarationFileName;
            try {
                URL url1 = new URL(url);
                File file1 = new File(url1.getFile());
                System.out.print(file1.getName());
                downloadFileName = file1.getName();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            String outPutFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp" + File.separator + downloadFileName).getAbsolutePath();
            File file = new File(outPutFilePath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // a content Uri, which a viewer app may read from Android 7 on
                Uri data = FileProvider.getUriForFile(WarehouseAuditActivity.this, getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // guessContentTypeFromName works from the file name's ending and returns null for
                // an unknown one, which leaves the intent without a type.
                intent.setDataAndType(data, URLConnection.guessContentTypeFromName(file.getName()));
                startActivity(intent);
            } else {
                new DownloadFileTask().execute(url);
            }
        }
    }

    //Open the second declaration attachment, downloading it if it does not exist
    public void DownloadDeclaration1(View view) {
        // Same flow for the second checklist attachment, keyed on declarationFileName2, with the
        // type guessed from the file name.
        String url;
        if (declarationFileName2.equalsIgnoreCase("")) {
            Toast.makeText(WarehouseAuditActivity.this, "No Attachment Found", Toast.LENGTH_LONG).show();
        } else {
            url = attachmentBaseUrl + declarationFileName2;
            try {
                URL url1 = new URL(url);
                File file1 = new File(url1.getFile());
                System.out.print(file1.getName());
                downloadFileName = file1.getName();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            String outPutFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp" + File.separator + downloadFileName).getAbsolutePath();
            File file = new File(outPutFilePath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // a content Uri, which a viewer app may read from Android 7 on
                Uri data = FileProvider.getUriForFile(WarehouseAuditActivity.this, getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, URLConnection.guessContentTypeFromName(file.getName()));
                startActivity(intent);
            } else {
                new DownloadFileTask().execute(url);
            }
        }
    }

    public String getFileExtension(String CurrentFilePath) {
        // Returns the lowercase text after the last dot, or null when there is no dot or the only
        // dot is the first character. The dot is searched in the whole path, so "/a.b/file" gives
        // "b/file".
        String extension = null;
        int i = CurrentFilePath.lastIndexOf(".");
        if (i > 0) {
            extension = CurrentFilePath.substring(i + 1).toLowerCase();
        }
        return extension;
    }

    public void initViews() {
        // Must run after prefs is set, as onCreate does, because it reads the user name, form id,
        // form data and token from prefs and then starts the franchisee request at once.
        franchiseeSpinner = findViewById(R.id.sp_franchisee);
        monthYearTv = findViewById(R.id.month_year);
        searchLayout = findViewById(R.id.rel_search);
        shortAmountEt = findViewById(R.id.short_amount_et);
        excessAmountEt = findViewById(R.id.excess_amount_et);
        shortAmountRetailEt = findViewById(R.id.short_amount_retail_et);
        excessAmountRetailEt = findViewById(R.id.excess_amount_retail_et);
        remarkEt = findViewById(R.id.remark_et);
        reasonEt = findViewById(R.id.ed_reason);
        pageTitleTv = findViewById(R.id.tvPageTitle);
        auditStatusSpinner = findViewById(R.id.sp_auditStatus);
        declarationCorrectIv1 = findViewById(R.id.img_download_correct1);
        acceptanceCorrectIv1 = findViewById(R.id.img_download_correct2);
        declarationCorrectIv2 = findViewById(R.id.img_download_correct12);
        acceptanceCorrectIv2 = findViewById(R.id.img_download_correct22);
        acceptanceDownloadIv = findViewById(R.id.img_download_acceptance);
        declarationDownloadIv = findViewById(R.id.img_download_declaration);
        acceptanceDownloadIv2 = findViewById(R.id.img_download_acceptance2);
        declarationDownloadIv2 = findViewById(R.id.img_download_declaration2);
        searchTv = findViewById(R.id.search_tv);
        searchTv.setOnClickListener(searchListener);
        resetTv = findViewById(R.id.reset_tv);
        declarationUploadButton = findViewById(R.id.declaration_upload_tv);
        declarationUploadButton.setOnClickListener(declarationUploadListener);
        declarationUpload2Button = findViewById(R.id.declaration_upload_tv2);
        declarationUpload2Button.setOnClickListener(declarationUpload2Listener);
        acceptanceUploadButton = findViewById(R.id.acceptance_upload_tv);
        acceptanceUploadButton.setOnClickListener(acceptanceUploadListener);
        acceptanceUpload2Button = findViewById(R.id.acceptance_upload_tv2);
        acceptanceUpload2Button.setOnClickListener(acceptanceUpload2Listener);
        saveTv = findViewById(R.id.save_tv);
        fileUploadLayout = findViewById(R.id.l_layout_file_upload);
        fileDetailsLayout = findViewById(R.id.l_layout_file_details);

        // formData becomes the page title, and formId is later sent as dept_id.
        username = prefs.getString("username", "");
        formId = prefs.getString("formId", "");
        formData = prefs.getString("formData", "");
        pageTitleTv.setText(formData);


        // Index 0 is "Yes" and index 1 is "No"; fillSavedAudit relies on this order when it
        // selects index 1 for a saved status of "2".
        auditStatusOptions = new String[2];
        auditStatusOptions[0] = "Yes";
        auditStatusOptions[1] = "No";
        auditStatusAdapter = new ArrayAdapter<>(WarehouseAuditActivity.this, android.R.layout.simple_spinner_dropdown_item, auditStatusOptions);
        auditStatusSpinner.setAdapter(auditStatusAdapter);
        auditStatusSpinner.setOnItemSelectedListener(new YesNoItemSelectedListener(this));

        stToken = prefs.getString("st_Token", "");
        //API Call
        searchMode = "1";
        // adminId and username are read from the same preference key, so both URL segments carry
        // the same value.
        String adminId = prefs.getString("username", "");
        stToken = prefs.getString("st_Token", "");
        // The franchisee URL joins a fixed prefix, the user name twice and the session token as
        // path segments.
        franchiseeUrl = "https://wcf.fieldaudit.example/FO.svc/contact_search_by_uploader/-3/" + username + "/" + adminId + "/" + stToken;
        loadFranchisees(franchiseeUrl, stToken);

        franchiseeSpinner.setOnItemSelectedListener(new WarehouseFranchiseeSelectedListener(this));


        // The month-year fields and the current-date fields both start at today, taken from two
        // separate Calendar reads.
        final Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        final Calendar calendarAllTab = Calendar.getInstance();
        currentYear = calendarAllTab.get(Calendar.YEAR);
        currentMonth = calendarAllTab.get(Calendar.MONTH);
        currentDay = calendarAllTab.get(Calendar.DAY_OF_MONTH);

        // The month-year text and the save button get their listeners here; the checks a save runs
        // are decided in WarehouseReasonSubmitClickListener.
        monthYearTv.setOnClickListener(new WarehouseMonthYearClickListener(this));

        saveTv.setOnClickListener(new WarehouseReasonSubmitClickListener(this));

    }

    /**
     * These listener fields are assigned in the constructor, so they already exist when initViews
     * attaches them.
     */
    View.OnClickListener declarationUploadListener;
    View.OnClickListener declarationUpload2Listener;
    View.OnClickListener acceptanceUploadListener;
    View.OnClickListener acceptanceUpload2Listener;
    View.OnClickListener searchListener;
    private DatePickerDialog.OnDateSetListener monthYearSetListener;
    private DatePickerDialog.OnDateSetListener currentDateListener;

    public WarehouseAuditActivity() {
        // Each listener is built with a reference to this activity, which it uses to reach the
        // shared fields and methods.
        declarationUploadListener = new WarehouseDeclaration1FileTypeListener(this);
        declarationUpload2Listener = new WarehouseDeclaration2FileTypeListener(this);
        acceptanceUploadListener = new WarehouseAcceptance1FileTypeListener(this);
        acceptanceUpload2Listener = new WarehouseAcceptance2FileTypeListener(this);
        searchListener = new WarehouseAuditSearchClickListener(this);
        monthYearSetListener = new WarehouseMonthYearSetListener(this);
        currentDateListener = new WarehouseCurrentDateSetListener(this);
    }

    public void submitAudit() {
        if (checklistAttach1.equals("")) {
            checklistAttach1 = "";
        } else {
            checklistAttach1 = "" + checklistAttach1;
        }
        if (stocksheetAttach1.equals("")) {
            stocksheetAttach1 = "";
        } else {
            stocksheetAttach1 = "" + stocksheetAttach1;
        }
        if (checklistAttach2.equals("")) {
            checklistAttach2 = "";
        } else {
            checklistAttach2 = "" + checklistAttach2;
        }
        if (stocksheetAttach2.equals("")) {
            stocksheetAttach2 = "";
        } else {
            stocksheetAttach2 = "" + stocksheetAttach2;
        }

        // Amounts are read trimmed. Blanks become "0" below because most amounts go into the JSON
        // unquoted and would otherwise leave an empty value.
        String stockC = shortAmountEt.getText().toString().trim();
        String excessC = excessAmountEt.getText().toString().trim();
        String retailStockC = shortAmountRetailEt.getText().toString().trim();
        String reason = remarkEt.getText().toString().trim();
        // Line breaks are removed from the remark before it is quoted.
        reason = reason.replaceAll("\n", "");
        String retailexcessC = excessAmountRetailEt.getText().toString().trim();
        String createdBy = prefs.getString("employee_id", "");
        String tokenId = prefs.getString("username", "");
        stToken = prefs.getString("st_Token", "");
        auditReason = reasonEt.getText().toString();
        if (excessC.equalsIgnoreCase(""))
            excessC = "0";
        if (retailexcessC.equalsIgnoreCase(""))
            retailexcessC = "0";
        if (stockC.equalsIgnoreCase(""))
            stockC = "0";
        if (retailStockC.equalsIgnoreCase(""))
            retailStockC = "0";
        // formId goes into the body unquoted as dept_id, so a blank one is sent as 0.
        if (formId.equalsIgnoreCase(""))
            formId = "0";

        // The body is assembled by hand. ExcessAmtC, ExcessAmtR, shortAmtC, audit_status, dept_id
        // and spmode are written without quotes, shortAmtR and the other strings inside quotes,
        // and only audit_reason and reason pass through JSONObject.quote, which escapes quotes,
        // backslashes and control characters. For example, a blank excess field with status 2
        // yields "ExcessAmtC":0 and "audit_status":2. req_frm is fixed at 1 and status_ at 0.
        String body = "{\"ExcessAmtC\":" + excessC +
                ",\"ExcessAmtR\":" + retailexcessC +
                ",\"TokenData\":\"" + stToken +
                "\",\"TokenID\":\"" + tokenId +
                "\",\"audit_reason\":" + JSONObject.quote(auditReason) +
                ",\"audit_status\":" + auditStatus +
                ",\"checklist_attach1\":\"" + checklistAttach1 +
                "\",\"checklist_attach2\":\"" + checklistAttach2 +
                "\",\"createdby\":\"" + createdBy +
                "\",\"dept_id\":" + formId +
                ",\"monthyear\":\"" + monthYear +
                "\",\"reason\":" + JSONObject.quote(reason) +
                ",\"req_frm\":1" +
                ",\"shortAmtC\":" + stockC +
                ",\"shortAmtR\":\"" + retailStockC +
                "\",\"spmode\":" + specialMode +
                ",\"status_\":0" +
                ",\"stocksheet_attach1\":\"" + stocksheetAttach1 +
                "\",\"stocksheet_attach2\":\"" + stocksheetAttach2 +
                "\",\"zone\":\"" + zone + "\"}";

        // The loading dialog blocks the screen and this method does not close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        try {
            //generate queue for network call
            RequestQueue queue = Volley.newRequestQueue(this);
            WarehouseAuditSaveRequest request = new WarehouseAuditSaveRequest(this, Request.Method.POST, "https://wcf.fieldaudit.example/FO.svc/proc_fo_warehouse_audit_insert", new WarehouseAuditSaveResponseListener(WarehouseAuditActivity.this), new WarehouseAuditSaveErrorListener(WarehouseAuditActivity.this), body);

            // Each attempt waits up to 60000 ms with Volley's default retries and backoff, and
            // caching is off.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            request.setShouldCache(false);
            /*
             *make the request to the network
             */
            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * To check the amount fields and the reason
     */
    public boolean validateFields() {

        // Checks the four amounts in order and stops at the first blank one, marking it with the
        // field_empty error. Returns true when all four are filled and, for status "2", a reason
        // is also given.
        if (TextUtils.isEmpty(shortAmountEt.getText().toString().trim())) {
            shortAmountEt.setError(getResources().getString(R.string.field_empty));
            shortAmountEt.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(excessAmountEt.getText().toString().trim())) {
            excessAmountEt.setError(getResources().getString(R.string.field_empty));
            excessAmountEt.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(shortAmountRetailEt.getText().toString().trim())) {
            shortAmountRetailEt.setError(getResources().getString(R.string.field_empty));
            shortAmountRetailEt.setFocusable(true);
            return false;
        } else if (TextUtils.isEmpty(excessAmountRetailEt.getText().toString().trim())) {
            excessAmountRetailEt.setError(getResources().getString(R.string.field_empty));
            excessAmountRetailEt.setFocusable(true);
            return false;
        } else if (auditStatus.equalsIgnoreCase("2") && TextUtils.isEmpty(reasonEt.getText().toString().trim())) {
            reasonEt.setError(getResources().getString(R.string.field_empty));
            reasonEt.setFocusable(true);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Routes gallery results by request code: 201 is the first checklist, 203 the second
        // checklist, 202 the first stock sheet and 204 the second stock sheet. Each branch shows
        // the slot's tick, keeps the Uri, resolves its path and loads the bitmap before marking
        // the slot picked. So a failed read leaves the picked flag unchanged, while the tick stays
        // visible.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            IOException error;
            if (requestCode == 201 && resultCode == RESULT_OK) {
                attachmentType = "Declaration";
                declarationCorrectIv1.setVisibility(View.VISIBLE);
                try {
                    // Get the Uri of the selected file
                    fileUri = data.getData();
                    declarationPath1 = getFilePath(this, fileUri);

                    declarationBitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    // "true" is the value checkAttachmentsAndSave tests for, and the early return
                    // skips the log below.
                    declarationPicked1 = "true";
                    return;
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else if (requestCode == 203 && resultCode == RESULT_OK) {
                attachmentType = "Declaration";
                declarationCorrectIv2.setVisibility(View.VISIBLE);

                try {
                    // Get the Uri of the selected file
                    fileUri = data.getData();
                    declarationPath2 = getFilePath(this, fileUri);

                    declarationBitmap2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    declarationPicked2 = "true";
                    return;
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else if (requestCode == 202 && resultCode == RESULT_OK) {
                attachmentType = "Acceptance";
                acceptanceCorrectIv1.setVisibility(View.VISIBLE);

                try {
                    // Get the Uri of the selected file
                    fileUri = data.getData();
                    acceptancePath1 = getFilePath(this, fileUri);

                    acceptanceBitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    acceptancePicked1 = "true";
                    return;
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else if (requestCode == 204 && resultCode == RESULT_OK) {
                attachmentType = "Acceptance";
                acceptanceCorrectIv2.setVisibility(View.VISIBLE);

                try {
                    // Get the Uri of the selected file
                    fileUri = data.getData();
                    acceptancePath2 = getFilePath(this, fileUri);

                    acceptanceBitmap2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    acceptancePicked2 = "true";
                    return;
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else {
                // Cancelled picks and unknown request codes end here without touching the form.
                return;
            }
            // Reached only after an IOException in one branch, which is logged under the
            // selected-path tag.
            Log.e("SELECTED_PATH", error.toString());
        } catch (Exception e) {
            // a failed pick leaves the form unchanged
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then goHome opens the home screen.
        super.onBackPressed();
        goHome();
    }

    private void goHome() {
        // Opens HomepageActivity and then passes this activity to AppHelper.closeActivity.
        startActivity(new Intent(this, HomepageActivity.class));
        AppHelper.closeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_audit);
        // prefs must be assigned before initViews, which reads from it.
        prefs = AppHelper.getAppPreferences(getApplicationContext());
        initViews();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds the dialog for id 0, the month-year picker handled by monthYearSetListener, or id
        // 1, the current-date picker handled by currentDateListener, seeded from the picker and
        // current fields respectively. Under the Activity showDialog mechanism this runs once per
        // id, and the dialog is reused after that. Any other id returns whichever dialog was built
        // last, or null if none was.
        switch (id) {
            case 0:
                datePickerDialog = new DatePickerDialog(this, monthYearSetListener, pickerYear, pickerMonth,
                        pickerDay);
                datePickerMode = 1;
                break;
            case 1:
                datePickerDialog = new DatePickerDialog(this, currentDateListener, currentYear, currentMonth,
                        currentDay);
                datePickerMode = 1;
                break;


        }
        return datePickerDialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back behaves like the back key, Home opens HomepageActivity and closes this screen the
        // same way goHome does, and Logout asks for confirmation first; other items fall through
        // to the default handling.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_back:
                onBackPressed();
                return true;
            case R.id.menuHome:
                startActivity(new Intent(WarehouseAuditActivity.this, HomepageActivity.class));
                AppHelper.closeActivity(WarehouseAuditActivity.this);
                return true;
            case R.id.menuLogout:
                showLogoutDialog("Are you sure want to Logout");
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the last picked Uri under "file_uri", the key onRestoreInstanceState reads.
        super.onSaveInstanceState(outState);

        // Save the user's current file Uri
        outState.putParcelable("file_uri", fileUri);
    }

    /**
     * Downloads one URL into the app folder under Downloads, using the name in downloadFileName,
     * while showing a horizontal progress dialog, and opens the file with a viewer once it is
     * saved.
     */
    public class DownloadFileTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                // Only the first argument is used.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This first connection only supplies the content length; the bytes come from a
                // second connection that openStream opens.
                connection.connect();
                // Total size in bytes, or -1 when the server does not send one.
                int lenghtOfFile = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                File folder = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp");

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The output path is the folder plus downloadFileName as read at this moment; an
                // existing file with that name is overwritten.
                OutputStream output = new FileOutputStream(folder + File.separator + downloadFileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done from the bytes read so far: with a 2048-byte file, the first
                    // 1024-byte read reports 50. A length of 0 makes this division throw
                    // ArithmeticException, which the catch below turns into an error result.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure, including network, file and arithmetic errors, is logged and its
                // text returned, and onPostExecute treats that as a failed download.
                Log.e("Error:::::: ", e.getMessage());
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread with the percent string built in doInBackground.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_path) {
            // The progress dialog is closed on both outcomes before the result is checked.
            progressDialog.dismiss();
            // doInBackground returns null on success and the error otherwise
            if (file_path != null) {
                Toast.makeText(WarehouseAuditActivity.this, "Something went wrong!!! Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(WarehouseAuditActivity.this, "Successfully download\nPlease find file in Download/FieldOfficerApp", Toast.LENGTH_LONG).show();
            String outPutFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp" + File.separator + downloadFileName).getAbsolutePath();
            File file = new File(outPutFilePath);
            // The saved file is opened with a type guessed from its name, through the same
            // FileProvider authority the Download methods use.
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // a content Uri, which a viewer app may read from Android 7 on
                Uri data = FileProvider.getUriForFile(WarehouseAuditActivity.this, getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, URLConnection.guessContentTypeFromName(file.getName()));
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts and stores the dialog in the
            // progressDialog field, which onProgressUpdate and onPostExecute use.
            progressDialog = new ProgressDialog(WarehouseAuditActivity.this);
            progressDialog.setMessage("Downloading file. Please wait...");
            progressDialog.setIndeterminate(false);
            // A maximum of 100 matches the percentages that doInBackground publishes.
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

}
