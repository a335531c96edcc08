/*
 * Finds the device's current position, turns it into an address and posts a tracking record to the
 * web service. onCreate checks permissions through TedPermission and wires the refresh and
 * continue buttons. connectGoogleApi builds a GoogleApiClient, and once it connects,
 * createLocationRequest checks the location settings. A fix, either the last known one or a single
 * update, goes to fetchAddress. AddressLookup reports back through AddressHandler, which shows the
 * address and calls submitTracking to queue a Volley POST. The client, request, state and tracking
 * values are fields shared across these callbacks and with the listener objects that receive this
 * activity.
 */
package com.selravex.admin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStates;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class LocationTrack extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Built in connectGoogleApi and null until then; onStop disconnects it only when it has been
     * set.
     */
    GoogleApiClient apiClient;
    /**
     * Latest fix, taken either from getLastLocation or from onLocationChanged.
     */
    Location lastLocation;
    /**
     * Set by createLocationRequest; requestLastLocation passes it when asking for updates, so the
     * settings step must run first.
     */
    LocationRequest locationRequest;
    LoadingDialog progressDialog;
    PermissionListener permissionListener;
    LocationManager locationManager = null;
    /**
     * JSON text built by submitTracking and kept on the activity, which is handed to the request
     * and its listeners.
     */
    String requestBody = "";
    String token = "";
    String employeeId = "";
    SharedPreferences prefs;
    /**
     * State name from the last address lookup; AddressHandler fills it and submitTracking quotes
     * it into the JSON.
     */
    String state = "";
    /**
     * Built fresh on each submit from the current time plus a random suffix.
     */
    String trackingNo = "";
    boolean gotoOld = false;
    ImageView refreshImage;
    TextView locationText;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        prefs = AppHelper.getAppPreferences(getApplicationContext());
        employeeId = prefs.getString("employee_id", "");
        token = prefs.getString("st_Token", "");
        final String datas = prefs.getString("datas", "");
        // Only the exact stored value "gotoold" sets the flag; a missing preference reads as the
        // empty default and leaves it false.
        if (datas != null && !datas.equals("") && datas.equals("gotoold")) {
            gotoOld = true;
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        //hiding soft keyboard by default
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The listener has to exist before the builder below registers it, or the check would
        // report to a null listener.
        createPermissionListener();
        TedPermission.Builder permissionBuilder = TedPermission.with(this);
        permissionBuilder.setPermissionListener(permissionListener);
        permissionBuilder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
        // This first check also requests the storage permissions, while the re-check in
        // requestLocationPermission asks for location only.
        permissionBuilder.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionBuilder.check();
        locationText = (TextView) findViewById(R.id.tv_location);
        refreshImage = (ImageView) findViewById(R.id.img_loc_in_refresh);
        // The refresh icon and the continue button both act through listener classes that receive
        // this activity.
        refreshImage.setOnClickListener(new TrackClickListener(this));
        Button button = (Button) findViewById(R.id.bt_continue);
        button.setOnClickListener(new AddressTextClickListener(this));
    }

    /**
     * Builds the tracking JSON from the given address and the stored employee id, user name and
     * token. It then shows a loading dialog the user cannot cancel and queues a POST whose result
     * goes to TrackResponseListener or TrackErrorListener.
     */
    void submitTracking(String address) {
        //getting today's date
        SimpleDateFormat ddformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        // Day, short month name and four-digit year, formatted in the device locale.
        String dd = ddformat.format(new Date());
        //generating tracking no
        Random rand = new Random();
        // nextInt(999) yields 0 to 998, so n falls between 1 and 999.
        int n = rand.nextInt(999) + 1;
        // hh is a 12-hour clock with no AM/PM marker, and the pattern ends in a dash, so a random
        // 42 gives a tracking number ending "-ss-42" with the seconds in place of ss.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ss-", Locale.getDefault());
        String current_date = format.format(new Date());
        trackingNo = current_date;
        trackingNo += n;
        String userID = prefs.getString("username", "");
        // address and state come from the geocoder and are escaped for JSON
        requestBody = "{" +
                "\"tracking_no\":" + "\"" + trackingNo + "\"," +
                "\"location\":" + JSONObject.quote(address.trim()) + "," +
                "\"locationDate\":" + "\"" + dd + "\"," +
                " \"state\":" + JSONObject.quote(String.valueOf(state)) + "," +
                "\"fo_track_id\":\"1\"," +
                "\"employee_id\":\"" + employeeId + "\"," +
                "\"TokenID\":\"" + userID + "\"," +
                "\"tokendata\":\"" + token + "\"," +
                "\"spmode\":\"2\"}";
        // Each submit creates a new dialog; setCancelable(false) keeps the user from dismissing it
        // while the request is in flight.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        try {
            // A new request queue is created for every submission.
            RequestQueue queue = Volley.newRequestQueue(this);
            String url = "https://wcf.tracker.example/FO.svc/fo_tracking_insert";
            Request<String> trackRequest = new TrackRequest(this, Request.Method.POST, url, new TrackResponseListener(this), new TrackErrorListener(this));
            trackRequest.setShouldCache(false);
            // A 60 second timeout with Volley's default retry count and backoff; caching is off,
            // so each submit goes to the server.
            trackRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(trackRequest);
        } catch (Exception e) {
            // Errors while building or queueing the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Handler bound to the looper of the thread that calls fetchAddress; AddressLookup posts its
     * result here.
     */
    private class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String address = null;
            // Only message code 1 reads the "address" and "state_address" keys from the bundle.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    state = bundle.getString("state_address");
                    break;
            }
            progressBar.setVisibility(View.GONE);
            // Any address that contains "unable", in any case, leaves the previous text on screen.
            if (!address.toLowerCase().contains("unable")) {
                locationText.setText(address);
            }
            // The submit reads whatever the text view now shows, so after a failed lookup an
            // earlier good address that is still displayed is sent again.
            String str = locationText.getText().toString();
            if (!str.equals("") && !str.toLowerCase().contains("unable")) {
                submitTracking(str);
            }
        }
    }

    /**
     * Coordinates arrive as strings and are parsed back to doubles; the progress bar stays visible
     * until AddressHandler hides it.
     */
    private void fetchAddress(String latitude, String longitude) {
        progressBar.setVisibility(View.VISIBLE);
        double lat = Double.parseDouble(latitude);
        double log = Double.parseDouble(longitude);
        AddressLookup addressLookup = new AddressLookup();
        addressLookup.startLookup(lat, log, getApplicationContext(), new AddressHandler());
    }

    private void createPermissionListener() {
        permissionListener = new LocationPermissionListener(this);
    }

    /**
     * While developer options are on, no permission request is made and an error dialog is shown
     * instead.
     */
    final void requestLocationPermission() {
        Boolean developerMode = isDeveloperOptionsEnabled();
        if (!developerMode) {
            TedPermission.Builder permissionBuilder = TedPermission.with(this);
            permissionBuilder.setPermissionListener(permissionListener);
            permissionBuilder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
            permissionBuilder.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionBuilder.check();
        } else {
            AppHelper.showErrorDialog(LocationTrack.this, "Must disable Developer option to continue this service");
        }
    }

    final void closeActivity() {
        LocationTrack.this.finish();
    }

    /**
     * The connection outcome arrives in onConnected or onConnectionFailed; the progress bar stays
     * visible until a fix is handled.
     */
    final void connectGoogleApi() {
        progressBar.setVisibility(View.VISIBLE);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();
        if (apiClient != null) {
            apiClient.connect();
        } else {
            Toast.makeText(this, "Not Connected!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Toast.makeText(this, "Connection Suspended!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Location work starts only after connecting, because the settings check and the location
        // calls all use apiClient.
        createLocationRequest();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection Failed!", Toast.LENGTH_SHORT).show();
        // Only a failure that has a resolution opens a system screen; the others are logged with
        // their error code.
        if (connectionResult.hasResolution()) {
            try {
                // onActivityResult connects again when request 90000 comes back with RESULT_OK.
                connectionResult.startResolutionForResult(this, 90000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("Current Location", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // One fix is enough for a check-in; the refresh icon requests updates again.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        progressBar.setVisibility(View.GONE);
        fetchAddress(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
    }

    /**
     * Asks for high-accuracy updates every 10 seconds and accepts them as often as every 1 second.
     * It needs a connected apiClient for the settings check, whose result goes to
     * LocationSettingsResultListener.
     */
    public void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(new LocationSettingsResultListener(this));
    }

    public void requestLastLocation() {
        // Either fine or coarse permission is enough; with neither, the method does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            // A cached fix is used at once; with no cached fix, the client reconnects if needed
            // and asks for updates, which arrive in onLocationChanged.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (lastLocation != null) {
                progressBar.setVisibility(View.GONE);
                fetchAddress(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
            } else {
                Log.i("Current Location", "No data for location found");
                if (!apiClient.isConnected())
                    apiClient.connect();
                // Relies on locationRequest having been set by createLocationRequest.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, LocationTrack.this);
            }
        }
    }

    final void exitScreen() {
        LocationTrack.this.finish();

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and starts nothing else.
        exitScreen();

    }

    @Override
    protected void onActivityResult(int loc_request_code, int loc_result_code, Intent intent) {
        LocationSettingsStates.fromIntent(intent);
        // With RESULT_OK, request 1000 retries the location read and request 90000 connects again;
        // other codes and results are ignored.
        switch (loc_request_code) {
            case 1000:
                switch (loc_result_code) {
                    case Activity.RESULT_OK:
                        requestLastLocation();
                        break;
                }
                break;
            case 90000:
                if (loc_result_code == Activity.RESULT_OK) {
                    apiClient.connect();
                }
                break;
        }
    }

    /**
     * The setting is read with a default of 0, so a device without the entry counts as developer
     * options being off.
     */
    final Boolean isDeveloperOptionsEnabled() {
        return android.provider.Settings.Secure.getInt(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    @Override
    protected void onStop() {
        // apiClient is null until connectGoogleApi has run, so the check avoids disconnecting a
        // client that was never built.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onStop();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
