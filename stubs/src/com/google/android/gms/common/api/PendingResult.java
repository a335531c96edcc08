package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' PendingResult (the real library needs the Play services app, which
 * cannot run here): a result delivered later, on the main thread, to the callback set on it.
 */
public abstract class PendingResult<R> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
