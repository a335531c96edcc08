package com.selravex.admin.declarationPage;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the given body as UTF-8 JSON. The Authorization header reads activity.token when headers
 * are built, not at construction.
 */
class DeclarationTokenRequest extends d.a.a.a.o  {

    final DeclarationLetterActivity activity;
    final String body;

    DeclarationTokenRequest(DeclarationLetterActivity activity, int method, String url, d.a.a.s.b_2<String> listener, d.a.a.s.a_2 errorListener, String body) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public byte[] a() {
        // A null body gives null.
        return this.body == null ? null : this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", activity.token);
        return map;
    }

    @Override
    protected String h() {
        return "utf-8";
    }

}
