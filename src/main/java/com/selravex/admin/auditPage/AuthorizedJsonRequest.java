/*
 * A Volley string request used by the audit category screen. It sends the token given at
 * construction in an Authorization header and declares the body as JSON in UTF-8.
 */
package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthorizedJsonRequest extends StringRequest {
    final AuditPagecategory activity;
    final String authToken;
    AuthorizedJsonRequest(AuditPagecategory activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.authToken = token;
    }

    @Override
    public String getBodyContentType() { return "application/json; charset=utf-8"; }

    @Override
    protected String getParamsEncoding() { return "utf-8"; }

    @Override
    public Map<String, String> getHeaders() {
        // This is the only header sent. The token is put as given, with no prefix added.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.authToken);
        return headers;
    }
}
