/*
 * Volley string request that declares a JSON content type and sends a token handed in by the
 * caller as its Authorization header. The listener and error listener given at construction
 * receive the outcome, and StringRequest's default body handling applies.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no body override, and the token is fixed at construction rather than read from the
 * activity.
 */
class FieldFeedBackFranchiseeRequest extends StringRequest {

    final FieldFeedBackActivity activity;
    /**
     * Captured once, so a token changed on the activity afterwards does not reach a request
     * already built.
     */
    final String token;

    FieldFeedBackFranchiseeRequest(FieldFeedBackActivity feedbackactivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String tokenValue) {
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
        // A fresh map per call, so Authorization is the only header this request supplies.
        HashMap<String, String> hashmap = new HashMap<>();
        // Sent exactly as passed in, with no prefix added here.
        hashmap.put("Authorization", token);
        return hashmap;
    }
}
