/*
 * Volley string request that sends a prebuilt JSON string and attaches the activity's token as the
 * Authorization header. Volley calls getBody, getBodyContentType and getHeaders while it performs
 * the request, so the token must be set on the activity by then. The reply goes to the listener
 * and error listener passed to the constructor.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON string, with the activity's token as the Authorization header.
 */
class FieldFeedBackIssueTypeRequest extends StringRequest {

    /**
     * Only the reference is kept; getHeaders reads the token from it later.
     */
    final FieldFeedBackActivity activity;
    /**
     * Sent as is; callers build the JSON text themselves.
     */
    final String body;

    FieldFeedBackIssueTypeRequest(FieldFeedBackActivity feedbackactivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String requestBody) {
        super(method, url, listener, errorListener);
        activity = feedbackactivity;
        body = requestBody;
    }

    @Override
    public byte[] getBody() {
        // Encoded as UTF-8 to match the declared charset; a null body gives null.
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : null;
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
        // The token is read from the activity each time headers are built, not when the request is
        // created.
        hashmap.put("Authorization", activity.token);
        return hashmap;
    }
}
