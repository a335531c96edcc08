/*
 * Volley string request for the franchisee list: it sends the token as the Authorization header
 * and declares a JSON body type and UTF-8 encoding.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class FranchiseeListRequest extends StringRequest {

    final DeclarationLetterActivity activity;
    final String token;

    FranchiseeListRequest(DeclarationLetterActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.token = token;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, carrying only the Authorization header with the raw
        // token.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", token);
        return map;
    }

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }

}
