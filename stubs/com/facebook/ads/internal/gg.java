package com.facebook.ads.internal;

/** Plain stand-in for the Audience Network SDK's loader: j() hands out the SDK. */
public class gg {
    public static final gg loader = new gg();
    public final ed sdk = new ed();

    public ed j() {
        return sdk;
    }
}
