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
 * Request whose body is the given JSON string and whose Authorization header carries
 * activity.token.
 */
class FieldFeedBackDetailsRequest extends StringRequest {
    /**
     * Only the reference is kept; getHeaders reads the token from it later.
     */
    final FieldFeedBackActivity activity;
    /**
     * Sent as is; callers build the JSON text themselves.
     */
    final String body;

    FieldFeedBackDetailsRequest(FieldFeedBackActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Encoded as UTF-8 to match the charset in the content type. A null body gives null.
        return this.body == null ? null : this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map per call, so Authorization is the only header this request supplies.
        HashMap<String, String> map = new HashMap<>();
        // The token is read when the headers are built, not when the request is constructed.
        map.put("Authorization", activity.token);
        return map;
    }

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }

}
