/*
 * Robolectric tests for the remote switches and the ad helpers. Files written into a temporary
 * folder are served by ConfigServer, and the activation check, the remote-config task and the
 * interstitial managers are then run. Their effects are read from preferences, toasts and show
 * counters. serve creates the server lazily, so tests that never call it leave the field null and
 * the teardown skips it. The background tasks are invoked through doInBackground on the test
 * thread, so their results can be asserted on the next line.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.bw;

import example.config.ConfigServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.ActivationCheckTask;
import app.ads.AdMobManager;
import app.ads.FacebookAdManager;
import app.ads.RemoteConfigTask;
import b.r.N;
import c.b.b.b.a.e_2;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndAdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null until the first serve call.
     */
    ConfigServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Each call rewrites the named file, so a later call with the same name changes what the next
     * task run reads.
     */
    void serve(String name, String body) throws Exception {
        if (server == null) {
            server = new ConfigServer(folder.getRoot().toPath());
        }
        Files.writeString(folder.getRoot().toPath().resolve(name), body);
    }

    @Test
    public void activationSwitchClosesTheApp() throws Exception {
        // Serving 1 in aktif.txt makes the activity finish with a toast; await polls because the
        // finish arrives only after the check completes.
        serve("aktif.txt", "1");
        MainActivity activity = main();
        assertTrue(await(activity::isFinishing));
        assertEquals("App is NOT Active!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activationStaysOnWhenTheServerCannotBeReached() {
        // No server runs here, so the check cannot reach it, and the value read back under aktif
        // must still be 1 with the activity open.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new ActivationCheckTask(activity).doInBackground(new Void[0]);
        assertEquals(1, N.c(activity, "aktif"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageFinishedWhileInactiveClosesTheApp() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        // Writing 0 under aktif before onPageFinished is what triggers the close; the page load
        // itself is ordinary.
        N.a(activity, "aktif", 0);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://vimeo.com/1");
        assertTrue(activity.isFinishing());
        assertEquals("App is NOT Active!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remoteConfigIsStoredByItsRules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Seeding 1 shows that, when no is_audio_allowed.txt is served, the stored value becomes 0
        // instead of being kept.
        N.a(activity, "is_audio_allowed", "1");
        serve("wajib_pakai_downloader.txt", "vimeo.com|/watch");
        serve("delay_interstitial.txt", "300");
        new RemoteConfigTask(activity).doInBackground(new Void[0]);
        // A downloader rule without the ini_wajib_jangan_dihapus prefix is stored as empty, and
        // the served delay of 300 is not kept; 16 is stored instead.
        assertEquals("", N.getString(activity, "wajib_pakai_downloader"));
        assertEquals("0", N.getString(activity, "is_audio_allowed"));
        assertEquals(16, N.c(activity, "delay_interstitial"));

        // With the prefix present the rule is kept whole, the new audio value is stored as served,
        // and the padded delay is trimmed to 20.
        serve("wajib_pakai_downloader.txt", "ini_wajib_jangan_dihapus vimeo.com|/watch");
        serve("is_audio_allowed.txt", "x111x");
        serve("delay_interstitial.txt", " 20 ");
        new RemoteConfigTask(activity).doInBackground(new Void[0]);
        assertEquals("ini_wajib_jangan_dihapus vimeo.com|/watch", N.getString(activity, "wajib_pakai_downloader"));
        assertEquals("x111x", N.getString(activity, "is_audio_allowed"));
        assertEquals(20, N.c(activity, "delay_interstitial"));

        // Both "10" for audio and a non-numeric delay are rejected, so the values from the
        // previous run stay.
        serve("is_audio_allowed.txt", "10");
        serve("delay_interstitial.txt", "soon");
        new RemoteConfigTask(activity).doInBackground(new Void[0]);
        assertEquals("x111x", N.getString(activity, "is_audio_allowed"));
        assertEquals(20, N.c(activity, "delay_interstitial"));
    }

    @Test
    public void admobInterstitialShowsAfterTheDelayAndReloadsOnClose() {
        MainActivity activity = main();
        AdMobManager ads = activity.interstitialHelper;
        assertTrue(((ViewGroup) activity.findViewById(R.id.main_banner_container)).getChildAt(0) instanceof e_2);
        N.a(activity, "delay_interstitial", 3);
        // Worked example: with delay_interstitial at 3 and adCount reset to 0, the first three
        // showInterstitial calls show nothing, and the fourth shows the ad and resets adCount to
        // 0.
        ads.adCount = 0;
        int shown = ads.interstitialAd.a.shown;
        for (int i = 0; i < 3; i++) {
            activity.showInterstitial();
        }
        assertEquals(shown, ads.interstitialAd.a.shown);
        activity.showInterstitial();
        assertEquals(shown + 1, ads.interstitialAd.a.shown);
        assertEquals(0, ads.adCount);
        // The check through a() is false right after the show and true once the looper runs, which
        // matches the reload on close.
        assertFalse(ads.interstitialAd.a.a());
        idle();
        assertTrue(ads.interstitialAd.a.a());
    }

    @Test
    public void facebookInterstitialShowsWhenReadyAndReloadsOnDismiss() {
        MainActivity activity = main();
        // With adMode "0", showInterstitial goes to facebookAdHelper, which is replaced here by a
        // fresh FacebookAdManager so its presenter can be counted.
        activity.adMode = "0";
        FacebookAdManager ads = new FacebookAdManager(activity);
        activity.facebookAdHelper = ads;
        assertTrue(((ViewGroup) activity.findViewById(R.id.main_banner_container)).getChildAt(1) instanceof AdView);
        activity.showInterstitial();
        bw presenter = ads.interstitialAd.a.b_4.g;
        assertEquals(1, presenter.shown);
        // A second call before the looper runs does not show again; after idle the ad shows a
        // second time, and once invalidated it is not shown.
        activity.showInterstitial();
        assertEquals(1, presenter.shown);
        idle();
        activity.showInterstitial();
        assertEquals(2, presenter.shown);
        idle();
        ads.interstitialAd.a.invalidated = true;
        activity.showInterstitial();
        assertEquals(2, presenter.shown);
    }
}
