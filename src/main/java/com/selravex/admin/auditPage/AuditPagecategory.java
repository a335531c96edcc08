/*
 * Drives one audit submission from loading to posting. onCreate reads the stored selections and
 * token from shared preferences, wires the image slots, the status spinner and the buttons to
 * small listener classes, and requests the audit data. AuditSearchResponseListener feeds the reply
 * back into showResponse, which fills the category list. Picking a file runs openImagePicker, then
 * a choice listener, then openFileChooser, and ImagePickedListener receives the file. Submitting
 * runs submitAudit, which chains uploads slot by slot through uploadIndex and per-slot Ion
 * callbacks before postAudit sends everything as one JSON POST. The listener classes work on this
 * activity's package-private fields as shared state.
 */
package com.selravex.admin.auditPage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.codekidlabs.storagechooser.StorageChooser;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Audit category page. It lists the stored form's categories for the franchise and month chosen
 * on AdminAuditActivity1, takes up to five images, the audit status (Yes, or No with a reason) and
 * submits the audit with the subcategory drafts saved by AdminAuditActivity2.
 */
public class AuditPagecategory extends AppCompatActivity {

    /**
     * App-wide preferences from AppHelper; they hold the selections, the token, the cached reply
     * under "commonRes" and the drafts that postAudit and draftKeys read.
     */
    SharedPreferences prefs;
    /** The form id ("51".."59"); it scopes the cached reply and the drafts. */
    String formId = "";
    /**
     * These fields and formId are read once in onCreate and become URL path segments. A value that
     * was never stored is empty and gives an empty segment, for example
     * ".../proc_fo_admin_audit_search//F1/...".
     */
    String franchiseCode = "";
    String monthYear = "";
    String userId = "";
    String authToken = "";
    /**
     * Set from the first row of the search reply by AuditSearchResponseListener; the value "1"
     * makes that listener remove this audit's drafts.
     */
    String foStatus = "";
    /**
     * Holds the most recent dialog from showLoading; the response listeners dismiss the dialog
     * through this field.
     */
    LoadingDialog loadingDialog;
    RecyclerView categoryRecyclerView;
    View slot1Container, slot2Container, slot3Container, slot4Container, slot5Container;
    View slot1Remove, slot2Remove, slot3Remove, slot4Remove;
    int selectedImageSlot;
    String slot1Path = "", slot2Path = "", slot3Path = "", slot4Path = "", slot5Path = "";
    Bitmap slot1Bitmap, slot2Bitmap, slot3Bitmap, slot4Bitmap, slot5Bitmap;
    /** "true" once an image is picked for the slot, "" once it is uploaded. */
    String attachment1Flag = "", attachment2Flag = "", attachment3Flag = "", attachment4Flag = "", attachment5Flag = "";
    boolean attachmentsLocked;
    /**
     * The slot being uploaded. submitAudit starts it at 1, and uploadAttachments reads values 1 to
     * 4 as those slots and any other value as slot 5.
     */
    int uploadIndex;
    /**
     * Sent by postAudit as attach1 to attach5; each stays empty unless something assigns it before
     * the POST.
     */
    String uploadedFileName1 = "", uploadedFileName2 = "", uploadedFileName3 = "", uploadedFileName4 = "", uploadedFileName5 = "";
    /**
     * The spinner shows these in this order, so position 0 is "Yes" and position 1 is "No".
     */
    String[] choiceOptions = {"Yes", "No"};
    Spinner auditStatusSpinner;
    /**
     * Sent as audit_status; it stays empty until a listener class assigns it.
     */
    String yesNoChoice = "";
    EditText statusReasonInput;
    String statusReason = "";
    /**
     * True after the Image choice and false after the Document choice; it always matches the
     * argument those listeners last passed to openFileChooser.
     */
    boolean confirmed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_page_category);
        prefs = AppHelper.getAppPreferences(getApplicationContext());
        // The selections are read only here, so values stored later take effect on the next start,
        // which reloadPage relies on.
        formId = prefs.getString("formId", "");
        franchiseCode = prefs.getString("st_selected_fran", "");
        monthYear = prefs.getString("month_year", "");
        userId = prefs.getString("username", "");
        authToken = prefs.getString("st_Token", "");

        categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_category);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        slot1Container = findViewById(R.id.slot1_container);
        slot2Container = findViewById(R.id.slot2_container);
        slot3Container = findViewById(R.id.slot3_container);
        slot4Container = findViewById(R.id.slot4_container);
        slot5Container = findViewById(R.id.slot5_container);
        slot1Remove = findViewById(R.id.slot1_remove);
        slot2Remove = findViewById(R.id.slot2_remove);
        slot3Remove = findViewById(R.id.slot3_remove);
        slot4Remove = findViewById(R.id.slot4_remove);
        findViewById(R.id.select_image1).setOnClickListener(new SelectImageSlotOneListener(this));
        findViewById(R.id.select_image2).setOnClickListener(new SelectImageSlotTwoListener(this));
        findViewById(R.id.select_image3).setOnClickListener(new SelectImageSlotThreeListener(this));
        findViewById(R.id.select_image4).setOnClickListener(new SelectImageSlotFourListener(this));
        findViewById(R.id.select_image5).setOnClickListener(new SelectImageSlotFiveListener(this));
        auditStatusSpinner = (Spinner) findViewById(R.id.sp_auditStatus);
        auditStatusSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, choiceOptions));
        auditStatusSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        statusReasonInput = (EditText) findViewById(R.id.ed_reason);
        findViewById(R.id.btn_submit).setOnClickListener(new AuditSubmitClickListener(this));
        findViewById(R.id.save_to_draft).setOnClickListener(new PrefsEditClickListener(this));

        // The request is made last, after every view exists, because its listener calls
        // showResponse, which sets the recycler's adapter.
        requestAuditData();
    }

    /**
     * Each call creates and shows a new non-cancelable LoadingDialog and stores it in
     * loadingDialog. The window background is made transparent so only the dialog's own layout is
     * visible.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
    }

    /**
     * Builds a request queue for each request and sends the request with a 60000 ms (60 s) timeout
     * and Volley's default retry count and backoff multiplier.
     */
    private void queue(StringRequest request) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With caching off, a repeated search fetches the current server data instead of a stored
        // response.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Requests the form's categories and subcategories for the stored franchise and month;
     * AuditSearchResponseListener caches the reply and calls showResponse.
     */
    private void requestAuditData() {
        showLoading();
        // The path segments are, in order, form id, franchise, month, user id and token; with "5",
        // "F1", "M2", "u" and "t" the path ends in "/proc_fo_admin_audit_search/5/F1/M2/u/t".
        String url = "https://wcf.fieldaudit.example/FO.svc/proc_fo_admin_audit_search/" + formId + "/"
                + franchiseCode + "/" + monthYear + "/" + userId + "/" + authToken;
        queue(new AuthorizedJsonRequest(this, Request.Method.GET, url, new AuditSearchResponseListener(this),
                new DismissOnErrorListener(this), authToken));
    }

    /**
     * Lists the distinct categories of the reply in reply order. fresh is false when the reply is
     * the earlier cached one.
     */
    final void showResponse(String response, boolean fresh) {
        // A category appears on several reply rows, one per subcategory; ids keeps first-seen
        // order, so each category is listed once with the name from its first row.
        List<CategoryItem> categories = new ArrayList<CategoryItem>();
        List<String> ids = new ArrayList<String>();
        try {
            JSONArray rows = new JSONObject(response).getJSONArray("msg");
            // For example, rows with category ids 7, 7, 3 give a list of 7 followed by 3.
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                String id = row.getString("category_id");
                if (!ids.contains(id)) {
                    ids.add(id);
                    categories.add(new CategoryItem(id, row.getString("category_name")));
                }
            }
        } catch (JSONException e) {
            // On a parse error the categories gathered so far are still shown below, and a reply
            // without "msg" leaves the list empty.
            e.printStackTrace();
        }
        categoryRecyclerView.setAdapter(new CategoryAdapter(this, categories));
    }

    /**
     * Asks for the file type; the choice reaches openFileChooser.
     */
    final void openImagePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Select File Type");
        builder.setPositiveButton("Image", new ImageChoiceListener(this));
        builder.setNeutralButton("Cancel", new NoOpClickListener(this));
        builder.setNegativeButton("Document", new DocumentChoiceListener(this));
        builder.create().show();
    }

    /**
     * Opens the file chooser for images (true) or documents (false); the picked file goes to the
     * selected slot.
     */
    final void openFileChooser(boolean isImage) {
        // Custom paths and a memory bar are enabled for both choices; only the file-type filter
        // depends on isImage.
        StorageChooser chooser = new StorageChooser.Builder()
                .withActivity(this)
                .withFragmentManager(getFragmentManager())
                .withMemoryBar(true)
                .allowCustomPath(true)
                .filter(isImage ? StorageChooser.FileType.IMAGES : StorageChooser.FileType.DOCS)
                .setType(StorageChooser.FILE_PICKER)
                .build();
        chooser.show();
        chooser.setOnSelectListener(new ImagePickedListener(this));
    }

    /**
     * Uploads the picked file of slot uploadIndex; each slot's callback goes on to the next slot or
     * to postAudit.
     */
    final void uploadAttachments() {
        // A loading dialog is shown for every slot in the chain, and each one replaces the
        // reference held in loadingDialog.
        showLoading();
        String path;
        FutureCallback<String> callback;
        // Slots 1 to 4 each get their own callback type, so the chain knows which slot finished.
        // Any other index, 5 included, uploads slot5Path with UploadResponseListener.
        switch (uploadIndex) {
            case 1:
                path = slot1Path;
                callback = new AttachmentUploadStep1Callback(this);
                break;
            case 2:
                path = slot2Path;
                callback = new AttachmentUploadStep2Callback(this);
                break;
            case 3:
                path = slot3Path;
                callback = new AttachmentUploadStep3Callback(this);
                break;
            case 4:
                path = slot4Path;
                callback = new AttachmentUploadStep4Callback(this);
                break;
            default:
                path = slot5Path;
                callback = new UploadResponseListener(this);
                break;
        }
        // The part is always named "image" and typed image/jpeg, also for a file picked through
        // the Document choice; the request carries no token.
        Ion.with(this)
                .load("https://wcf.fieldaudit.example/FO.svc/admin_audit_attachment_upload")
                .setMultipartFile("image", "image/jpeg", new File(path))
                .asString()
                .setCallback(callback);
    }

    /**
     * Uploads the picked images first, when slot 1 holds one; otherwise submits at once.
     */
    final void submitAudit() {
        // Only slot 1's flag decides whether the upload chain starts. With slot 1 empty, postAudit
        // runs directly and attach1 to attach5 keep whatever names they already hold.
        if (!attachment1Flag.equals("")) {
            uploadIndex = 1;
            uploadAttachments();
        } else {
            postAudit();
        }
    }

    /**
     * Posts the audit: form, franchise, month, status and reason, the uploaded file names and the
     * saved draft of every category the user completed in AdminAuditActivity2.
     */
    final void postAudit() {
        try {
            JSONArray details = new JSONArray();
            // The "{}" default means that with no stored reply optJSONArray gives null; the rows
            // != null test then leaves details empty.
            JSONArray rows = new JSONObject(prefs.getString("commonRes", "{}")).optJSONArray("msg");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                String categoryId = rows.getJSONObject(i).getString("category_id");
                String subCategoryId = rows.getJSONObject(i).getString("sub_category_id");
                // Draft keys have no separator after formId: category "7", form "5", subcategory
                // "12", franchise "F1" and month "M2" give "7-512F1M2", and the status is read
                // from "7-512F1M2-subcatstatus".
                String key = categoryId + "-" + formId + subCategoryId + franchiseCode + monthYear;
                // The done flag is kept per category, for example "7-5F1M2-donebyuser". A row is
                // sent only when that flag is "true", and a missing draft value is sent as an
                // empty string.
                if (prefs.getString(categoryId + "-" + formId + franchiseCode + monthYear + "-donebyuser", "").equals("true")) {
                    details.put(new JSONObject().put("category_id", categoryId).put("sub_category_id", subCategoryId)
                            .put("status", prefs.getString(key + "-subcatstatus", ""))
                            .put("comment", prefs.getString(key + "-subcatcomment", "")));
                }
            }
            // createdby is sent empty when employee_id was never stored.
            JSONObject body = new JSONObject()
                    .put("TokenData", authToken)
                    .put("TokenID", userId)
                    .put("createdby", prefs.getString("employee_id", ""))
                    .put("dept_id", formId)
                    .put("franchisee_code", franchiseCode)
                    .put("monthyear", monthYear)
                    .put("audit_status", yesNoChoice)
                    .put("audit_reason", statusReason)
                    .put("attach1", uploadedFileName1)
                    .put("attach2", uploadedFileName2)
                    .put("attach3", uploadedFileName3)
                    .put("attach4", uploadedFileName4)
                    .put("attach5", uploadedFileName5)
                    .put("details", details);
            // The loading dialog is shown only after the body is fully built, so a JSONException
            // above shows no dialog and sends nothing.
            showLoading();
            queue(new AuditJsonRequest(this, Request.Method.POST, "https://wcf.fieldaudit.example/FO.svc/proc_fo_admin_audit_insert",
                    new AuditResponseListener(this), new AuditErrorListener(this), body.toString()));
        } catch (JSONException e) {
            // A JSON failure is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * The keys AdminAuditActivity2 saves for the drafts of this form, franchise and month, for each
     * row of the reply; "_data" and "-length" are kept per category and form.
     */
    final Set<String> draftKeys(String response) throws JSONException {
        // A set is used, so the rows of one category add the shared done, "_data" and "-length"
        // keys only once.
        Set<String> keys = new HashSet<String>();
        JSONArray rows = new JSONObject(response).optJSONArray("msg");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            // A row without category_id or sub_category_id throws, and that throw aborts the whole
            // set for the caller.
            String categoryId = rows.getJSONObject(i).getString("category_id");
            String key = categoryId + "-" + formId + rows.getJSONObject(i).getString("sub_category_id") + franchiseCode + monthYear;
            keys.addAll(Arrays.asList(key + "-subcatname", key + "-subcatstatus", key + "-subcatcomment",
                    categoryId + "-" + formId + franchiseCode + monthYear + "-donebyuser",
                    categoryId + formId + "_data", categoryId + formId + "-length"));
        }
        return keys;
    }

    /**
     * Builds the dialog without showing it. The layout must contain a TextView with id tv_dialog,
     * and every caller also looks up tv_button in it.
     */
    private Dialog messageDialog(int layout, String msg) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_dialog);
        dialogMessage.setText(msg);
        return dialog;
    }

    /**
     * Used for plain messages such as the failed-search text; its button is handed to
     * DialogDismissListener together with the dialog.
     */
    final void showMessageDialog(String msg) {
        Dialog dialog = messageDialog(R.layout.custom_alert_msg, msg);
        dialog.findViewById(R.id.tv_button).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * The submit reply's message; its button reloads the page.
     */
    final void showResultMessage(String msg) {
        Dialog dialog = messageDialog(R.layout.custom_alert_msg, msg);
        dialog.findViewById(R.id.tv_button).setOnClickListener(new DismissAndReloadListener(this, dialog));
        dialog.show();
    }

    /**
     * Uses the error layout and only asks for confirmation; LogoutClickListener receives the
     * dialog and acts on the click.
     */
    private void showLogoutDialog(String message) {
        Dialog dialog = messageDialog(R.layout.custom_alert_error_dialog_design, message);
        dialog.findViewById(R.id.tv_button).setOnClickListener(new LogoutClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Starts this page again, so the stored selections are read and the audit data requested anew.
     */
    final void reloadPage() {
        startActivity(new Intent(this, AuditPagecategory.class));
        // The new instance is started before AppHelper.closeActivity closes this one.
        AppHelper.closeActivity(this);
    }

    /**
     * Shared by the back key and the back menu item; it starts AdminAuditActivity1 and closes this
     * page.
     */
    private void navigateBack() {
        startActivity(new Intent(this, AdminAuditActivity1.class));
        AppHelper.closeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed finishes this activity, and navigateBack then also
        // starts AdminAuditActivity1.
        super.onBackPressed();
        navigateBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_back follows the back key's navigation without the super call, menuHome opens the
        // dashboard, and menuLogout only shows the confirmation dialog.
        switch (item.getItemId()) {
            case R.id.action_back:
                navigateBack();
                return true;
            case R.id.menuHome:
                startActivity(new Intent(this, HomepageActivity.class));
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
