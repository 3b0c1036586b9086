package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Plain stand-in for the Audience Network SDK's interstitial implementation: a and b_4 are its
 * controller, c the ad it belongs to. Loading marks the ad loaded.
 */
public class ei {
    public final by a;
    public final by b_4;
    public InterstitialAd c;
    public boolean invalidated;

    public ei(Context context, InterstitialAd ad) {
        c = ad;
        a = new by(this, context);
        b_4 = a;
    }

    public void a(InterstitialAd ad) {
        c = ad;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void loadAd() {
        b_4.d.b_4 = bt.a_2.LOADED;
        if (b_4.g != null) {
            b_4.g.c = true;
        }
        if (a.c != null) {
            a.c.onAdLoaded(c);
        }
    }
}
