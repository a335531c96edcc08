/*
 * Drives the check-in screen, LocationTrack, end to end under Robolectric against the backend that
 * TestSupport supplies. The checkIn helpers grant permissions, set the GPS provider state and the
 * last known location, and build the activity. nextScreen waits for the reply to start another
 * activity, and record then finds the tracking record the backend stored for the returned track
 * number. A Geocoder shadow applied to the whole class, and replaced per test with @Config,
 * controls which address the screen posts.
 */
package com.selravex.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.loginPage.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTrackTest.StoredGeocoder.class)
public class LocationTrackTest {

    /** The geocoder knows one address for any place. */
    @Implements(Geocoder.class)
    public static class StoredGeocoder {
        /**
         * Coordinates and maxResults are ignored, so every lookup returns this one address. The
         * tests expect its lines as the posted location and its locality as the posted state.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Mall Road, Ludhiana");
            address.setLocality("Ludhiana");
            return Collections.singletonList(address);
        }
    }

    /** The geocoder knows a two-line address for any place. */
    @Implements(Geocoder.class)
    public static class TwoLineGeocoder {
        /**
         * Two address lines let a test check how the screen joins them. The expected result is the
         * two lines separated by a newline.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Mall Road");
            address.setAddressLine(1, "Ludhiana 141001");
            address.setLocality("Ludhiana");
            return Collections.singletonList(address);
        }
    }

    /**
     * Each test instance takes the backend from TestSupport. Its stored("tracking") list is what
     * record and the count checks read.
     */
    private final Backend backend = TestSupport.backend();

    /** Starts the check-in with permissions granted and a GPS fix, GPS on or off. */
    private static LocationTrack checkIn(boolean gps) {
        return checkIn(gps, true);
    }

    /** As above; without a cached fix the screen waits for location updates. */
    private static LocationTrack checkIn(boolean gps, boolean cached) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the activity goes straight to locating instead of asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.90);
        fix.setLongitude(75.85);
        // With cached false the last known location is null, so the activity must wait for an
        // update such as the one simulateLocation delivers.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, cached ? fix : null);
        // setup runs create, start and resume, so the check-in has already begun when the activity
        // is returned.
        return Robolectric.buildActivity(LocationTrack.class).setup().get();
    }

    private static Intent nextScreen(android.app.Activity activity) {
        // Which activity starts depends on the backend reply, so the helper waits.
        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity then
        // takes it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private JSONObject record(String trackingNo) throws Exception {
        for (JSONObject record : backend.stored("tracking")) {
            if (record.getString("tracking_no").equals(trackingNo)) {
                return record;
            }
        }
        // Failing here means the screen handed on a track number the backend never stored.
        throw new AssertionError("no tracking record " + trackingNo);
    }

    @Test
    public void firstCheckInPostsTheAddressThenLoginOpensThePortal() throws Exception {
        LocationTrack track = checkIn(true);
        Intent next = nextScreen(track);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String trackingNo = next.getStringExtra("tracknumber");
        JSONObject record = record(trackingNo);
        assertEquals("12 Mall Road, Ludhiana", record.getString("location"));
        assertEquals("Ludhiana", record.getString("state"));
        // An empty TokenID marks a check-in made before anyone logged in.
        assertEquals("", record.getString("TokenID"));
        assertEquals("12 Mall Road, Ludhiana", ((TextView) track.findViewById(R.id.tv_location)).getText().toString().trim());
        // The check-in screen closes itself once it has handed over to login.
        assertTrue(track.isFinishing());

        // The check-in's own intent is reused, so LoginActivity receives its tracknumber extra.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("officer1");
        ((EditText) login.findViewById(R.id.et_password)).setText("field@123");
        login.findViewById(R.id.btn_login).performClick();
        Intent portal = nextScreen(login);
        assertEquals(MainWebActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals(trackingNo, portal.getStringExtra("tracknumber"));
        SharedPreferences prefs = AppHelper.getAppPreferences(login);
        assertEquals("officer1", prefs.getString("username", null));
        // The backend issues the token, so the test asks the backend whether it is valid rather
        // than comparing it with a fixed value.
        assertTrue(backend.tokenValid("officer1", prefs.getString("st_Token", null)));
        assertEquals("1001", prefs.getString("employee_id", null));
        assertEquals("EMP1001", prefs.getString("employee_code", null));
        assertEquals("gotoold", prefs.getString("datas", null));
    }

    @Test
    public void loggedInCheckInOpensThePortalAndTheRefreshIconChecksInAgain() throws Exception {
        // A stored login is set up first, so the check-in goes straight to the portal instead of
        // LoginActivity.
        TestSupport.loginAs("officer1");
        // Counted before the check-in, so both the automatic post and the refresh post are
        // measured.
        int before = backend.stored("tracking").size();
        LocationTrack track = checkIn(true);
        Intent next = nextScreen(track);
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        JSONObject record = record(next.getStringExtra("tracknumber"));
        assertEquals("officer1", record.getString("TokenID"));
        assertEquals("1001", record.getString("employee_id"));

        track.findViewById(R.id.img_loc_in_refresh).performClick();
        // before + 2: one record from the automatic check-in and one from the refresh click.
        TestSupport.waitFor(() -> backend.stored("tracking").size() == before + 2);
    }

    @Test
    @Config(shadows = TwoLineGeocoder.class)
    public void everyAddressLineIsPostedOnce() throws Exception {
        LocationTrack track = checkIn(true);
        JSONObject record = record(nextScreen(track).getStringExtra("tracknumber"));
        // Each line appears once, joined by a newline, with none repeated or dropped.
        assertEquals("12 Mall Road\nLudhiana 141001", record.getString("location"));
    }

    @Test
    public void withoutACachedFixTheFirstUpdateChecksInAndUpdatesStop() throws Exception {
        LocationTrack track = checkIn(true, false);
        LocationManager manager = (LocationManager) track.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.90);
        fix.setLongitude(75.85);
        // Any position works, because the geocoder shadow ignores the coordinates.
        shadowOf(manager).simulateLocation(fix);
        record(nextScreen(track).getStringExtra("tracknumber"));
        // An empty list shows the activity removed its location listener after the first update,
        // so later updates trigger no further check-ins.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void refusedRecordShowsTheServerMessage() {
        // A stored username with a token the backend rejects, so the check-in post is refused.
        AppHelper.getAppPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", "officer1").putString("st_Token", "expired").commit();
        LocationTrack track = checkIn(true);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid token, please login again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing opens after a refusal, so the officer stays on the check-in screen.
        assertNull(shadowOf(track).getNextStartedActivity());
    }

    @Test
    public void gpsOffDeveloperOptionsOnOrNoAddressStopTheCheckIn() {
        LocationTrack track = checkIn(false);
        // Idling the main looper runs the activity's pending main-thread work, including showing
        // the GPS dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(gps).getMessage().toString().startsWith("Your GPS seems to be disabled"));
        // The positive button must open the system location settings screen.
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(track).getNextStartedActivity().getAction());

        track.findViewById(R.id.bt_continue).performClick();
        // Continuing without a fetched location is refused with this message.
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Must click on Location Icon and fetch location", shadowOf(empty).getMessage().toString());
        ((TextView) track.findViewById(R.id.tv_location)).setText("Unable");
        track.findViewById(R.id.bt_continue).performClick();
        // assertNotSame proves a second dialog was shown, so the text "Unable" is also treated as
        // having no location.
        assertNotSame(empty, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Must click on Location Icon and fetch location",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Developer options are read from Settings.Secure, so setting the flag to 1 here makes the
        // refresh icon stop the check-in.
        Settings.Secure.putInt(track.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        track.findViewById(R.id.img_loc_in_refresh).performClick();
        // This dialog uses a custom layout, so its text is read from tv_dialog through
        // ShadowDialog rather than from an AlertDialog message.
        assertEquals("Must disable Developer option to continue this service",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog)).getText().toString());
    }
}
