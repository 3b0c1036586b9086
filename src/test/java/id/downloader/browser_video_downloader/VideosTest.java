/*
 * Robolectric tests of a browser tab's video detection. Each test opens a page in a new tab and
 * feeds resource URLs from a local Media server through the shadow WebViewClient. It then checks
 * the tab's found list, the download button's tint and visibility, renaming, the DownloadManager
 * service saving the file, and the downloads screen. Every test must call openTab first: it
 * creates the Media that stopMedia stops after the test.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.downloader.browser.BrowserTab;
import app.downloader.browser.TabListAdapter;
import b.r.N;
import id.downloader.browser_video_downloader.download_feature.DownloadManager;
import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Set again by each openTab call. media.url(path) gives the address handed to the tab for a
     * path.
     */
    Media media;
    MainActivity activity;
    BrowserTab tab;
    WebView web;

    void openTab(String url) throws Exception {
        media = new Media();
        activity = main();
        // lastTab is read after the new tab opens, so tab and web refer to the page just opened.
        activity.getMainFragment().openUrlInNewTab(url);
        tab = lastTab(activity);
        web = tab.webView;
    }

    @After
    public void stopMedia() {
        media.server.stop(0);
    }

    /**
     * Returns the adapter's own list, so each assertion sees its state at that moment.
     */
    List<TabListAdapter.Item> found() {
        return tab.listAdapter.items;
    }

    /**
     * onLoadResource runs on its own thread, and the test joins that thread before going on. The
     * 300 ms sleep and idle() then give the work it started time to finish and reach the main
     * looper before the caller asserts.
     */
    void inspect(String path) throws Exception {
        Thread thread = new Thread(() -> shadowOf(web).getWebViewClient().onLoadResource(web, media.url(path)));
        thread.start();
        thread.join();
        Thread.sleep(300);
        idle();
    }

    /**
     * The button's state is read as the default colour of its background tint, and compared with
     * colour resources.
     */
    int tint() {
        return tab.downloadButton.getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void videosOfThePageJoinTheListAndTheButtonOpensIt() throws Exception {
        openTab("https://vimeo.com/1");
        inspect("/page.html");
        // Neither a page nor, at this point, an mp3 joins the list.
        inspect("/song.mp3");
        assertEquals(0, found().size());
        // The same clip is reported twice but gives one entry; await is used because the entry may
        // be added later.
        inspect("/clip.mp4");
        inspect("/clip.mp4");
        assertTrue(await(() -> found().size() == 1));
        // Type and name come from the path: "/clip.mp4" gives type "mp4" and name "clip".
        assertEquals("mp4", found().get(0).type);
        assertEquals("clip", found().get(0).name);
        idle();
        assertEquals(activity.getColor(R.color.colorAccent), tint());
        // A click swaps the hidden button for the visible video list.
        tab.downloadButton.performClick();
        assertEquals(View.VISIBLE, tab.videoListView.getVisibility());
        assertEquals(View.GONE, tab.downloadButton.getVisibility());

        // After this call with "is_audio_allowed", an mp3 is added and marked as music.
        N.a(activity, "is_audio_allowed", "111");
        inspect("/song.mp3");
        assertTrue(await(() -> found().size() == 2));
        assertTrue(found().get(1).isMusic);

        // No await is needed: the entry exists when onDownloadStart returns. Its name is the
        // Content-Disposition filename "movie.mp4", and its type is "mp4".
        shadowOf(web).getDownloadListener().onDownloadStart(media.url("/get?id=2"), "", "attachment; filename=\"movie.mp4\"", "video/mp4", 42);
        assertEquals("movie.mp4", found().get(2).name);
        assertEquals("mp4", found().get(2).type);

        // A new title clears the list.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Next page");
        assertTrue(found().isEmpty());
    }

    @Test
    public void failedInspectionAddsNothing() throws Exception {
        openTab("https://vimeo.com/1");
        // The server is stopped before inspection, so the clip cannot be fetched and nothing is
        // added.
        media.server.stop(0);
        inspect("/clip.mp4");
        assertTrue(found().isEmpty());
    }

    @Test
    public void emptyPageButtonIsNeutralAndReloadsThroughGetclip() throws Exception {
        openTab("https://vimeo.com/1");
        // A title arriving with an empty list leaves the button visible with the neutral tint.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Vimeo");
        idle();
        assertEquals(activity.getColor(R.color.color_button_netral), tint());
        assertEquals(View.VISIBLE, tab.downloadButton.getVisibility());
        View bar = activity.findViewById(R.id.foundVideosBar);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("https://getclip.example/?url=https://vimeo.com/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void buttonFollowsTheSiteRules() throws Exception {
        openTab("https://vimeo.com/watch/1");
        // With this rule text stored, a title on a vimeo.com/watch/ page tints the button with
        // R.color.tudou.
        N.a(activity, "wajib_pakai_downloader", "ini_wajib_jangan_dihapus\nvimeo.com|/watch/ other");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Vimeo");
        idle();
        assertEquals(activity.getColor(R.color.tudou), tint());

        web.loadUrl("https://r1.googlevideo.com/v");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Video");
        idle();
        // On a googlevideo host the button is hidden but stays enabled. On the getclip page it is
        // disabled.
        assertEquals(View.GONE, tab.downloadButton.getVisibility());
        assertTrue(tab.downloadButton.isEnabled());

        web.loadUrl("https://getclip.example/?url=https://vimeo.com/1");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Getclip");
        idle();
        assertFalse(tab.downloadButton.isEnabled());
    }

    @Test
    public void foundItemIsRenamedAndDownloaded() throws Exception {
        openTab("https://vimeo.com/1");
        Context app = RuntimeEnvironment.getApplication();
        // The cookie stored for "localhost" must reach the media server with the download. With
        // vibrateON false, completion must not vibrate.
        app.getSharedPreferences("cookies", 0).edit().putString("localhost", "id=7").commit();
        app.getSharedPreferences("settings", 0).edit().putBoolean("vibrateON", false).commit();
        tab.listAdapter.addVideo("12", "mp4", media.url("/clip.mp4"), "clip", "", "", true, "", false);
        idle();
        View rename = item(activity, R.id.foundVideos, 0).findViewById(R.id.firstAction);
        rename.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("holiday");
        // Cancel leaves the name as it was; only OK applies the typed text.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("clip", found().get(0).name);
        rename.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("holiday");
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("holiday", found().get(0).name);

        item(activity, R.id.foundVideos, 0).findViewById(R.id.secondAction).performClick();
        // Robolectric only records started services, so the test builds DownloadManager from that
        // intent and runs onHandleIntent itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadManager.class, intent).create().get().onHandleIntent(intent);
        idle();
        // The file is named from the renamed item plus its type, "holiday" + ".mp4". It holds what
        // the server sent for "/clip.mp4".
        File saved = new File(DownloadManager.getDownloadFolder(app), "holiday.mp4");
        assertEquals("media /clip.mp4", new String(Files.readAllBytes(saved.toPath())));
        assertTrue(media.cookies.contains("id=7"));
        assertEquals("Downloading Complete", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void downloadsScreenListsFilesAndPlaysOne() throws Exception {
        openTab("https://vimeo.com/1");
        File folder = DownloadManager.getDownloadFolder(activity);
        folder.mkdirs();
        Files.write(new File(folder, "movie.mp4").toPath(), new byte[5]);
        activity.findViewById(R.id.navigation_downloads).performClick();
        View row = item(activity, R.id.list, 0);
        assertEquals("movie.mp4", text(row, R.id.itemTitle));
        // The detail shows the size in bytes.
        assertEquals("5 bytes", text(row, R.id.itemDetail));
        // The top margin is 4 scaled pixels rounded up: for example, 4 at scaledDensity 1.0 and 6
        // at 1.5.
        assertEquals((int) Math.ceil(4 * activity.getResources().getDisplayMetrics().scaledDensity),
                ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).topMargin);
        row.performClick();
        // Tapping a row plays it in WhatsappStatusView, passing the file's absolute path as
        // "path".
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsappStatusView.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "movie.mp4").getAbsolutePath(), play.getStringExtra("path"));
    }
}
