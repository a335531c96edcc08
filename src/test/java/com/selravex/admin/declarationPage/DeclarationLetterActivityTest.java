/*
 * Robolectric tests drive DeclarationLetterActivity: pick a franchisee and month, search, fill
 * amounts and dates, attach declaration and acceptance images, save, and read records back from
 * the Backend that TestSupport supplies. The helpers must run in order: open waits for the
 * two-entry franchisee list, search waits for its loading dialog to close, and attachImage walks
 * the file-type dialog and then the chooser. Results and validation messages appear in a dialog
 * with a tv_dialog view, which latestDialogText reads. Date pickers take 0-based months: (2026, 3)
 * is April 2026, which appears on screen as "Apr-2026".
 */
package com.selravex.admin.declarationPage;

import static com.selravex.admin.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selravex.admin.R;
import com.selravex.admin.TestSupport;
import com.selravex.admin.dashboard.HomepageActivity;
import com.selravex.admin.loginPage.LogoutPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * Franchisee position 0 is FR101 and position 1 is FR102, in the order the backend lists them for
 * officer1.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclarationLetterActivityTest {

    /** Opens the screen for officer1 and waits for the franchisee list (FR101, FR102). */
    private DeclarationLetterActivity open() {
        TestSupport.loginAs("officer1");
        DeclarationLetterActivity activity = Robolectric.buildActivity(DeclarationLetterActivity.class).setup().get();
        Spinner franchisees = activity.findViewById(R.id.sp_franchisee);
        // A count of exactly 2 means the backend reply has filled the spinner, not just an empty
        // placeholder adapter.
        waitFor(() -> franchisees.getAdapter() != null && franchisees.getAdapter().getCount() == 2);
        return activity;
    }

    /** Taps a date field, sets the picker (month 0-based) and confirms. */
    private static void pick(DeclarationLetterActivity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Calling onClick with the positive button runs the date listener as a real confirm would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Selects franchisee {@code position}, picks the month and searches; waits for the reply. */
    private static void search(DeclarationLetterActivity activity, int position, int year, int month) {
        ((Spinner) activity.findViewById(R.id.sp_franchisee)).setSelection(position);
        pick(activity, R.id.month_year, year, month, 1);
        activity.findViewById(R.id.search_tv).performClick();
        // This assumes the search shows a dialog, the loading one, and waits until that dialog is
        // no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps an upload button, chooses "Image", then the named file in the chooser. */
    private static void attachImage(DeclarationLetterActivity activity, int buttonId, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG is enough to be a real image file for the chooser and the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(buttonId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the chooser dialog appear before it is read; the negative
        // button picks the image path.
        ShadowLooper.idleMainLooper();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(chooser).getItems());
        shadowOf(chooser).clickOnItem(items.indexOf(name));
    }

    private static String text(DeclarationLetterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String latestDialogText() {
        // This throws if the latest dialog has no tv_dialog view, so call it only when a message
        // dialog is expected.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog)).getText().toString();
    }

    @Test
    public void openRecordTakesBothLettersAndSavedValuesComeBackOnSearch() throws Exception {
        Backend backend = TestSupport.backend();
        DeclarationLetterActivity activity = open();
        search(activity, 0, 2026, 3);
        // April 2026 for FR101 is an open record whose short amount already reads 1200, so Save is
        // visible.
        assertEquals("1200", text(activity, R.id.short_amount_et));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_tv).getVisibility());

        // Picker month 3, day 15 becomes the clearance date "15-Apr-2026" checked after the
        // reload.
        pick(activity, R.id.clearance_date, 2026, 3, 15);
        ((EditText) activity.findViewById(R.id.remark_et)).setText("Counted again");
        attachImage(activity, R.id.declaration_upload_tv, "declaration-fr101.png");
        attachImage(activity, R.id.acceptance_upload_tv, "acceptance-fr101.png");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_check_declaration).getVisibility());
        activity.findViewById(R.id.save_tv).performClick();
        // Saving uploads both images first, so the test waits for a dialog with a message view
        // rather than the loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null);
        assertEquals("Declaration saved successfully", latestDialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        assertEquals(HomepageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        List<JSONObject> saved = backend.stored("declarations");
        // The newest stored declaration is the last in the list, which this save appended.
        JSONObject record = saved.get(saved.size() - 1);
        String declaration = record.getString("DeclarationLetter_attach");
        String acceptance = record.getString("AcceptanceLetter_attach");
        assertTrue(backend.files.containsKey(declaration) && backend.files.containsKey(acceptance));
        // Each upload gets its own stored name, keeps the .png extension, and has its bytes in
        // backend.files.
        assertTrue(declaration.endsWith(".png") && !declaration.equals(acceptance));

        DeclarationLetterActivity again = open();
        search(again, 0, 2026, 3);
        // A fresh activity must show the saved amounts, date, remark and both stored letter names
        // after searching the same month.
        assertArrayEquals(new String[]{"1200", "0", "350", "40", "15-Apr-2026", "Counted again", declaration, acceptance},
                new String[]{text(again, R.id.short_amount_et), text(again, R.id.excess_amount_et),
                        text(again, R.id.short_amount_retail_et), text(again, R.id.excess_amount_retail_et),
                        text(again, R.id.clearance_date), text(again, R.id.remark_et),
                        text(again, R.id.tv_declaration_letter), text(again, R.id.tv_acceptance_letter)});
    }

    @Test
    public void failedAcceptanceUploadIsToldAndNothingIsSaved() throws Exception {
        Backend backend = TestSupport.backend();
        // The record count is noted first, so the final check shows that neither failed save added
        // a record.
        int saved = backend.stored("declarations").size();
        DeclarationLetterActivity activity = open();
        search(activity, 0, 2026, 3);
        attachImage(activity, R.id.acceptance_upload_tv, "acceptance-emptied.png");
        File file = new File(Environment.getExternalStorageDirectory(), "acceptance-emptied.png");
        new FileOutputStream(file).close();   // emptied: the upload reply names no file
        activity.findViewById(R.id.save_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null);
        assertEquals("Something wrong with file upload.\nTry Again", latestDialogText());

        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(file.delete());   // gone: the upload fails with no reply at all
        activity.findViewById(R.id.save_tv).performClick();
        // The first message dialog is kept so the wait can tell a new message apart from the old
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() != told && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null);
        assertEquals("Something wrong with file upload.\nTry Again", latestDialogText());
        assertEquals(saved, backend.stored("declarations").size());
    }

    @Test
    public void menuLogoutAsksThenOpensTheLogoutPage() {
        DeclarationLetterActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menuLogout);
        assertEquals("Are you sure want to Logout", latestDialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        assertEquals(LogoutPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchWithoutMonthAsksForIt() {
        DeclarationLetterActivity activity = open();
        activity.findViewById(R.id.search_tv).performClick();
        // Search without a month shows this message and leaves the placeholder visible, meaning no
        // results are drawn.
        assertEquals("Please select Month/Year first", latestDialogText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_placeholder).getVisibility());
    }

    @Test
    public void saveChecksAmountsOnYesAndAReasonOtherwise() {
        DeclarationLetterActivity activity = open();
        search(activity, 0, 2026, 3);
        EditText shortAmount = activity.findViewById(R.id.short_amount_et);
        shortAmount.setText("");
        activity.findViewById(R.id.save_tv).performClick();
        // With status Yes an empty short amount gets the empty-field error on that field.
        assertEquals(activity.getString(R.string.field_empty), String.valueOf(shortAmount.getError()));

        ((Spinner) activity.findViewById(R.id.sp_auditStatus)).setSelection(1);
        // Spinner position 1 maps to auditStatus "2", meaning No, which needs a reason instead of
        // amounts.
        waitFor(() -> activity.auditStatus.equals("2"));
        ((EditText) activity.findViewById(R.id.ed_reason)).setText("  ");
        activity.findViewById(R.id.save_tv).performClick();
        assertEquals("Please enter audit status reason", latestDialogText());
    }

    @Test
    public void closedRecordIsReadOnlyAndAMissingOneCanBeFilled() {
        DeclarationLetterActivity activity = open();
        // FR102 for March 2026 is closed: its letter name and clearance date are shown, and Save
        // and both upload buttons are hidden.
        search(activity, 1, 2026, 2);
        assertEquals("fr102-mar-declaration.pdf", text(activity, R.id.tv_declaration_letter));
        assertEquals("28-Mar-2026", text(activity, R.id.clearance_date));
        assertEquals(View.GONE, activity.findViewById(R.id.save_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.declaration_upload_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.acceptance_upload_tv).getVisibility());

        // FR102 for March 2025 has no record, so the form opens empty and editable, and no letter
        // name is shown.
        search(activity, 1, 2025, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_tv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acceptance_upload_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_declaration_letter).getVisibility());
        assertEquals("", text(activity, R.id.short_amount_et));
    }
}
