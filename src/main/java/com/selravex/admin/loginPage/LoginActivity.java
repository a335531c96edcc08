/*
 * Builds the login screen, keeps the track number it was opened with, and sends the typed
 * credentials as a JSON POST. LoginClickListener checks the fields and calls login. login fills
 * the shared username and requestBody fields and shows progressDialog. LoginRequest reads
 * requestBody when Volley sends. When the answer arrives, LoginReplyListener or LoginErrorListener
 * read username, trackNumber and progressDialog from this activity.
 */
package com.selravex.admin.loginPage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selravex.admin.R;
import com.selravex.admin.common.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the field officer in. LocationTrack opens it after a first check-in (with the
 * "tracknumber" extra) and LogoutPageActivity after a logout; on success the login is stored in
 * the app preferences and the web portal opens for that track number.
 */
public class LoginActivity extends AppCompatActivity {
    EditText usernameEdit;
    EditText passwordEdit;
    LoadingDialog progressDialog;
    /**
     * Read by LoginRequest.getBody when the request is sent, not copied when the request is built.
     */
    String requestBody = "";
    String username = "";
    String trackNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but have no "tracknumber", getString returns null, and that null is
            // what the portal later receives.
            trackNumber = extras.getString("tracknumber");
        }
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        Button loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Posts the username and password to the login endpoint; LoginReplyListener handles the
     * answer.
     */
    void login(String user, String password) {
        username = user;
        try {
            requestBody = new JSONObject().put("username", user).put("password", password).toString();
        } catch (JSONException e) {
            // If building the JSON fails, requestBody keeps its previous value, empty on the first
            // attempt, and the request is still sent.
            e.printStackTrace();
        }
        // A new dialog on every call. The listeners dismiss whichever dialog this field holds when
        // they run.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        // Transparent background, so only the dialog's own content shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        // A new request queue is created for every login attempt.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://wcf.tracker.example/FO.svc/fo_login";
        Request<String> loginRequest = new LoginRequest(this, Request.Method.POST, url, new LoginReplyListener(this), new LoginErrorListener(this));
        // Not cached, so every attempt posts to the server again.
        loginRequest.setShouldCache(false);
        // Timeout of 60000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(loginRequest);
    }
}
