/*
 * Builds one c_2 request and shares it between the two objects the constructor sets up. The
 * constructor calls xs.a().a with the context and an app ID, then creates an e_2, adds it to the
 * main_banner_container layout and passes it the request. It then creates an h_2, passes it the
 * same request and attaches an AdCallback. The context must be a MainActivity whose layout has
 * that container; otherwise the cast throws, or addView hits a null layout.
 */
package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import c.b.b.b.a.c_2;
import c.b.b.b.a.d_2;
import c.b.b.b.a.e_2;
import c.b.b.b.a.h_2;
import c.b.b.b.e.a.xs;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

public class AdMobManager {
    public Context context;
    public c_2 adRequest;
    public e_2 bannerView;
    public h_2 interstitialAd;
    public int adCount;

    public AdMobManager(Context context) {
        adCount = 0;

        adRequest = new c_2(new c_2.a_2(), null);
        this.context = context;
        xs.a().a(this.context,
            "YOUR_ADMOB_APP_ID",
            null);

        bannerView = new e_2(this.context);
        bannerView.setAdSize(d_2.g);
        bannerView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        LinearLayout linearLayout =
            ((MainActivity) this.context).findViewById(R.id.main_banner_container);
        linearLayout.addView(bannerView);
        bannerView.a(adRequest);

        // Interstitial ad.
        interstitialAd = new h_2(this.context);
        interstitialAd.a("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        // Begin loading your interstitial.
        interstitialAd.a(adRequest);
        // AdCallback.a() passes this same adRequest back to interstitialAd.a, so each later call
        // reuses the one request object.
        interstitialAd.a(new AdCallback(this));
    }
}
