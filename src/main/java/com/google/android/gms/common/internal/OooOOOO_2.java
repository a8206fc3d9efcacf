package com.google.android.gms.common.internal;

/**
 * The tag a TagLogger logs under, kept by the logger it was made for.
 */
public final class OooOOOO_2 {
    private final String tag;

    public OooOOOO_2(String tag) {
        this.tag = tag;
    }
}
