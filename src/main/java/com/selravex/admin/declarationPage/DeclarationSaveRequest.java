/*
 * Volley string request that carries one declaration save. The caller supplies the method, URL,
 * listeners and a ready JSON body, and Volley calls getBody, getBodyContentType and getHeaders
 * when it sends the request.
 */
package com.selravex.admin.declarationPage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the given body as UTF-8 JSON. The Authorization header reads activity.token when headers
 * are built, not at construction.
 */
class DeclarationSaveRequest extends StringRequest  {

    final DeclarationLetterActivity activity;
    final String body;

    DeclarationSaveRequest(DeclarationLetterActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // A null body gives null.
        return this.body == null ? null : this.body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        // Names the same UTF-8 encoding that getBody uses, so the server decodes the bytes as they
        // were sent.
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call and holds only the Authorization header, so a token
        // changed after construction is still picked up.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", activity.token);
        return map;
    }

    @Override
    protected String getParamsEncoding() {
        // Kept as UTF-8 to agree with the body bytes and the content type.
        return "utf-8";
    }

}
