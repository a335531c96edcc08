/*
 * Robolectric tests cover TrackingReportActivity after a stored login for officer1. The from and
 * to date pickers fill their labels, and Search sends the range to the Backend and fills the
 * report RecyclerView with that employee's complaints. A missing date is refused with a toast, an
 * empty result shows a message dialog, and the menu leads to logout or back to the dashboard. Each
 * test gets a fresh activity from setUp, and the last test drives ReportAdapter on its own to
 * check the column mapping.
 */
package com.selravex.admin;

import static com.selravex.admin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravex.admin.dashboard.HomepageActivity;
import com.selravex.admin.helperclass.ReportAdapter;
import com.selravex.admin.helperclass.ReportItem;
import com.selravex.admin.loginPage.LogoutPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TrackingReportActivityTest {

    private TrackingReportActivity activity;

    @Before
    public void setUp() {
        TestSupport.loginAs("officer1");
        // The login must already be committed here, because the activity reads it when it is
        // created.
        activity = Robolectric.buildActivity(TrackingReportActivity.class).setup().get();
    }

    /** Opens a date field's picker, picks the date (month 0-based) and confirms it. */
    private void pick(int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // onClick with BUTTON_POSITIVE runs the picker's date-set path as if OK were tapped,
        // without going through the dialog's button view.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private String rowText(RecyclerView list, int row) {
        // The ticket id of the given child row; row order follows the order of the adapter's
        // items.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_ticket_id)).getText().toString();
    }

    @Test
    public void searchListsTheEmployeesComplaintsInTheRange() {
        pick(R.id.date_from_tv, 2026, 10, 1);
        pick(R.id.date_to_tv, 2026, 10, 30);
        // Month index 10 is shown as 11: the label is month-day-year with no leading zeros.
        assertEquals("11-1-2026", ((TextView) activity.findViewById(R.id.date_from_tv)).getText().toString());
        activity.findViewById(R.id.search_tv).performClick();
        RecyclerView list = activity.findViewById(R.id.report_recycler_view);
        // The adapter is set only when the reply arrives, so a non-null adapter means the search
        // has finished.
        waitFor(() -> list.getAdapter() != null);
        // RecyclerView creates row views only during layout, and a 6000-pixel-high area leaves
        // room for every row, so the child count equals the number of items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // officer1's November complaints only: not TK-5003 (December) nor TK-6001 (officer2)
        assertEquals(2, list.getChildCount());
        assertEquals("TK-5001", rowText(list, 0));
        assertEquals("TK-5002", rowText(list, 1));
    }

    @Test
    public void searchWithoutDatesOrMatchesSaysWhy() {
        pick(R.id.date_from_tv, 2026, 0, 1);
        activity.findViewById(R.id.search_tv).performClick();
        // With only the from date set, the check fails at once with a toast, before any request is
        // sent.
        assertEquals("Date is required", ShadowToast.getTextOfLatestToast());

        pick(R.id.date_to_tv, 2026, 0, 31);
        activity.findViewById(R.id.search_tv).performClick();
        // The "no complaints" dialog appears only after the reply, so the test waits until the
        // latest dialog has a message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog);
        assertEquals("No complaints found in this period", message.getText().toString());
        // An empty result leaves the list without an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.report_recycler_view)).getAdapter());
    }

    @Test
    public void menuLogoutAsksThenOpensLogoutAndBackOpensDashboard() {
        // clickMenuItem routes the item through the activity's options-menu handling, as a tap
        // would.
        shadowOf(activity).clickMenuItem(R.id.menuLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Logout", ((TextView) dialog.findViewById(R.id.tv_dialog)).getText().toString());
        // tv_button is the dialog's confirm action; tapping it starts LogoutPageActivity.
        dialog.findViewById(R.id.tv_button).performClick();
        assertEquals(LogoutPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A separate activity keeps its started-intent queue apart from the first one's, so only
        // the intent from back is read.
        TrackingReportActivity other = Robolectric.buildActivity(TrackingReportActivity.class).setup().get();
        shadowOf(other).clickMenuItem(R.id.action_back);
        assertEquals(HomepageActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportRowShowsStatusAndGroupTicketInTheirOwnColumns() {
        ReportItem item = new ReportItem();
        item.setStatus("Open");
        item.setGroupTicket("GT-7");
        RecyclerView list = activity.findViewById(R.id.report_recycler_view);
        // The adapter gets one item with only status and group ticket set, to show that each value
        // lands in its own text view and the two are not swapped.
        list.setAdapter(new ReportAdapter(activity, Collections.singletonList(item)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View row = list.getChildAt(0);
        assertEquals("Open", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("GT-7", ((TextView) row.findViewById(R.id.tv_group_ticket)).getText().toString());
    }
}
