/*
 * Shows the subcategories of one audit category as rows with NA, Yes and No choices and a comment
 * field, and keeps the user's edits in parallel lists. onCreate reads the cached response,
 * category id, form id, franchise and month from shared preferences. parseDetailsResponse then
 * fills the lists either from the response or, when the category is flagged as done, from
 * per-subcategory preference keys. buildRows may replace names, comments and statuses again with
 * saved draft values, wraps each index in a SubCategoryItem and binds the adapter. The adapter
 * reads comments and statuses straight from the activity's lists, and the row listeners write back
 * through setStatusNa, setStatusYes, setStatusNo and setCommentAt.
 */
package com.selravex.admin.auditPage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.GridSpacingDecoration;
import com.selravex.admin.dashboard.HomepageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminAuditActivity2 extends AppCompatActivity {

    /**
     * Sized to the whole msg array, but only indexes whose category_id matches are filled, so
     * other slots stay null; the ArrayLists below hold just the matching rows, in order.
     */
    String[] subCatNames;
    String[] fnDates;
    String[] remarks;
    String[] comments;
    String[] preStatuses;
    String[] categoryIds;
    String[] subCategoryIdArray;
    String commonResponse = "";
    String categoryId = "";
    String formId = "";
    String selectedFranchise = "";
    String monthYear = "";
    SharedPreferences prefs;
    Button doneButton;
    /**
     * Parallel lists in which index i in each describes the same subcategory row, so they must
     * stay equal in length because buildRows and the adapter read them by a shared index.
     */
    ArrayList<String> subCategoryNames;
    ArrayList<String> fnDateList;
    ArrayList<String> remarksList;
    ArrayList<String> commentList;
    ArrayList<String> statusList;
    ArrayList<String> subCategoryIds;
    ArrayList<HashMap<String, String>> detailMaps;
    RecyclerView recyclerView;
    private List<SubCategoryItem> rowItems;
    private AuditDetailsAdapter adapter;
    View.OnClickListener doneClickListener = new SaveAuditDetailsClickListener(this);

    /**
     * Keeps commentList in step with a row's edit field; i is an adapter position and must be
     * below commentList.size().
     */
    void setCommentAt(int i, CharSequence charSequence) {
        commentList.set(i, charSequence.toString());
    }

    private void showLogoutDialog(String message) {
        Dialog progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.custom_alert_error_dialog_design);
        TextView tvDialog = (TextView) progressDialog.findViewById(R.id.tv_dialog);
        TextView tvButton = (TextView) progressDialog.findViewById(R.id.tv_button);
        ImageView ivLogo = (ImageView) progressDialog.findViewById(R.id.image_view_dialog);

        tvDialog.setText(message);
        tvButton.setOnClickListener(new Activity2LogoutClickListener(this, progressDialog));
        progressDialog.show();
    }

    /**
     * Only a status of "1" (case ignored) is read, and any other status adds nothing. Rows are
     * kept when category_id equals categoryId, ignoring case. Example: a msg of 5 rows with 2
     * matches gives arrays of length 5 and lists of size 2. A JSONException is printed, and the
     * lists keep whatever rows were added before it.
     */
    private void parseCategoryResponse(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);

            if (jsonObj.getString("status").equalsIgnoreCase("1")) {
                JSONArray rows = jsonObj.getJSONArray("msg");
                subCatNames = new String[rows.length()];
                fnDates = new String[rows.length()];
                remarks = new String[rows.length()];
                comments = new String[rows.length()];
                preStatuses = new String[rows.length()];
                categoryIds = new String[rows.length()];
                subCategoryIdArray = new String[rows.length()];
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject res = rows.getJSONObject(i);
                    categoryIds[i] = res.getString("category_id");
                    if (categoryId.equalsIgnoreCase(categoryIds[i])) {
                        subCatNames[i] = res.getString("subcategory_eng");
                        preStatuses[i] = res.getString("pre_status");
                        comments[i] = res.getString("comment");
                        subCategoryIdArray[i] = res.getString("sub_category_id");
                        fnDates[i] = res.getString("fn_date");
                        remarks[i] = res.getString("fn_remarks");
                        subCategoryNames.add(subCatNames[i]);
                        commentList.add(comments[i]);
                        statusList.add(preStatuses[i]);
                        subCategoryIds.add(subCategoryIdArray[i]);
                        remarksList.add(remarks[i]);
                        fnDateList.add(fnDates[i]);
                    }
                    // Written on every iteration, matching or not, so after the loop the key holds
                    // the count of matching rows; with category "4" and form "9" the key is
                    // "49-length". An empty msg writes nothing and leaves any earlier value in
                    // place.
                    SharedPreferences.Editor prefEditor = prefs.edit();
                    prefEditor.putString(categoryId + formId + "-length", String.valueOf(commentList.size()));
                    prefEditor.commit();


                }

            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag key joins categoryId, "-", formId, franchise, monthYear and "-donebyuser". Only the
     * exact value "true" takes the saved branch, and buildRows runs after either branch.
     */
    private void parseDetailsResponse(String data) {
        // When the user already completed this category, names, statuses and comments come from the saved preferences
        String donebyuser = prefs.getString(categoryId + "-" + formId + selectedFranchise + monthYear + "-donebyuser", "");
        if (donebyuser != null && !donebyuser.equals("") && donebyuser.equals("true")) {
            try {
                JSONObject jsonObj = new JSONObject(data);

                if (jsonObj.getString("status").equalsIgnoreCase("1")) {
                    JSONArray rows = jsonObj.getJSONArray("msg");
                    subCatNames = new String[rows.length()];
                    fnDates = new String[rows.length()];
                    remarks = new String[rows.length()];
                    comments = new String[rows.length()];
                    preStatuses = new String[rows.length()];
                    categoryIds = new String[rows.length()];
                    subCategoryIdArray = new String[rows.length()];
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject res = rows.getJSONObject(i);
                        categoryIds[i] = res.getString("category_id");
                        if (categoryId.equalsIgnoreCase(categoryIds[i])) {
                            subCategoryIdArray[i] = res.getString("sub_category_id");
                            // Saved values are looked up per subcategory. With category "4", form
                            // "9", subcategory "17", franchise "F1" and month value "M", the name
                            // key is "4-917F1M-subcatname". A missing key yields an empty string.
                            subCatNames[i] = prefs.getString(categoryId + "-" + formId + subCategoryIdArray[i] + selectedFranchise + monthYear + "-subcatname", "");
                            preStatuses[i] = prefs.getString(categoryId + "-" + formId + subCategoryIdArray[i] + selectedFranchise + monthYear + "-subcatstatus", "");
                            comments[i] = prefs.getString(categoryId + "-" + formId + subCategoryIdArray[i] + selectedFranchise + monthYear + "-subcatcomment", "");
                            // Dates and remarks still come from the response, even in the saved
                            // branch.
                            fnDates[i] = res.getString("fn_date");
                            remarks[i] = res.getString("fn_remarks");
                            subCategoryNames.add(subCatNames[i]);
                            commentList.add(comments[i]);
                            statusList.add(preStatuses[i]);
                            subCategoryIds.add(subCategoryIdArray[i]);
                            remarksList.add(remarks[i]);
                            fnDateList.add(fnDates[i]);
                        }
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        prefEditor.putString(categoryId + formId + "-length", String.valueOf(commentList.size()));
                        prefEditor.commit();


                    }

                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } else {
            parseCategoryResponse(data);
        }

        buildRows();
    }


    /**
     * Status codes used throughout are "0" for NA, "1" for Yes and "2" for No, matching the radio
     * checks in onBindViewHolder.
     */
    final void setStatusNo(int i) {
        statusList.set(i, "2");
    }

    final void setStatusNa(int i) {
        statusList.set(i, "0");
    }

    final void setStatusYes(int i) {
        statusList.set(i, "1");
    }

    /**
     * Returns to the category screen and finishes this one.
     */
    private void navigateBack() {
        startActivity(new Intent(this, AuditPagecategory.class));
        AppHelper.closeActivity(this);
    }

    /**
     * Draft values apply only when the categoryId + formId + "_data" key is non-empty and the
     * parse found at least one subcategory. The count comes from the "-length" key that the parse
     * loop has just written, so it equals subCategoryIds.size() and every get(i) stays in range.
     * fnDateList and remarksList are never replaced here.
     */
    private void buildRows() {
        String catId = categoryId + formId;
        String totalData = catId + "_data";
        String catData = prefs
                .getString(totalData, "");
        // Saved draft values replace the names, comments and statuses from the response
        if (catData != null && !catData.equals("") && !subCategoryIds.isEmpty()) {
            subCategoryNames.clear();
            commentList.clear();
            statusList.clear();
            String count = prefs.getString(categoryId + formId + "-length", "");
            int x = Integer.parseInt(count);
            for (int i = 0; i < x; i++) {

                subCategoryNames.add(prefs.getString(categoryId + "-" + formId + subCategoryIds.get(i) + selectedFranchise + monthYear + "-subcatname", ""));
                commentList.add(prefs.getString(categoryId + "-" + formId + subCategoryIds.get(i) + selectedFranchise + monthYear + "-subcatcomment", ""));
                statusList.add(prefs.getString(categoryId + "-" + formId + subCategoryIds.get(i) + selectedFranchise + monthYear + "-subcatstatus", ""));
            }
        }
        // Row i pairs the possibly replaced name, comment and status with the response's date and
        // remark at the same index.
        for (int i = 0; i < subCategoryNames.size(); i++) {
            String name = subCategoryNames.get(i);
            String comment = commentList.get(i);
            String status = statusList.get(i);
            String fnDate = fnDateList.get(i);
            String remark = remarksList.get(i);
            SubCategoryItem row = new SubCategoryItem(
                    name, status, comment, fnDate, remark);
            rowItems.add(row);
        }

        setupRecyclerView();

    }

    /**
     * One-column grid with 1 px spacing and edge margins. buildRows calls this once per onCreate,
     * so the decoration is added once.
     */
    private void setupRecyclerView() {
        adapter = new AuditDetailsAdapter(this, rowItems);

        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 1, true));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBack();
    }

    /**
     * The lists must exist before parseDetailsResponse adds to them, and the preference fields
     * must be read before it builds keys from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_audit_details);
        rowItems = new ArrayList<SubCategoryItem>();
        subCategoryNames = new ArrayList<String>();
        fnDateList = new ArrayList<String>();
        remarksList = new ArrayList<String>();
        commentList = new ArrayList<String>();
        statusList = new ArrayList<String>();
        subCategoryIds = new ArrayList<String>();
        prefs = AppHelper.getAppPreferences(this.getApplicationContext());
        commonResponse = prefs.getString("commonRes", "");
        categoryId = prefs.getString("st_CatId", "");
        selectedFranchise = prefs.getString("st_selected_fran", "");
        monthYear = prefs.getString("month_year", "");
        formId = prefs.getString("formId", "");
        recyclerView = (RecyclerView) findViewById(R.id.lv_audit_details);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(doneClickListener);
        detailMaps = new ArrayList<HashMap<String, String>>();
        parseDetailsResponse(commonResponse);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    /**
     * Names, dates and remarks come from the SubCategoryItem rows, but comment and status are read
     * from the activity's lists at bind time, so a rebind shows the latest edits.
     */
    public class AuditDetailsAdapter extends RecyclerView.Adapter<AuditDetailsAdapter.AuditDetailsViewHolder> {

        Context context;
        AdminAuditActivity2 activity = AdminAuditActivity2.this;
        private List<SubCategoryItem> items;


        public AuditDetailsAdapter(Context context, List<SubCategoryItem> items) {

            this.items = items;
            this.context = context;
        }

        /**
         * Returning the position gives every row its own view type, so a holder made for one
         * position is not handed to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(AuditDetailsViewHolder holder, int position) {
            SubCategoryItem listItem = items.get(position);
            String subCatName = listItem.getSubCategoryName();
            String comment = commentList.get(position);
            String statusValue = statusList.get(position);
            String fnDate = listItem.getFnDate();
            String fnRemarks = listItem.getFnRemarks();
            // Keeps the holder out of the recycled pool. Each bind adds a new text watcher and
            // click listeners tied to a position, so reusing the holder would let them write to
            // the wrong index.
            holder.setIsRecyclable(false);
            holder.subCatText.setText(subCatName);
            holder.fnDateText.setText(fnDate);
            holder.remarksText.setText(fnRemarks);
            // Any other value, such as an empty string from a missing key, leaves all three radios
            // unchecked.
            if (statusValue.equalsIgnoreCase("0")) {
                holder.naRadio.setChecked(true);
            } else if (statusValue.equalsIgnoreCase("1")) {
                holder.yesRadio.setChecked(true);
            } else if (statusValue.equalsIgnoreCase("2")) {
                holder.noRadio.setChecked(true);
            }

            holder.naRadio.setOnClickListener(new SubcategoryNaClickListener(this, position));
            holder.noRadio.setOnClickListener(new SubcategoryNoClickListener(this, position));
            holder.yesRadio.setOnClickListener(new SubcategoryYesClickListener(this, position));
            // The text is set before the watcher is added, so filling the field does not itself
            // trigger a write through the new watcher.
            holder.commentEdit.setText(comment);
            holder.commentEdit.addTextChangedListener(new CommentTextWatcher(this, position));
        }

        @Override
        public AuditDetailsViewHolder onCreateViewHolder(ViewGroup parent,
                                        int viewType) {
            return new AuditDetailsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_sub_cat_list_items, parent, false));
        }

        public class AuditDetailsViewHolder extends RecyclerView.ViewHolder {

            EditText commentEdit;
            TextView subCatText;
            TextView fnDateText;
            TextView remarksText;
            RadioButton naRadio;
            RadioButton yesRadio;
            RadioButton noRadio;

            public AuditDetailsViewHolder(View itemView) {
                super(itemView);
                commentEdit = (EditText) itemView.findViewById(R.id.comment_value);
                naRadio = (RadioButton) itemView.findViewById(R.id.radio_na);
                yesRadio = (RadioButton) itemView.findViewById(R.id.radio_yes);
                noRadio = (RadioButton) itemView.findViewById(R.id.radio_no);
                subCatText = (TextView) itemView.findViewById(R.id.sub_cat_value);
                fnDateText = (TextView) itemView.findViewById(R.id.fran_date_value);
                remarksText = (TextView) itemView.findViewById(R.id.fran_rmrk_value);
            }
        }

    }

}
