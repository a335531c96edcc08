/*
 * Robolectric tests drive HomepageActivity after TestSupport has logged a user in. They check
 * which department tiles that user sees, that a tile stores its form in preferences and opens
 * AdminAuditActivity1, and that each reset icon deletes only its own department's keys. They also
 * cover the path from the promotion panel to AppPromotion and back, and the confirmation asked
 * before leaving. Each test builds the activity through setup() and uses waitFor to let background
 * loading end before touching views. Started activities are read from the shadow queue, which
 * gives one intent per getNextStartedActivity call.
 */
package com.selravex.admin.dashboard;

import static com.selravex.admin.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.selravex.admin.R;
import com.selravex.admin.TestSupport;
import com.selravex.admin.auditPage.AdminAuditActivity1;
import com.selravex.admin.helperclass.AppPromotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {

    /**
     * All twelve department tile containers, in layout order; the first test walks this order, so
     * the expected string lists visible tiles in exactly this sequence.
     */
    private static final int[] TILES = {R.id.rel_comTrackReport, R.id.rel_admin, R.id.rel_legal, R.id.rel_inventory,
            R.id.rel_accounts, R.id.rel_businessAudit, R.id.rel_trainingLoc, R.id.rel_vcAudit, R.id.rel_seminarHall,
            R.id.rel_declarationLetter, R.id.rel_warehouseAudit, R.id.rel_fieldFeedback};

    /**
     * Logs the user in before the activity is built, so its first load already sees that user. It
     * then blocks until the loading dialog has closed, which means the tiles have their final
     * visibility.
     */
    private HomepageActivity open(String username) {
        TestSupport.loginAs(username);
        HomepageActivity activity = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        waitFor(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    private static String text(View view) {
        // Casts without checking, so callers must pass a TextView or one of its subclasses, such
        // as a Button.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void userSeesTheTilesOfTheirDepartmentsAndATileOpensItsScreen() {
        // officer2 is used here because its departments give a mix of visible and hidden tiles.
        HomepageActivity activity = open("officer2");
        StringBuilder shown = new StringBuilder();
        for (int tile : TILES) {
            if (activity.findViewById(tile).getVisibility() == View.VISIBLE) {
                // Each visible tile adds its entry name followed by a space, so the expected
                // string ends with a trailing space.
                shown.append(activity.getResources().getResourceEntryName(tile)).append(' ');
            }
        }
        // officer2 holds 53..59: inventory, accounts, business audit, training location, VC audit, seminar hall
        assertEquals("rel_inventory rel_accounts rel_businessAudit rel_trainingLoc rel_vcAudit rel_seminarHall ",
                shown.toString());

        // Tapping the seminar hall tile must store the form id and title in preferences before the
        // audit screen starts, because the next screen reads them from there.
        activity.findViewById(R.id.seminar_hall_fo).performClick();
        SharedPreferences prefs = activity.preferences;
        assertEquals("59", prefs.getString("formId", ""));
        assertEquals("Seminar Hall", prefs.getString("formData", ""));
        assertEquals(AdminAuditActivity1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The home screen finishes itself after launching the form, rather than staying on the
        // back stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetRemovesOnlyThatDepartmentsKeys() {
        HomepageActivity activity = open("officer1");
        // Two drafts for different departments are planted with commit(), which writes them at
        // once, so the reset click runs against both keys.
        activity.preferences.edit().putString("audit_52_draft", "x").putString("audit_55_draft", "y").commit();
        activity.findViewById(R.id.image_reset_legal).performClick();
        assertFalse(activity.preferences.contains("audit_52_draft"));
        assertTrue(activity.preferences.contains("audit_55_draft"));
        // st_Token is checked to show that a reset leaves the login token in place while clearing
        // drafts.
        assertTrue(activity.preferences.contains("st_Token"));
        assertEquals("Data Sync Successfully!!!", ShadowToast.getTextOfLatestToast());
        // The second reset, for business audit, shows that the key left by the first reset belongs
        // to that department.
        activity.findViewById(R.id.image_reset_bAudit).performClick();
        assertFalse(activity.preferences.contains("audit_55_draft"));
    }

    @Test
    public void promotionPanelOpensThePromotionScreenOfTheApp() {
        HomepageActivity activity = open("officer1");
        View panel = activity.findViewById(R.id.rel_cross_app_promo);
        // The panel only becomes visible through this menu item; the button label is checked
        // before it is clicked.
        shadowOf(activity).clickMenuItem(R.id.action_glaze_app);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Install", text(activity.findViewById(R.id.btn_galwaykart)));
        activity.findViewById(R.id.btn_galwaykart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppPromotion.class.getName(), next.getComponent().getClassName());

        // The intent captured from the home screen is reused here, so AppPromotion gets the same
        // extras the home screen put in it.
        AppPromotion promotion = Robolectric.buildActivity(AppPromotion.class, next).setup().get();
        // The app name arrives after a background load, so the test waits for non-empty text
        // before asserting.
        waitFor(() -> text(promotion.findViewById(R.id.tv_app_name)).length() > 0);
        assertEquals("Galway Kart", text(promotion.findViewById(R.id.tv_app_name)));
        assertEquals("Order products for your franchise in a few taps.", text(promotion.findViewById(R.id.tv_app_desc)));
        assertEquals("Install", text(promotion.findViewById(R.id.btn_app)));
        // Back on the promotion screen starts HomepageActivity explicitly, which the next
        // assertion reads from the shadow queue.
        promotion.onBackPressed();
        assertEquals(HomepageActivity.class.getName(),
                shadowOf(promotion).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionScreenShowsTheSameAppAfterRecreation() {
        // No user is logged in here; only the backend is prepared, and the app is named solely by
        // the app_id extra.
        TestSupport.backend();
        ActivityController<AppPromotion> controller = Robolectric.buildActivity(AppPromotion.class,
                new Intent().putExtra("app_id", "com.galwaykart")).setup();
        waitFor(() -> text(controller.get().findViewById(R.id.tv_app_name)).length() > 0);
        // recreate() destroys and rebuilds the activity, so the name must be shown again after the
        // new instance has loaded.
        AppPromotion promotion = controller.recreate().get();
        waitFor(() -> text(promotion.findViewById(R.id.tv_app_name)).length() > 0);
        assertEquals("Galway Kart", text(promotion.findViewById(R.id.tv_app_name)));
    }

    @Test
    public void exitAsksFirst() {
        HomepageActivity activity = open("officer1");
        // The first back press must only open a confirmation dialog and must not finish the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit", text(dialog.findViewById(R.id.tv_dialog)));
        // Confirming through the dialog's button is what finishes the activity.
        dialog.findViewById(R.id.tv_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
