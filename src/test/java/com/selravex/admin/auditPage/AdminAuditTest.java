/*
 * Robolectric tests walk the admin audit flow against the Backend. AdminAuditActivity1 picks
 * franchisee and month, AuditPagecategory lists categories and submits, and AdminAuditActivity2
 * marks sub-categories Yes or No with comments and saves them as a draft in preferences. Each
 * screen is built from the intent the previous one started, through next(), so extras carry over
 * as in the app. Submitted audits are read back from the Backend's "admin_audits" store by
 * monthyear, and drafts from the shared preferences. setUp commits the login plus formId 51 and
 * formData before any screen is built, because the screens read them when they are created.
 */
package com.selravex.admin.auditPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravex.admin.R;
import com.selravex.admin.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdminAuditTest {

    /**
     * Each test instance gets a Backend handle, used to read stored audits and uploaded files.
     */
    private final Backend backend = TestSupport.backend();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = TestSupport.loginAs("officer1");
        prefs.edit().putString("formId", "51").putString("formData", "Admin").commit();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent's class is asserted first, so a wrong navigation fails here and not
        // later inside setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns an empty string when the latest dialog has no message view, such as a date picker,
     * so waitFor keeps polling instead of throwing.
     */
    private static String dialogText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog);
        return text == null ? "" : text.getText().toString();
    }

    private static View row(Activity activity, int list, int i) {
        RecyclerView recycler = activity.findViewById(list);
        // Rows appear only after the asynchronous load, so this waits until position i exists;
        // getChildAt(i) then relies on every row up to i being laid out.
        TestSupport.waitFor(() -> recycler.getChildCount() > i);
        return recycler.getChildAt(i);
    }

    /**
     * Linear scan for the first stored audit with this monthyear, or null, so it serves both to
     * wait for a submit and to prove that none happened.
     */
    private JSONObject stored(String month) {
        for (JSONObject audit : backend.stored("admin_audits")) {
            if (audit.optString("monthyear").equals(month)) {
                return audit;
            }
        }
        return null;
    }

    /** AdminAuditActivity1: franchisee FR102 and the month, then Search. */
    private AuditPagecategory openPage(int month) {
        AdminAuditActivity1 first = Robolectric.buildActivity(AdminAuditActivity1.class).setup().get();
        Spinner spinner = first.findViewById(R.id.fran_code);
        // The franchisee adapter is set only after the list loads from the Backend.
        TestSupport.waitFor(() -> spinner.getAdapter() != null);
        spinner.setSelection(1);
        // Position 1 must be FR102; the selection listener runs through the looper, so the test
        // waits for selectedFranchise to take the value.
        TestSupport.waitFor(() -> "FR102".equals(first.selectedFranchise));
        first.findViewById(R.id.sel_month_year).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, month, 1);
        // The month index is zero-based: openPage(2) leads to monthyear 202603, as the submit test
        // checks.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView label = first.findViewById(R.id.sel_month_year);
        // The label ends in the year only after the date listener has run.
        TestSupport.waitFor(() -> label.getText().toString().endsWith("-2026"));
        first.findViewById(R.id.btn_search).performClick();
        // Search stores the chosen franchisee under st_selected_fran before it starts the category
        // screen.
        assertEquals("FR102", prefs.getString("st_selected_fran", ""));
        return next(first, AuditPagecategory.class);
    }

    /** Marks "Office Premises": Yes, then No with a comment; Done returns to a new category page. */
    private AuditPagecategory markFirstCategory(AuditPagecategory page) {
        // Row 0 must be the "Office Premises" category; tapping its name opens the details screen.
        TextView category = row(page, R.id.rv_category, 0).findViewById(R.id.tv_cat_name);
        assertEquals("Office Premises", category.getText().toString());
        category.performClick();
        AdminAuditActivity2 details = next(page, AdminAuditActivity2.class);
        // Row 0 gets Yes and row 1 gets No with a comment; these values are what later tests
        // expect back from the draft and the submit.
        row(details, R.id.lv_audit_details, 0).findViewById(R.id.radio_yes).performClick();
        row(details, R.id.lv_audit_details, 1).findViewById(R.id.radio_no).performClick();
        ((EditText) row(details, R.id.lv_audit_details, 1).findViewById(R.id.comment_value)).setText("Refill overdue");
        // Done saves the marks and starts a new category page, which is returned to the caller.
        details.findViewById(R.id.btn_done).performClick();
        return next(details, AuditPagecategory.class);
    }

    @Test
    public void markedCategoryIsCheckedAndSubmittedWithItsRows() throws Exception {
        AuditPagecategory page = markFirstCategory(openPage(2));
        // Only the category that was marked shows its check mark.
        assertEquals(View.VISIBLE, row(page, R.id.rv_category, 0).findViewById(R.id.img_check_mark).getVisibility());
        assertEquals(View.GONE, row(page, R.id.rv_category, 1).findViewById(R.id.img_check_mark).getVisibility());
        RecyclerView list = page.findViewById(R.id.rv_category);
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(row(page, R.id.rv_category, 0));
        // Rebinding row 0's holder to position 1 must hide the check mark, so the adapter has to
        // reset it for unmarked rows instead of leaving a recycled holder's state.
        list.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.img_check_mark).getVisibility());

        page.findViewById(R.id.btn_submit).performClick();
        // The Backend stores the audit before the success dialog appears, so the test waits on the
        // stored record first.
        TestSupport.waitFor(() -> stored("202603") != null);
        JSONObject audit = stored("202603");
        assertEquals("51", audit.getString("dept_id"));
        assertEquals("FR102", audit.getString("franchisee_code"));
        // With the audit-status spinner left at position 0 the status is "1"; position 1 gives
        // "2", as the attachment test shows.
        assertEquals("1", audit.getString("audit_status"));
        JSONArray rows = audit.getJSONArray("details");
        assertEquals(2, rows.length());
        assertEquals("11", rows.getJSONObject(0).getString("sub_category_id"));
        // A Yes row is sent with status "1" and a No row with status "2", and the No row also
        // carries its comment.
        assertEquals("1", rows.getJSONObject(0).getString("status"));
        assertEquals("2", rows.getJSONObject(1).getString("status"));
        assertEquals("Refill overdue", rows.getJSONObject(1).getString("comment"));
        TestSupport.waitFor(() -> dialogText().equals("Audit submitted successfully"));
    }

    @Test
    public void savedDraftReloadsInTheDetailsScreen() {
        AuditPagecategory page = markFirstCategory(openPage(3));
        // Tapping the same category again must reload the saved draft into the details rows.
        row(page, R.id.rv_category, 0).findViewById(R.id.tv_cat_name).performClick();
        AdminAuditActivity2 details = next(page, AdminAuditActivity2.class);
        View first = row(details, R.id.lv_audit_details, 0);
        View second = row(details, R.id.lv_audit_details, 1);
        assertTrue(((RadioButton) first.findViewById(R.id.radio_yes)).isChecked());
        assertTrue(((RadioButton) second.findViewById(R.id.radio_no)).isChecked());
        assertEquals("Refill overdue", ((EditText) second.findViewById(R.id.comment_value)).getText().toString());
    }

    @Test
    public void submittingAnAuditKeepsTheDraftsOfOtherAudits() {
        markFirstCategory(openPage(5));
        AuditPagecategory page = markFirstCategory(openPage(6));
        page.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> dialogText().equals("Audit submitted successfully"));
        // Submitting the audit for monthyear 202607 clears its donebyuser key.
        assertEquals("", prefs.getString("1-51FR102202607-donebyuser", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        // Waiting for row 0 of the new page lets its load finish before the other audit's draft
        // keys are checked.
        row(next(page, AuditPagecategory.class), R.id.rv_category, 0);
        // The draft for 202606, marked earlier, must survive the other audit's submit, including
        // its comment.
        assertEquals("true", prefs.getString("1-51FR102202606-donebyuser", ""));
        assertEquals("Refill overdue", prefs.getString("1-5112FR102202606-subcatcomment", ""));
    }

    @Test
    public void draftOfACategoryOpensEmptyWhenTheStoredReplyHasNoRows() {
        for (String reply : new String[] {"", "{\"status\":\"1\",\"msg\":[]}"}) {
            // Both replies, an empty string and a list with no entries, must open the details
            // screen with no rows.
            prefs.edit().putString("st_CatId", "1").putString("151_data", "done").putString("commonRes", reply).commit();
            AdminAuditActivity2 details = Robolectric.buildActivity(AdminAuditActivity2.class).setup().get();
            assertEquals(0, ((RecyclerView) details.findViewById(R.id.lv_audit_details)).getAdapter().getItemCount());
            // The second pass also stores a length of 2 beforehand, and the list must still be
            // empty because the reply has no rows.
            prefs.edit().putString("151-length", "2").commit();
        }
    }

    @Test
    public void searchWithoutMonthAsksForIt() {
        AdminAuditActivity1 first = Robolectric.buildActivity(AdminAuditActivity1.class).setup().get();
        first.findViewById(R.id.btn_search).performClick();
        // Search without a month shows the prompt and starts no screen.
        assertEquals("Please select Month/Year first", dialogText());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void noNeedsReasonAndTwoImagesAreUploadedBeforeTheSubmit() throws Exception {
        AuditPagecategory page = openPage(4);
        row(page, R.id.rv_category, 0);
        ((Spinner) page.findViewById(R.id.sp_auditStatus)).setSelection(1);
        // Position 1 of the status spinner sets yesNoChoice to "2", and that choice makes a reason
        // required.
        TestSupport.waitFor(() -> page.yesNoChoice.equals("2"));
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter audit status reason", dialogText());

        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // A small PNG in the storage root gives the file list an entry to pick.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shop.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int slot : new int[] {R.id.select_image1, R.id.select_image2}) {
            page.findViewById(slot).performClick();
            // Each slot first shows a file-type dialog; its positive button leads to a second
            // AlertDialog listing the files, and item 0 there is shop.png.
            AlertDialog fileType = ShadowAlertDialog.getLatestAlertDialog();
            fileType.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != fileType);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        // After two slots are filled the second slot's container is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.slot2_container).getVisibility());
        ((EditText) page.findViewById(R.id.ed_reason)).setText("Shop closed");
        page.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> stored("202605") != null);
        JSONObject audit = stored("202605");
        assertEquals("2", audit.getString("audit_status"));
        assertEquals("Shop closed", audit.getString("audit_reason"));
        // attach1 and attach2 are the names the Backend stored for the uploads, which shows both
        // files went up before the audit record was saved; attach3 stays empty.
        assertTrue(backend.files.containsKey(audit.getString("attach1")));
        assertTrue(backend.files.containsKey(audit.getString("attach2")));
        assertEquals("", audit.getString("attach3"));
    }

    /** Slots before the last picked hold a.png; the last slot's b.png is emptied before the submit. */
    @Test
    public void failedAttachmentUploadAtEachLaterStepIsTold() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        int[] slots = {R.id.select_image1, R.id.select_image2, R.id.select_image3, R.id.select_image4, R.id.select_image5};
        // the last picked file is emptied (the reply has no filename) or gone (the upload fails)
        for (int run = 2; run < 2 * slots.length; run++) {
            int last = run / 2;
            // Both files are rewritten each run, because the previous run emptied or deleted
            // b.png.
            for (String name : new String[] {"a.png", "b.png"}) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            AuditPagecategory page = openPage(7);
            row(page, R.id.rv_category, 0);
            for (int slot = 0; slot <= last; slot++) {
                page.findViewById(slots[slot]).performClick();
                AlertDialog fileType = ShadowAlertDialog.getLatestAlertDialog();
                fileType.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != fileType);
                // Item 0 is a.png and item 1 is b.png, so only the last slot uses the file that is
                // then broken.
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(slot == last ? 1 : 0);
            }
            if (run % 2 == 0) {
                new FileOutputStream(new File(dir, "b.png")).close();
            } else {
                assertTrue(new File(dir, "b.png").delete());
            }
            page.findViewById(R.id.btn_submit).performClick();
            TestSupport.waitFor(() -> dialogText().equals("Something went wrong on upload attachment!!! Try Again"));
            // A failed upload must stop the submit, so no audit is stored for the month.
            assertNull(stored("202608"));
        }
    }
}
