package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Plain stand-in for the Audience Network SDK's interstitial controller: c its listener, c_4 the
 * context, d the state, f the ad, g the presenter once one shows, b_4 the SDK (b: not set up).
 * a(code, message) reports an error.
 */
public class by {
    public InterstitialAdListener c;
    public final Context c_4;
    public final bt d = new bt();
    public final ei f;
    public bw g;
    public final ed b_4 = gg.loader.j();

    public by(ei ad, Context context) {
        f = ad;
        c_4 = context;
    }

    public void a(int code, String message) {
        d.b_4 = bt.a_2.CREATED;
        if (c != null) {
            c.onError(f.c, new AdError(code, message));
        }
    }
}
