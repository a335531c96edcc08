/*
 * Robolectric tests cover FieldFeedBackActivity against the Backend. A month is picked first, then
 * a distributor is looked up by ID or mobile number, which opens the form with name and rank
 * filled and locked. Choosing Yes for an issue loads the issue types and requires a leader lookup
 * before saving. Save adds a record to the Backend's "field_feedback" store, and OK on the
 * confirmation resets the form. open() logs in and waits for the franchisee list before any
 * interaction, because the list loads asynchronously.
 */
package com.selravex.admin.dashboard;

import static com.selravex.admin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FieldFeedBackActivityTest {

    private FieldFeedBackActivity open() {
        TestSupport.loginAs("officer1");
        FieldFeedBackActivity a = Robolectric.buildActivity(FieldFeedBackActivity.class).setup().get();
        // The count of 2 means the load finished; position 1 is the franchisee saved as zone
        // FR102.
        waitFor(() -> a.franchiseeSpinner.getCount() == 2);
        return a;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String dialogText() {
        // Unlike the audit test's version, this throws if the latest dialog has no tv_dialog, so
        // callers that wait check for the view first.
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog));
    }

    /** Taps the view that opens a date picker and confirms the given date. */
    private static void pick(FieldFeedBackActivity a, int view, int year, int month, int day) {
        a.findViewById(view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting until the picker is dismissed lets its listener finish updating the labels.
        waitFor(() -> !picker.isShowing());
    }

    /** Picks March 2024 and looks the distributor up; the form opens once name and rank are filled. */
    private static void lookUp(FieldFeedBackActivity a, String id) {
        pick(a, R.id.month_year, 2024, 2, 5);
        ((EditText) a.findViewById(R.id.ed_idMobile)).setText(id);
        a.findViewById(R.id.next_tv).performClick();
        // The form turns visible before the reply fills the name, so the test waits for both.
        waitFor(() -> a.findViewById(R.id.rel_form).getVisibility() == View.VISIBLE
                && !text(a.findViewById(R.id.edNameDist)).isEmpty());
    }

    @Test
    public void officerSubmitsFeedbackForALookedUpDistributor() throws Exception {
        FieldFeedBackActivity a = open();
        a.franchiseeSpinner.setSelection(1);
        lookUp(a, "9811100002");
        // The month label reads as a short month name and a year joined by a hyphen.
        assertEquals("Mar-2024", text(a.findViewById(R.id.month_year)));
        assertEquals("Sunita Sharma", text(a.findViewById(R.id.edNameDist)));
        assertEquals("Silver", text(a.findViewById(R.id.edRankDist)));
        // The looked-up fields are disabled, so the saved id and name are the ones the lookup
        // returned.
        assertFalse(a.findViewById(R.id.edNameDist).isEnabled());
        assertFalse(a.findViewById(R.id.ed_idMobile).isEnabled());

        a.issueSpinner.setSelection(1); // "No": no leader needed
        pick(a, R.id.edDate, 2024, 2, 10);
        ((EditText) a.findViewById(R.id.edAmount)).setText("1500");
        ((EditText) a.findViewById(R.id.edRemarks)).setText("Stock short");
        // The same list object is polled after the save, so it grows as the Backend stores
        // records; the size taken before the save tells the new record apart.
        List<JSONObject> stored = TestSupport.backend().stored("field_feedback");
        int before = stored.size();
        a.findViewById(R.id.save_tv).performClick();
        waitFor(() -> stored.size() > before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null
                && dialogText().equals("Feedback saved successfully"));

        JSONObject saved = stored.get(stored.size() - 1);
        assertEquals("9811100002", saved.getString("id"));
        assertEquals("Sunita Sharma", saved.getString("distributor_name"));
        assertEquals("Silver", saved.getString("distributor_rank"));
        assertEquals("1500", saved.getString("amount"));
        assertEquals("Stock short", saved.getString("remarks"));
        // The month is saved as year then two-digit month, and the feedback date as day-month
        // name-year.
        assertEquals("202403", saved.getString("monthyear"));
        assertEquals("10-Mar-2024", saved.getString("feedback_date"));
        assertEquals("FR102", saved.getString("zone"));
        assertEquals("No", saved.getString("issue"));
        // createdby is sent as a number, not as a string.
        assertEquals(1001, saved.getInt("createdby"));
        assertEquals("officer1", saved.getString("username"));

        // OK on the message clears the form for the next entry
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        // The reset hides the form, restores the month prompt, and clears and re-enables the ID
        // field.
        assertEquals(View.GONE, a.findViewById(R.id.rel_form).getVisibility());
        assertEquals("Choose Month/Year", text(a.findViewById(R.id.month_year)));
        assertEquals("", text(a.findViewById(R.id.ed_idMobile)));
        assertTrue(a.findViewById(R.id.ed_idMobile).isEnabled());
    }

    @Test
    public void lookupNeedsMonthFirstAndThenAnId() {
        FieldFeedBackActivity a = open();
        ((EditText) a.findViewById(R.id.ed_idMobile)).setText("D1001");
        a.findViewById(R.id.next_tv).performClick();
        // The month check runs before the ID check.
        assertEquals("Please select month/year first", dialogText());

        pick(a, R.id.month_year, 2024, 0, 1);
        ((EditText) a.findViewById(R.id.ed_idMobile)).setText("  ");
        a.findViewById(R.id.next_tv).performClick();
        assertEquals("Please enter ID or mobile number", dialogText());
    }

    @Test
    public void yesLoadsIssueTypesAndRequiresTheLeader() throws Exception {
        FieldFeedBackActivity a = open();
        lookUp(a, "D1001");
        // the issue question starts at "Yes", which loads the issue types
        waitFor(() -> a.issueTypeSpinner.getCount() == 3);
        assertEquals("Payment not credited", a.issueTypeSpinner.getItemAtPosition(1));
        a.issueTypeSpinner.setSelection(1);
        pick(a, R.id.edDate, 2024, 2, 12);
        a.findViewById(R.id.save_tv).performClick();
        EditText leaderId = a.findViewById(R.id.edLeaderIdMobile);
        // Save with Yes and no leader sets the field_empty error on the leader field and saves
        // nothing.
        assertEquals(a.getString(R.string.field_empty), String.valueOf(leaderId.getError()));

        leaderId.setText("D1003");
        a.findViewById(R.id.next_tv_leader).performClick();
        waitFor(() -> text(a.findViewById(R.id.edLeaderName)).equals("Amit Joshi"));
        // The leader lookup fills the leader's name and locks the leader ID field.
        assertFalse(leaderId.isEnabled());
        ((EditText) a.findViewById(R.id.edAmount)).setText("250");
        List<JSONObject> stored = TestSupport.backend().stored("field_feedback");
        int before = stored.size();
        a.findViewById(R.id.save_tv).performClick();
        waitFor(() -> stored.size() > before);
        JSONObject saved = stored.get(stored.size() - 1);
        assertEquals("Yes", saved.getString("issue"));
        // Spinner position 1 is saved as issue_type 2, so the id comes from the loaded list and
        // not from the position.
        assertEquals(2, saved.getInt("issue_type"));
        assertEquals("D1003", saved.getString("leader_id"));
        assertEquals("Gold", saved.getString("distributor_rank")); // the distributor's, not the leader's Diamond
    }

    @Test
    public void anEmptyIssueTypeListEmptiesTheSpinner() {
        FieldFeedBackActivity a = open();
        lookUp(a, "D1001");
        waitFor(() -> a.issueTypeSpinner.getCount() == 3);
        // the session has expired: the stand-in answers the next load with an empty list
        a.token = "expired";
        // Switching to No and back to Yes forces a new issue-type load, which uses the changed
        // token.
        a.issueSpinner.setSelection(1);
        waitFor(() -> a.leaderChoice.equals("No"));
        a.issueSpinner.setSelection(0);
        // The test waits until the reply has been handled and the progress dialog is gone, then
        // checks that no entries from the earlier load remain.
        waitFor(() -> a.remarkIds.length == 0 && !a.progressDialog.isShowing());
        assertEquals(0, a.issueTypeSpinner.getCount());
    }

    @Test
    public void logoutConfirmationOpensTheLogoutScreen() {
        FieldFeedBackActivity a = open();
        shadowOf(a).clickMenuItem(R.id.menuLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Logout", dialogText());
        dialog.findViewById(R.id.tv_button).performClick();
        assertEquals(LogoutPageActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Confirming logout starts LogoutPageActivity and finishes this screen.
        assertTrue(a.isFinishing());
    }
}
