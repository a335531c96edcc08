package com.selravex.admin;

import java.nio.charset.StandardCharsets;

/**
 * Posts track.requestBody as UTF-8 JSON; the body is read from the activity each time a() runs.
 */
class TrackRequest extends d.a.a.a.o {
    final LocationTrack track;

    TrackRequest(LocationTrack track, int method, String url, d.a.a.s.b_2 listener, d.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.track = track;
    }

    // request body
    @Override
    public byte[] a() {
        String requestData = track.requestBody;

        // A null requestBody yields no body rather than an empty one.
        return requestData == null ? null : requestData.getBytes(StandardCharsets.UTF_8);
    }

    // body content type
    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    // params encoding
    @Override
    protected String h() {
        return "utf-8";
    }
}
