/*
 * Volley string request for the report search that sends the token as the Authorization header and
 * declares JSON with UTF-8. getHeaders builds a new map on each call holding only these two
 * headers. The activity is stored alongside the token.
 */
package com.selravex.admin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TrackingRequest extends StringRequest {

    TrackingRequest(TrackingReportActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String authToken) {
        super(method, url, listener, errorListener);
        this.authToken = authToken;
        this.activity = activity;
    }

    final String authToken;
    final TrackingReportActivity activity;

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<String, String>();
        // The raw token is sent with no scheme prefix in front of it.
        params.put("Authorization", authToken);
        params.put("Content-Type", "application/json");
        return params;
    }
}
