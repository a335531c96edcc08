package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Api (the real library needs the Play services app, which cannot run
 * here): a marker naming an API added to a GoogleApiClient.
 */
public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
