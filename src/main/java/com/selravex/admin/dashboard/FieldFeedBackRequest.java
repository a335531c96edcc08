package com.selravex.admin.dashboard;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose body is the given JSON string and whose Authorization header carries
 * activity.token.
 */
class FieldFeedBackRequest extends d.a.a.a.o {
    final FieldFeedBackActivity activity;
    final String body;

    FieldFeedBackRequest(FieldFeedBackActivity activity, int method, String url, d.a.a.s.b_2<String> listener, d.a.a.s.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public byte[] a() {
        // Encoded as UTF-8 to match the charset in the content type. A null body gives null.
        return this.body == null ? null : this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> map = new HashMap<>();
        // The token is read when the headers are built, not when the request is constructed.
        map.put("Authorization", activity.token);
        return map;
    }

    @Override
    protected String h() {
        return "utf-8";
    }

}
