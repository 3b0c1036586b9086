/*
 * Robolectric tests that drive MainActivity through its search bar, site grid, incoming intents,
 * back and home buttons, and the newest tab's WebView clients. They check what that tab loads, how
 * many tabs stay open, what dialogs say and what gets stored. Each test builds a fresh activity
 * through TestSupport.main, which also drains the main looper, then calls client callbacks
 * directly on the WebView returned by web. Only the cookie test starts a local HTTP server, which
 * it keeps in the media field so the teardown can stop it.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.downloader.browser.AdFilters;
import app.downloader.database.HistoryDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Set only by tests that need a local HTTP server and left null otherwise, which is why the
     * teardown checks it first.
     */
    Media media;

    @After
    public void stopMedia() {
        if (media != null) {
            // A delay of 0 stops the server at once instead of waiting for open exchanges to
            // finish.
            media.server.stop(0);
        }
    }

    /**
     * Reads the URL recorded by the Robolectric shadow of the newest tab's WebView, so it reflects
     * loadUrl calls rather than a rendered page.
     */
    static String lastLoaded(MainActivity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    @Test
    public void searchOpensAddressOrGoogleSearchAndRefusesBlockedHosts() {
        MainActivity activity = main();
        activity.searchBar.setText("vimeo.com/76979871");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("http://vimeo.com/76979871", lastLoaded(activity));
        activity.searchBar.setText("funny cats");
        activity.searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://google.com/search?q=funny%20cats", lastLoaded(activity));
        activity.searchBar.setText("https://example.org/a");
        activity.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three searches leave two tabs, so not every search opens a new one.
        assertEquals(2, activity.getMainFragment().tabs.size());

        activity.searchBar.setText("https://m.youtube.com/watch?v=1");
        activity.findViewById(R.id.btn_search).performClick();
        // The blocked host leaves the tab count unchanged and only shows the policy dialog.
        assertEquals(2, activity.getMainFragment().tabs.size());
        assertEquals("Youtube is not supported according to google policy.", dialogMessage());
    }

    @Test
    public void clearButtonShowsOnlyForTextAndClears() {
        MainActivity activity = main();
        View clear = activity.findViewById(R.id.btn_search_cancel);
        // Whitespace-only text counts as empty, so the clear button stays hidden.
        activity.searchBar.setText("   ");
        assertEquals(View.GONE, clear.getVisibility());
        activity.searchBar.setText("cats");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", activity.searchBar.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void siteGridOpensSiteOrWhatsapp() {
        MainActivity activity = main();
        // Item 0 fills the search bar and loads its address, while item 5 is checked through the
        // Whatsapp entry instead of a loaded URL.
        item(activity, R.id.rvVideoSitesList, 0).performClick();
        assertEquals("https://m.facebook.com", activity.searchBar.getText().toString());
        assertEquals("https://m.facebook.com", lastLoaded(activity));
        item(activity, R.id.rvVideoSitesList, 5).performClick();
        assertNotNull(activity.fragmentManager.a("Whatsapp"));
    }

    @Test
    public void sharedOrViewedLinkOpensInATabOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://vimeo.com/1")).setup();
        assertEquals("https://vimeo.com/1", lastLoaded(controller.get()));
        // Cycling through pause, stop, start and resume must not reopen the shared link, so
        // exactly one tab remains.
        controller.pause().stop().start().resume();
        assertEquals(1, controller.get().getMainFragment().tabs.size());

        // ACTION_VIEW with a data URI is expected to load the page just as ACTION_SEND with
        // EXTRA_TEXT does.
        MainActivity viewed = main(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vimeo.com/2")));
        assertEquals("https://vimeo.com/2", lastLoaded(viewed));
    }

    @Test
    public void backGoesBackThenClosesTabThenAsksToExit() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        // Two pushed history entries let the shadow WebView report that it can go back, so the
        // first back press calls goBack instead of closing the tab.
        shadowOf(web(activity)).pushEntryToHistory("https://vimeo.com/1");
        shadowOf(web(activity)).pushEntryToHistory("https://vimeo.com/2");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        // Once goBack has run, the second press closes the only tab.
        activity.onBackPressed();
        assertTrue(activity.getMainFragment().tabs.isEmpty());

        // With no tabs left, back asks before exiting; the negative button keeps the activity and
        // the positive one finishes it.
        activity.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogMessage());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonClosesEveryTab() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/2");
        activity.findViewById(R.id.btn_home).performClick();
        assertTrue(activity.getMainFragment().tabs.isEmpty());
        // Closing every tab also clears the back listener held by VDApp.instance and leaves a
        // single child in home_content.
        assertNull(VDApp.instance.getBackListener());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.home_content)).getChildCount());
    }

    @Test
    public void eachTitleIsRecordedOncePerLink() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        // Two titles for the same link must leave one row that holds the later title, so recording
        // updates by link rather than inserting again.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "First");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Second");
        Cursor rows = new HistoryDatabase(activity).db.rawQuery("SELECT title FROM visited_pages WHERE link = ?", new String[]{"https://vimeo.com/1"});
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Second", rows.getString(0));
    }

    @Test
    public void adRequestsMatchingAFilterGetAnEmptyResponse() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AdFilters filters = new AdFilters();
        filters.filters.add("||tracker.example.com");
        // The filter object is written with Java serialization to ad_filters.dat in the files
        // directory before the activity is built, so the tab opened below is expected to use it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(app.getFilesDir(), "ad_filters.dat")))) {
            out.writeObject(filters);
        }
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String ad = "https://tracker.example.com/banner.js";
        // A match returns a response with null data rather than a null response; both the request
        // overload and the String overload of shouldInterceptRequest are checked.
        assertNull(client.shouldInterceptRequest(web, request(ad)).getData());
        assertNull(client.shouldInterceptRequest(web, ad).getData());
        // A host outside the filter and an .mp4 on the filtered host both pass through as null, so
        // media files on a matching host are not blocked.
        assertNull(client.shouldInterceptRequest(web, request("https://cdn.example.com/ad.js")));
        assertNull(client.shouldInterceptRequest(web, request("https://tracker.example.com/video.mp4")));

        // Turning adBlockON off in the settings preferences disables blocking for the same client
        // without rebuilding it; commit writes synchronously before the next call.
        app.getSharedPreferences("settings", 0).edit().putBoolean("adBlockON", false).commit();
        assertNull(client.shouldInterceptRequest(web, request(ad)));
        assertNull(client.shouldInterceptRequest(web, ad));
    }

    @Test
    public void aCorruptFilterFileBlocksNothing() throws Exception {
        // A single byte cannot be read back as the filter object, and the test expects the client
        // then to block nothing rather than throw.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad_filters.dat").toPath(), new byte[]{1});
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("https://cdn.example.com/ad.js")));
    }

    @Test
    public void shareLinksLeaveTheWebView() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (String share : new String[]{"https://www.facebook.com/sharer.php?u=x", "https://twitter.com/share?url=x",
                "https://vk.com/share.php?url=x", "https://www.tumblr.com/share/link?url=x"}) {
            // Each share endpoint is consumed (true) and handed to an ACTION_VIEW intent carrying
            // the same URL, whereas a share path on another host stays in the WebView.
            assertTrue(client.shouldOverrideUrlLoading(web, request(share)));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(share, sent.getDataString());
        }
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://vimeo.com/share?x")));
    }

    @Test
    public void cookiesAreKeptByHostAndSentWithInspections() throws Exception {
        media = new Media();
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        SharedPreferences stored = activity.getSharedPreferences("cookies", 0);
        // The local server's host is localhost, which is the key used in both the cookies and
        // cookies_time preferences.
        String url = media.url("/page.html");
        CookieManager.getInstance().setCookie(url, "session=long");
        // onLoadResource copies the CookieManager cookie for the host into the cookies preferences
        // and sends it to the server, which records the Cookie header; await polls because that
        // header arrives asynchronously.
        client.onLoadResource(web, url);
        assertEquals("session=long", stored.getString("localhost", ""));
        assertTrue(await(() -> media.cookies.contains("session=long")));

        // A different cookie that arrives within the retention time does not replace the stored
        // one.
        CookieManager.getInstance().setCookie(url, "session=x");
        client.onLoadResource(web, url);
        assertEquals("session=long", stored.getString("localhost", ""));
        SharedPreferences times = activity.getSharedPreferences("cookies_time", 0);
        // Moving the time recorded under localhost back by 21601 makes the stored entry old enough
        // that the next load replaces it with session=x.
        times.edit().putInt("localhost", times.getInt("localhost", 0) - 21601).commit();
        client.onLoadResource(web, url);
        assertEquals("session=x", stored.getString("localhost", ""));
    }
}
