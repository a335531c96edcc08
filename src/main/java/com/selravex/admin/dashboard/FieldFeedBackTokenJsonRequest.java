package com.selravex.admin.dashboard;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no body override, and the token is fixed at construction rather than read from the
 * activity.
 */
class FieldFeedBackTokenJsonRequest extends d.a.a.a.o {

    final FieldFeedBackActivity activity;
    final String token;

    FieldFeedBackTokenJsonRequest(FieldFeedBackActivity feedbackactivity, int method, String url, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener, String tokenValue) {
        super(method, url, listener, errorListener);
        activity = feedbackactivity;
        token = tokenValue;
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected String h() {
        return "utf-8";
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> hashmap = new HashMap<>();
        // Sent exactly as passed in, with no prefix added here.
        hashmap.put("Authorization", token);
        return hashmap;
    }
}
