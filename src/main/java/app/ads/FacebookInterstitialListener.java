/*
 * Listens to Audience Network interstitial events for a FacebookAdManager. Every callback is empty
 * except onInterstitialDismissed, which calls loadAd through the manager's interstitial.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {
    public final FacebookAdManager adManager;

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The manager's interstitialAd and its field a must both be non-null when the dismissal
        // arrives, or this throws.
        adManager.interstitialAd.a.loadAd();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public FacebookInterstitialListener(FacebookAdManager adManager) {
        this.adManager = adManager;
    }
}
