package com.selravex.admin.declarationPage;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no body override. The token is captured at construction rather than read from the
 * activity when headers are built.
 */
class FranchiseeListRequest extends d.a.a.a.o {

    final DeclarationLetterActivity activity;
    final String token;

    FranchiseeListRequest(DeclarationLetterActivity activity, int method, String url, d.a.a.s.b_2<String> listener, d.a.a.s.a_2 errorListener, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.token = token;
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> map = new HashMap<>();
        // The header holds the bare token, with no scheme prefix.
        map.put("Authorization", token);
        return map;
    }

    @Override
    protected String h() {
        return "utf-8";
    }

}
