/*
 * Volley string request used by HomepageActivity that marks its body as UTF-8 JSON and sends the
 * given value as the Authorization header. Responses and errors go to the listener and error
 * listener passed to the constructor.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomepageJsonRequest extends StringRequest {

    final HomepageActivity activity;
    final String authorization;

    HomepageJsonRequest(HomepageActivity homepageactivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String authorizationValue) {
        super(method, url, listener, errorListener);
        activity = homepageactivity;
        authorization = authorizationValue;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashmap = new HashMap<>();
        // A new map is built on each call and holds only this one header.
        hashmap.put("Authorization", authorization);
        return hashmap;
    }

    @Override
    protected String getParamsEncoding() {
        return "utf-8";
    }
}
