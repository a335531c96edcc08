/*
 * Volley string request for WarehouseAuditActivity. It sends an Authorization header built from
 * the token given at construction, declares a JSON body type and uses UTF-8 for parameters. The
 * outcome goes to the response and error listeners passed to the constructor.
 */
package com.selravex.admin.dashboard;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

/**
 * Puts the token under the "Authorization" key. Unlike WarehouseAuditSearchRequest, it overrides
 * no body method.
 */
class WarehouseFranchiseeRequest extends StringRequest {
    final WarehouseAuditActivity activity;
    final String authToken;
    WarehouseFranchiseeRequest(WarehouseAuditActivity activity, int requestType, String url_end, Listener<String> responseListener, ErrorListener errorListener, String token) {
        super(requestType, url_end, responseListener,errorListener);
        this.activity = activity;
        // The token is fixed at construction, while WarehouseAuditSearchRequest reads it from the
        // page on each call.
        authToken = token;
    }
    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=utf-8";
    }
    @Override
    public Map<String, String> getHeaders()
    {
        // A new map is built on every call and holds only this header; a null token would be put
        // in as a null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Authorization", authToken);
        return params;
    }
    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }
}
