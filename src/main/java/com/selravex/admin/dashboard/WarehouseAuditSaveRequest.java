/*
 * Volley StringRequest that sends the audit save as a JSON string. The body is fixed when the
 * request is built, while the Authorization header is taken from WarehouseAuditActivity.stToken
 * whenever Volley asks for headers. Replies and errors go to the listeners passed in.
 */
package com.selravex.admin.dashboard;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class WarehouseAuditSaveRequest extends StringRequest {
    final WarehouseAuditActivity activity;
    final String body;

    /**
     * The parameters are, in order, the activity, the HTTP method, the URL, the success listener,
     * the error listener and the body. The activity is kept so the headers can read its token.
     */
    WarehouseAuditSaveRequest(WarehouseAuditActivity c, int i, String s, Response.Listener<String> lis, Response.ErrorListener err, String b) {
        super(i, s, lis, err);
        activity = c;
        body = b;
    }

    /**
     * The body is sent as UTF-8 bytes; a null body returns null rather than an empty array.
     */
    @Override
    public byte[] getBody() {
        if (body == null) {
            return null;
        } else {
            return body.getBytes(StandardCharsets.UTF_8);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * The Authorization header carries activity.stToken unchanged, read each time the headers are
     * built.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.stToken);

        return headers;
    }

    @Override
    protected String getParamsEncoding() {

        // Both getBody and getBodyContentType are overridden, so neither of them uses this
        // encoding.
        return "utf-8";
    }
}
