/*
 * A Volley string request made for AdminAuditActivity1. It sends the token passed as t in the
 * Authorization header and declares a UTF-8 JSON body. Its behaviour matches AuthorizedJsonRequest
 * except for the activity type it holds.
 */
package com.selravex.admin.auditPage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FranchiseListRequest extends StringRequest {
    final String authToken;
    final AdminAuditActivity1 activity;
    FranchiseListRequest(AdminAuditActivity1 activity, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, String t) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.authToken = t;
    }

    @Override
    public String getBodyContentType() { return "application/json; charset=utf-8"; }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", this.authToken);
        return headers;
    }

    @Override
    protected String getParamsEncoding() { return "utf-8"; }
}
