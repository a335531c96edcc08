package com.selravex.admin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Posts track.requestBody as UTF-8 JSON; the body is read from the activity each time getBody() runs.
 */
class TrackRequest extends StringRequest {
    final LocationTrack track;

    TrackRequest(LocationTrack track, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.track = track;
    }

    // request body
    @Override
    public byte[] getBody() {
        String requestData = track.requestBody;

        // A null requestBody yields no body rather than an empty one.
        return requestData == null ? null : requestData.getBytes(StandardCharsets.UTF_8);
    }

    // body content type
    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    // params encoding
    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }
}
