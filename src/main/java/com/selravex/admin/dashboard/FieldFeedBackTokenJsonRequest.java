package com.selravex.admin.dashboard;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no body override, and the token is fixed at construction rather than read from the
 * activity.
 */
class FieldFeedBackTokenJsonRequest extends com.android.volley.toolbox.StringRequest {

    final FieldFeedBackActivity activity;
    final String token;

    FieldFeedBackTokenJsonRequest(FieldFeedBackActivity feedbackactivity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String tokenValue) {
        super(method, url, listener, errorListener);
        activity = feedbackactivity;
        token = tokenValue;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashmap = new HashMap<>();
        // Sent exactly as passed in, with no prefix added here.
        hashmap.put("Authorization", token);
        return hashmap;
    }
}
