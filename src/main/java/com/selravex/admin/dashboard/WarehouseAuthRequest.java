package com.selravex.admin.dashboard;

import java.util.HashMap;
import java.util.Map;

import d.a.a.a.o;
import d.a.a.s.a_2;
import d.a.a.s.b_2;

/**
 * Puts the token under the "Authorization" key. Unlike AuditJsonRequest, it overrides no body
 * method.
 */
class WarehouseAuthRequest extends o {
    final WarehouseAuditActivity activity;
    final String authToken;
    WarehouseAuthRequest(WarehouseAuditActivity activity, int requestType, String url_end, b_2<String> responseListener, a_2 errorListener, String token) {
        super(requestType, url_end, responseListener,errorListener);
        this.activity = activity;
        // The token is fixed at construction, while AuditJsonRequest reads it from the page on
        // each call.
        authToken = token;
    }
    @Override
    public String b()
    {
        return "application/json; charset=utf-8";
    }
    @Override
    public Map<String, String> e()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Authorization", authToken);
        return params;
    }
    @Override
    protected String h() {
        return "utf-8";
    }
}
