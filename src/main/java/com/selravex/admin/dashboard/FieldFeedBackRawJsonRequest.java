package com.selravex.admin.dashboard;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a JSON string, with the activity's token as the Authorization header.
 */
class FieldFeedBackRawJsonRequest extends d.a.a.a.o {

    final FieldFeedBackActivity activity;
    final String body;

    FieldFeedBackRawJsonRequest(FieldFeedBackActivity feedbackactivity, int method, String url, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener, String requestBody) {
        super(method, url, listener, errorListener);
        activity = feedbackactivity;
        body = requestBody;
    }

    @Override
    public byte[] a() {
        // Encoded as UTF-8 to match the declared charset; a null body gives null.
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : null;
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
        // The token is read from the activity each time headers are built.
        hashmap.put("Authorization", activity.token);
        return hashmap;
    }
}
