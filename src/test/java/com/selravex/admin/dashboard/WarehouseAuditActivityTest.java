/*
 * Robolectric tests drive WarehouseAuditActivity end to end: open form 86, search a franchisee and
 * month, fill amounts and status, attach files, save, and read the result from the Backend that
 * TestSupport supplies. The helpers must run in order: open, then search, then fill and attach,
 * then save. Each helper waits on activity fields (zone, auditStatus, loadingDialog) or on the
 * latest dialog, because the screen loads and uploads off the main thread. Saved records are found
 * by zone and a yyyyMM month string that is one greater than the 0-based picker month. For
 * example, search(…, 2026, 2) is read back as "202603".
 */
package com.selravex.admin.dashboard;

import static com.selravex.admin.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selravex.admin.R;
import com.selravex.admin.TestSupport;
import com.selravex.admin.loginPage.LogoutPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * These tests share static dialog state through ShadowDialog, so every helper reads the latest
 * dialog and never holds one across steps unless it compares identities.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseAuditActivityTest {

    /** Opens form 86 for officer1 and waits for the franchisee list (FR101, FR102). */
    private static WarehouseAuditActivity open() {
        // loginAs returns the preferences the screen reads. formId and formData must be committed
        // before the activity is built, because it takes its form number and page title from them
        // at creation.
        TestSupport.loginAs("officer1").edit().putString("formId", "86").putString("formData", "Warehouse Audit").commit();
        WarehouseAuditActivity activity = Robolectric.buildActivity(WarehouseAuditActivity.class).setup().get();
        // The first franchisee, FR101, is selected automatically once the adapter is set, so
        // waiting for zone FR101 confirms the list has loaded.
        waitFor(() -> activity.franchiseeSpinner.getAdapter() != null && activity.zone.equals("FR101"));
        return activity;
    }

    /** Selects the franchisee, picks the month (0-based) and searches; waits for the reply. */
    private static void search(WarehouseAuditActivity activity, int position, int year, int month) {
        ((Spinner) activity.findViewById(R.id.sp_franchisee)).setSelection(position);
        // Position 0 maps to FR101 and any other position to FR102, matching the two franchisees
        // the backend returns for officer1.
        waitFor(() -> activity.zone.equals(position == 0 ? "FR101" : "FR102"));
        activity.findViewById(R.id.month_year).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker always gets day 1 because only month and year matter. For example, (2026, 2)
        // becomes March 2026, which is stored as monthyear "202603".
        picker.updateDate(year, month, 1);
        // onClick is called directly with BUTTON_POSITIVE so the date listener fires just as a
        // real confirm would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.search_tv).performClick();
        // Search shows the loading dialog until the reply arrives, so its closing marks the end of
        // the round trip.
        waitFor(() -> !activity.loadingDialog.isShowing());
    }

    /** Fills the amounts and remark, and sets the audit status (0 Yes, 1 No) with its reason. */
    private static void fill(WarehouseAuditActivity activity, int status, String reason, String... amounts) {
        // These are the four amount fields in the order the amounts varargs fill them. Missing
        // amounts become empty strings, so fill(a, 0, "", "100") leaves the other three blank.
        int[] ids = {R.id.short_amount_et, R.id.excess_amount_et, R.id.short_amount_retail_et, R.id.excess_amount_retail_et};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(amounts.length > i ? amounts[i] : "");
        }
        ((EditText) activity.findViewById(R.id.remark_et)).setText("Counted\nin store");
        ((Spinner) activity.findViewById(R.id.sp_auditStatus)).setSelection(status);
        // Spinner position 0 (Yes) maps to auditStatus "1" and position 1 (No) to "2". The wait
        // covers the selection listener running asynchronously.
        waitFor(() -> activity.auditStatus.equals(status == 0 ? "1" : "2"));
        ((EditText) activity.findViewById(R.id.ed_reason)).setText(reason);
    }

    /** Taps an upload button, chooses "Document", then the new file in the chooser; returns its bytes. */
    private static byte[] attach(WarehouseAuditActivity activity, int buttonId, String name) throws Exception {
        // Each file gets a PDF header followed by its own name, so content from different
        // attachments can be told apart in backend.files.
        byte[] content = ("%PDF-1.4 " + name).getBytes(StandardCharsets.UTF_8);
        // The file is written into external storage before the chooser opens, so the chooser lists
        // it by name.
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), content);
        activity.findViewById(buttonId).performClick();
        AlertDialog fileType = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button picks the document path. The chooser is a new dialog that appears
        // later, which is why the next line waits for the latest dialog to change.
        fileType.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != fileType);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(chooser).getItems());
        // The item is found by name rather than by position, so other files in storage do not
        // shift the choice.
        shadowOf(chooser).clickOnItem(items.indexOf(name));
        return content;
    }

    /** Taps Save and waits for the message dialog; returns its text. */
    private static String save(WarehouseAuditActivity activity) {
        activity.findViewById(R.id.save_tv).performClick();
        // save() returns as soon as a message dialog is up, which is either a result message or a
        // validation message.
        waitFor(() -> message() != null);
        return message();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is null when there is no dialog, when it is hidden, or when it has no tv_dialog
        // view, as with date pickers and choosers. As a result, waiting on message() skips those
        // dialogs.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dialog);
        return text == null ? null : text.getText().toString();
    }

    private static JSONObject saved(Backend backend, String zone, String monthYear) {
        // A linear scan of the stored audits for the first one matching both zone and monthyear;
        // it returns null when none matches.
        for (JSONObject audit : backend.stored("warehouse_audits")) {
            if (audit.optString("zone").equals(zone) && audit.optString("monthyear").equals(monthYear)) {
                return audit;
            }
        }
        return null;
    }

    private static String text(WarehouseAuditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newAuditUploadsBothFirstFilesSavesAndComesBackOnSearch() throws Exception {
        // Public folders must exist in external storage, because the later download is written
        // under Downloads/FieldOfficerApp.
        TestSupport.publicFoldersInExternalStorage();
        Backend backend = TestSupport.backend();
        WarehouseAuditActivity activity = open();
        assertEquals("Warehouse Audit", text(activity, R.id.tvPageTitle));
        search(activity, 0, 2026, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_tv).getVisibility());
        // The amounts are 100, 5, 40 and 0, with status Yes and an empty reason; Yes needs all
        // four amounts and both first attachments.
        fill(activity, 0, "", "100", "5", "40", "0");
        byte[] checklist = attach(activity, R.id.declaration_upload_tv, "checklist1.pdf");
        byte[] stockSheet = attach(activity, R.id.acceptance_upload_tv, "stocksheet1.pdf");
        // The correct-mark icon appears once a first attachment is chosen, before any upload has
        // happened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_download_correct1).getVisibility());
        assertEquals("Warehouse audit saved successfully", save(activity));

        JSONObject audit = saved(backend, "FR101", "202603");
        // The remark was typed with a line break and is expected back with the line break removed,
        // as "Countedin store". dept_id comes from formId 86 and audit_status "1" means Yes.
        assertArrayEquals(new String[]{"86", "100", "5", "40", "0", "Countedin store", "1", "1001"},
                new String[]{audit.getString("dept_id"), audit.getString("shortAmtC"), audit.getString("ExcessAmtC"),
                        audit.getString("shortAmtR"), audit.getString("ExcessAmtR"), audit.getString("reason"),
                        audit.getString("audit_status"), audit.getString("createdby")});
        String checklistName = audit.getString("checklist_attach1");
        // The stored attachment names are keys into backend.files, and the bytes there must equal
        // what was attached.
        assertArrayEquals(checklist, backend.files.get(checklistName));
        assertArrayEquals(stockSheet, backend.files.get(audit.getString("stocksheet_attach1")));

        // A second, fresh activity searching the same franchisee and month must reload every field
        // from the saved record.
        WarehouseAuditActivity again = open();
        search(again, 0, 2026, 2);
        assertArrayEquals(new String[]{"100", "5", "40", "0", "Countedin store"},
                new String[]{text(again, R.id.short_amount_et), text(again, R.id.excess_amount_et),
                        text(again, R.id.short_amount_retail_et), text(again, R.id.excess_amount_retail_et),
                        text(again, R.id.remark_et)});
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_download_acceptance).getVisibility());
        // No second checklist was attached, so its download icon stays hidden while the first
        // attachment's icons are shown.
        assertEquals(View.GONE, again.findViewById(R.id.img_download_declaration2).getVisibility());

        // the download icon fetches the checklist from the stand-in and opens it
        again.findViewById(R.id.img_download_declaration).performClick();
        // The first click downloads first, so the test waits until the next queued intent is an
        // ACTION_VIEW, not just any intent.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(again).peekNextStartedActivity().getAction()));
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(checklistName, view.getData().getLastPathSegment());
        File opened = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FieldOfficerApp/" + checklistName);
        assertArrayEquals(checklist, Files.readAllBytes(opened.toPath()));
        // The file is opened through a content Uri with the PDF type and a read grant, so the
        // viewer app can read it.
        assertEquals("content application/pdf", view.getScheme() + " " + view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // once downloaded, the icon opens the file the same way
        again.findViewById(R.id.img_download_declaration).performClick();
        // The first Uri is kept before view is replaced, so the second intent can be checked for
        // the same data and type.
        Uri first = view.getData();
        view = shadowOf(again).getNextStartedActivity();
        assertEquals(first + " application/pdf", view.getData() + " " + view.getType());
    }

    @Test
    public void secondFilesGoThroughTheUploadChainOnStatusNo() throws Exception {
        Backend backend = TestSupport.backend();
        WarehouseAuditActivity activity = open();
        // FR102 with picker month 3 is stored as monthyear "202604". With status No, none of the
        // amounts are needed.
        search(activity, 1, 2026, 3);
        fill(activity, 1, "Store closed for stock take");
        byte[] checklist2 = attach(activity, R.id.declaration_upload_tv2, "checklist2.pdf");
        byte[] stockSheet2 = attach(activity, R.id.acceptance_upload_tv2, "stocksheet2.pdf");
        assertEquals("Warehouse audit saved successfully", save(activity));

        JSONObject audit = saved(backend, "FR102", "202604");
        assertEquals("2", audit.getString("audit_status"));
        assertEquals("Store closed for stock take", audit.getString("audit_reason"));
        // Both first-attachment fields are stored as empty strings, so their joined value is
        // empty.
        assertEquals("", audit.getString("checklist_attach1") + audit.getString("stocksheet_attach1"));
        assertArrayEquals(checklist2, backend.files.get(audit.getString("checklist_attach2")));
        assertArrayEquals(stockSheet2, backend.files.get(audit.getString("stocksheet_attach2")));

        // OK on the message goes back home
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        // Confirming the success message starts HomepageActivity.
        assertEquals(HomepageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPhotoIsUploadedAsACompressedCopyAndTheOriginalKept() throws Exception {
        Backend backend = TestSupport.backend();
        WarehouseAuditActivity activity = open();
        search(activity, 0, 2026, 6);
        fill(activity, 1, "Store closed");
        // a photo in the gallery: MediaStore names its file, the picker hands back its content Uri
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The photo is a 64x64 JPEG at quality 100, so any recompression for upload yields
        // different bytes.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File photo;
        // The DATA column gives the path MediaStore assigned to the image. The test writes the
        // real bytes there so the screen can find a file for the Uri.
        try (Cursor row = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), jpeg.toByteArray());
        // The content resolver only serves the picked Uri's bytes once a stream is registered for
        // it.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        activity.findViewById(R.id.declaration_upload_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The gallery result is delivered by hand with the picked Uri, just as a real picker would
        // return it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("Warehouse audit saved successfully", save(activity));

        // The original file must be byte-for-byte unchanged after the upload; only a copy is
        // compressed.
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(photo.toPath()));
        byte[] uploaded = backend.files.get(saved(backend, "FR101", "202607").getString("checklist_attach1"));
        // The uploaded bytes must be non-empty and differ from the original JPEG, which shows a
        // recompressed copy was sent. Picker month 6 is stored as "202607".
        assertTrue(uploaded.length > 0 && !Arrays.equals(jpeg.toByteArray(), uploaded));
    }

    @Test
    public void failedUploadsTellTheUserAndSaveNothing() throws Exception {
        WarehouseAuditActivity activity = open();
        search(activity, 0, 2026, 7);
        fill(activity, 1, "Store closed");
        // a picked file that is gone by the time of the upload fails it; each slot's reply handler says so
        for (int button : new int[]{R.id.acceptance_upload_tv2, R.id.declaration_upload_tv2, R.id.acceptance_upload_tv, R.id.declaration_upload_tv}) {
            attach(activity, button, "gone.pdf");
            // attach() writes gone.pdf again on each pass, so the chooser can list it before it is
            // deleted once more.
            new File(Environment.getExternalStorageDirectory(), "gone.pdf").delete();
            assertEquals("Something wrong with file upload.\nTry Again", save(activity));
        }
        // Picker month 7 corresponds to "202608"; no record for that month may exist after any of
        // the failures.
        assertTrue(TestSupport.backend().stored("warehouse_audits").stream().noneMatch(a -> a.optString("monthyear").equals("202608")));
    }

    @Test
    public void saveChecksAmountsOnYesAndAReasonOnNo() {
        WarehouseAuditActivity activity = open();
        search(activity, 0, 2026, 4);
        // Only the short amount is given, so with status Yes the next empty amount field, excess,
        // gets the empty-field error and no dialog is shown.
        fill(activity, 0, "", "100");
        activity.findViewById(R.id.save_tv).performClick();
        EditText excess = activity.findViewById(R.id.excess_amount_et);
        assertEquals(activity.getString(R.string.field_empty), String.valueOf(excess.getError()));

        // A reason of only spaces counts as empty once trimmed, so status No with this reason is
        // refused.
        fill(activity, 1, "  ");
        assertEquals("Please enter audit status reason", save(activity));
        // Picker month 4 is "202605"; neither failed save may have stored a record for that month.
        assertTrue(TestSupport.backend().stored("warehouse_audits").stream().noneMatch(a -> a.optString("monthyear").equals("202605")));
    }

    @Test
    public void firstAttachmentsAreCompulsoryOnYes() throws Exception {
        WarehouseAuditActivity activity = open();
        search(activity, 0, 2026, 5);
        fill(activity, 0, "", "1", "2", "3", "4");
        // The checklist is checked before the stock sheet, so with neither attached the checklist
        // message comes first.
        assertEquals("First Attachment of Checklist of Warehouse is compulsory!!", save(activity));

        attach(activity, R.id.declaration_upload_tv, "checklist-only.pdf");
        assertEquals("Please select First Attachment of Stock sheet of warehouse", save(activity));
        // the status now chosen counts, not an earlier No
        fill(activity, 1, "Store closed");
        // Switching to No and back to Yes must not relax the check: the stock-sheet message still
        // shows.
        fill(activity, 0, "", "1", "2", "3", "4");
        assertEquals("Please select First Attachment of Stock sheet of warehouse", save(activity));
    }

    @Test
    public void menuLogoutAsksFirstThenOpensTheLogoutPage() {
        WarehouseAuditActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menuLogout);
        // The logout item only shows a confirmation; the logout page starts after tv_button is
        // tapped.
        assertEquals("Are you sure want to Logout", message());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        assertEquals(LogoutPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedAuditIsReadOnly() {
        WarehouseAuditActivity activity = open();
        // FR102 with picker (2024, 0) is monthyear "202401", a closed audit whose short amount is
        // 120.
        search(activity, 1, 2024, 0);
        assertEquals("120", text(activity, R.id.short_amount_et));
        assertEquals(View.GONE, activity.findViewById(R.id.save_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.declaration_upload_tv).getVisibility());
        // A closed audit hides Save, the upload buttons and the search row, so it can only be
        // read.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_search).getVisibility());
    }
}
