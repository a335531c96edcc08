/*
 * Volley string request that sends a given body as UTF-8 JSON and attaches the page's auth token
 * as the Authorization header; results go to the listeners passed to the constructor.
 */
package com.selravex.admin.auditPage;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AuditJsonRequest extends StringRequest {
    final AuditPagecategory page;
    final String body;

    AuditJsonRequest(AuditPagecategory page, int requestType, String url_end, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String requestBody) {
        super(requestType, url_end, responseListener,errorListener);
        this.page = page;
        body = requestBody;
    }
    @Override
    public byte[] getBody() {
        // A null request body yields no payload bytes.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }
    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=utf-8";
    }
    @Override
    public Map<String, String> getHeaders()
    {
        // A fresh map is built on each call and read from page.authToken when Volley builds the
        // request, so the token held at send time is the one used.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Authorization", page.authToken);
        return params;
    }
    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }
}
