package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' ResultCallback (the real library needs the Play services app, which
 * cannot run here).
 */
public interface ResultCallback<R> {

    void onResult(R result);
}
