package app.ads;

import android.content.Context;
import android.widget.LinearLayout;

import b.r.N;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

public class FacebookAdManager {
    public Context context;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;

    /**
     * Throws IllegalArgumentException on a null context before any SDK call is made.
     */
    public FacebookAdManager(Context context) {
        this.context = context;

        if (null == this.context) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        // Hand the context to the Audience Network SDK.
        N.getAdLoader().j().a(this.context);
        bannerAdView = new AdView(this.context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The context must be a MainActivity whose layout holds main_banner_container; otherwise
        // the cast fails.
        LinearLayout linearLayout = ((MainActivity) this.context).findViewById(R.id.main_banner_container);
        // Add the ad view to your activity layout
        linearLayout.addView(bannerAdView);
        // Request an ad
        bannerAdView.loadAd();

        // Unlike AdMobManager, no listener is attached here; FacebookInterstitialListener must be
        // registered elsewhere for dismissals to trigger reloads.
        interstitialAd = new InterstitialAd(this.context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Load a new interstitial ad
        interstitialAd.loadAd();
    }
}
