/*
 * Helpers shared by the Robolectric tests. backend() wraps Backend.start(). loginAs writes the
 * session preferences the screens read. publicFoldersInExternalStorage lines storage up for
 * FileProvider, and waitFor pumps the main looper until an asynchronous reply has been handled.
 * Tests call loginAs before building an activity, so its keys are in place when the activity is
 * created.
 */
package com.selravex.admin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.selravex.admin.common.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Shared test steps: the backend stand-in, a stored login, and waiting for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Backend backend() {
        try {
            // Start failures are rethrown as AssertionError, so callers, including field
            // initializers in test classes, need no throws clause.
            return Backend.start();
        } catch (Exception e) {
            throw new AssertionError("backend stand-in did not start", e);
        }
    }

    /** Logs the user in at the stand-in and stores the keys the login screen writes. */
    public static SharedPreferences loginAs(String username) {
        try {
            Backend backend = backend();
            JSONObject user = backend.user(username);
            // The login uses the password the Backend holds for the user, so the stored token is
            // one the Backend issued.
            String token = backend.login(username, user.getString("password"));
            SharedPreferences prefs = AppHelper.getAppPreferences(RuntimeEnvironment.getApplication());
            // commit() writes synchronously, so an activity built right after this call already
            // sees every key.
            prefs.edit().putString("username", username).putString("st_Token", token)
                    .putString("employee_id", user.getString("employee_id"))
                    .putString("employee_code", user.getString("employee_code"))
                    .putString("datas", "gotoold").commit();
            return prefs;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts the external storage root where Robolectric keeps the public folders (Pictures, Download),
     * as on a device, and drops the roots FileProvider remembered from an earlier test's folders.
     */
    public static void publicFoldersInExternalStorage() {
        // The parent of the public Downloads folder becomes the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        try {
            // getDeclaredField throws if the private cache field does not exist, and the test then
            // fails through the AssertionError below rather than running with stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs any posted main-thread work, such as reply handlers, before each check;
            // a condition that already holds returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that becomes true
            // on the last pass still succeeds.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the condition");
            }
            try {
                // The short sleep gives background threads time to produce their replies between
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the wait ends early, leaving the caller's
                // next assertion to decide.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
