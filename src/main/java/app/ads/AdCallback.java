package app.ads;

import c.b.b.b.a.a_2;

/**
 * Callback for the interstitial built in AdMobManager; it holds the manager so it can reuse that
 * manager's ad and request.
 */
public class AdCallback extends a_2 {
    public final AdMobManager adManager;

    // Requests a new interstitial ad with the shared ad request.
    @Override
    public void a() {
        // Reloads with the same shared request object the banner and first interstitial used.
        adManager.interstitialAd.a(adManager.adRequest);
    }

    public AdCallback(AdMobManager adManager) {
        this.adManager = adManager;
    }
}
