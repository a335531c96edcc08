package com.selravex.admin.auditPage;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import d.a.a.a.o;
import d.a.a.s.a_2;
import d.a.a.s.b_2;

class AuditJsonRequest extends o {
    final AuditPagecategory page;
    final String body;

    AuditJsonRequest(AuditPagecategory page, int requestType, String url_end, b_2<String> responseListener, a_2 errorListener, String requestBody) {
        super(requestType, url_end, responseListener,errorListener);
        this.page = page;
        body = requestBody;
    }
    @Override
    public byte[] a() {
        // A null body gives null, not an empty array.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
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
        // The token is read from the page on each call, not captured when the request is built.
        params.put("Authorization", page.authToken);
        return params;
    }
    @Override
    protected String h() {
        return "utf-8";
    }
}
