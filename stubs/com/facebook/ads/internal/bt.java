package com.facebook.ads.internal;

/**
 * Plain stand-in for the Audience Network SDK's ad state: b_4 is the state; a(next, call) moves
 * to it, or answers true when the call is not allowed now (showing an ad that is not loaded).
 */
public class bt {
    public a_2 b_4 = a_2.CREATED;

    public boolean a(a_2 next, String call) {
        if (next == a_2.SHOWING && b_4 != a_2.LOADED) {
            return true;
        }
        b_4 = next;
        return false;
    }

    public enum a_2 {
        CREATED, LOADED, SHOWING
    }
}
