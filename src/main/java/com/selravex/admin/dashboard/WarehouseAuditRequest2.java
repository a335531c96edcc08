package com.selravex.admin.dashboard;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class WarehouseAuditRequest2 extends d.a.a.a.o {
    final WarehouseAuditActivity activity;
    final String body;

    WarehouseAuditRequest2(WarehouseAuditActivity c, int i, String s, d.a.a.s.b_2 lis, d.a.a.s.a_2 err, String b) {
        super(i, s, lis, err);
        activity = c;
        body = b;
    }

    /**
     * The body is sent as UTF-8 bytes; a null body returns null rather than an empty array.
     */
    @Override
    public byte[] a() {
        if (body == null) {
            return null;
        } else {
            return body.getBytes(StandardCharsets.UTF_8);
        }
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    /**
     * The Authorization header carries activity.stToken unchanged, read each time the headers are
     * built.
     */
    @Override
    public Map<String, String> e() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", activity.stToken);

        return headers;
    }

    @Override
    protected String h() {

        return "utf-8";
    }
}
