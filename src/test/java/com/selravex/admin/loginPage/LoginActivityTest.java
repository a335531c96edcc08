/*
 * Robolectric tests of the admin app's login and logout. The first test presses the login button
 * twice. With the password empty it checks that the field error shows. With a wrong password it
 * checks that the server's message appears in a dialog, that no activity starts and that no
 * username is saved. The second test picks logout from MainWebActivity's menu. It then builds the
 * LogoutPageActivity that the menu started and checks that the stored login is gone and
 * LoginActivity opens.
 */
package com.selravex.admin.loginPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.selravex.admin.MainWebActivity;
import com.selravex.admin.R;
import com.selravex.admin.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldIsRefusedAndWrongPasswordShowsTheServerMessage() {
        TestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);
        username.setText("officer1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.field_empty), password.getError().toString());
        // No dialog yet: the empty-field check stops the login before anything is shown.
        assertNull(ShadowDialog.getLatestDialog());

        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The dialog does not appear at once after the click, so the test polls until the latest
        // dialog holds the tv_dialog view.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Invalid username or password", ((TextView) error.findViewById(R.id.tv_dialog)).getText().toString());
        // A refused login must neither leave the page nor store the username in the app
        // preferences.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(com.selravex.admin.common.AppHelper.getAppPreferences(login).contains("username"));
    }

    @Test
    public void portalLogoutForgetsTheLoginAndOpensLogin() {
        SharedPreferences prefs = TestSupport.loginAs("officer1");
        MainWebActivity portal = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        shadowOf(portal).clickMenuItem(R.id.menuLogout);
        Intent logout = shadowOf(portal).getNextStartedActivity();
        assertEquals(LogoutPageActivity.class.getName(), logout.getComponent().getClassName());

        // The page is built from the portal's own intent, so it runs as the menu started it; once
        // setup() returns it has already cleared the login and started LoginActivity.
        LogoutPageActivity page = Robolectric.buildActivity(LogoutPageActivity.class, logout).setup().get();
        for (String key : new String[]{"username", "st_Token", "employee_id", "employee_code", "datas"}) {
            // The key is the assertion message, so a failure names the preference that was left
            // behind.
            assertFalse(key, prefs.contains(key));
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
