/*
 * Volley request that carries the login credentials. It holds the activity, so the body comes from
 * the activity's current state rather than from a copy.
 */
package com.selravex.admin.loginPage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Posts activity.requestBody (the username and password) as UTF-8 JSON.
 */
class LoginRequest extends StringRequest {
    final LoginActivity activity;

    LoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public byte[] getBody() {
        // Read again on every call, so a retried attempt sends the current requestBody.
        return activity.requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }
}
