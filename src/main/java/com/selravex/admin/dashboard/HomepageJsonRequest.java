package com.selravex.admin.dashboard;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no body override, and the Authorization value is fixed when the request is created.
 */
class HomepageJsonRequest extends d.a.a.a.o {

    final HomepageActivity activity;
    final String authorization;

    HomepageJsonRequest(HomepageActivity homepageactivity, int method, String url, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener, String authorizationValue) {
        super(method, url, listener, errorListener);
        activity = homepageactivity;
        authorization = authorizationValue;
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> e() {
        HashMap<String, String> hashmap = new HashMap<>();
        // The value is sent exactly as passed in, with no prefix added here.
        hashmap.put("Authorization", authorization);
        return hashmap;
    }

    @Override
    protected String h() {
        return "utf-8";
    }
}
