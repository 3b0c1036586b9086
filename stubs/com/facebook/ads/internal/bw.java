package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Audience Network SDK's interstitial presenter: c is true while its ad is
 * loaded; e() shows it, then closes it, telling the listener of both.
 */
public class bw {
    public final ei ad;
    public final by controller;
    public boolean c;
    public int shown;

    public bw(ei ad, by controller, Context context) {
        this.ad = ad;
        this.controller = controller;
    }

    public void e() {
        c = false;
        shown++;
        if (controller.c != null) {
            controller.c.onInterstitialDisplayed(ad.c);
        }
        new Handler(Looper.getMainLooper()).post(this::close);
    }

    public void close() {
        controller.d.b_4 = bt.a_2.CREATED;
        if (controller.c != null) {
            controller.c.onInterstitialDismissed(ad.c);
        }
    }
}
