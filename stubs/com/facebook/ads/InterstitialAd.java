package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ei;

/** Plain stand-in for the Audience Network SDK's interstitial; a is its implementation. */
public class InterstitialAd implements Ad {
    public final ei a;

    public InterstitialAd(Context context, String placementId) {
        // The placement id is ignored in this stub, unlike the real SDK.
        a = new ei(context, this);
    }

    public void loadAd() {
        a.loadAd();
    }
}
