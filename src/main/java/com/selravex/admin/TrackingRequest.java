package com.selravex.admin;

import java.util.HashMap;
import java.util.Map;

class TrackingRequest extends d.a.a.a.o {

    /**
     * Adds the stored token as the Authorization header on the report request.
     */
    TrackingRequest(TrackingReportActivity activity, int method, String url, d.a.a.s.b_2<String> listener, d.a.a.s.a_2 errorListener, String authToken) {
        super(method, url, listener, errorListener);
        this.authToken = authToken;
        this.activity = activity;
    }

    final String authToken;
    final TrackingReportActivity activity;

    @Override
    protected String h() {
        return "utf-8";
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> params = new HashMap<String, String>();
        // The token is sent as-is, with no scheme prefix.
        params.put("Authorization", authToken);
        params.put("Content-Type", "application/json");
        return params;
    }
}
