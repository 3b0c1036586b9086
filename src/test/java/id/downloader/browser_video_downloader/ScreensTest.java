/*
 * Robolectric tests for the bottom navigation, the history list and the settings screen of
 * MainActivity. Opening a section adds an overlay into main_content, hides the newest tab and
 * pauses its WebView. Back, or the home item, removes the overlay and restores the tab.
 * homeChecked reads the home item's checked flag, which the tests use to tell whether navigation
 * has returned home. The settings test registers resolvable intents with the shadow package
 * manager so that the store links can be started and read back.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.downloader.database.HistoryDatabase;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Reads only the checked flag, without going through the selection listener.
     */
    static boolean homeChecked(MainActivity activity) {
        return activity.bottomNav.getMenu().findItem(R.id.navigation_home).isChecked();
    }

    @Test
    public void bottomNavigationShowsOneOverlayAtATimeAndBackReturnsHome() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        ViewGroup overlays = activity.findViewById(R.id.main_content);
        // Downloads replaces the tab on screen: the tab's view goes GONE and its WebView is
        // paused.
        activity.findViewById(R.id.navigation_downloads).performClick();
        assertNotNull(activity.fragmentManager.a("Downloads"));
        assertEquals(View.GONE, lastTab(activity).K.getVisibility());
        assertTrue(shadowOf(web).wasOnPauseCalled());
        // Two clicks on History still leave one overlay, because Downloads is removed and the
        // repeated click does not add a second overlay.
        activity.findViewById(R.id.navigation_history).performClick();
        activity.findViewById(R.id.navigation_history).performClick();
        assertNull(activity.fragmentManager.a("Downloads"));
        assertEquals(1, overlays.getChildCount());
        assertFalse(homeChecked(activity));

        // Back removes the overlay, shows the tab again, resumes its WebView and checks home
        // again.
        activity.onBackPressed();
        assertEquals(0, overlays.getChildCount());
        assertEquals(View.VISIBLE, lastTab(activity).K.getVisibility());
        assertTrue(shadowOf(web).wasOnResumeCalled());
        assertTrue(homeChecked(activity));

        // Choosing home from an overlay also removes it.
        activity.findViewById(R.id.navigation_downloads).performClick();
        activity.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, overlays.getChildCount());
    }

    @Test
    public void pageLoadsKeepHomeCheckedWithoutCallingTheListener() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        WebView web = web(activity);
        activity.findViewById(R.id.navigation_history).performClick();
        List<Integer> selected = new ArrayList<>();
        // The listener is swapped in after History opens, so any later selection would be
        // recorded; the test expects none.
        activity.bottomNav.setOnNavigationItemSelectedListener(item -> selected.add(item.getItemId()));
        // While History is shown, a finished page leaves home unchecked.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://vimeo.com/1");
        assertFalse(homeChecked(activity));
        activity.fragmentManager.a("History").t.a().a(activity.fragmentManager.a("History")).a();
        // With History gone, a finished page checks home, and the empty list shows this happened
        // without calling the listener.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://vimeo.com/1");
        assertTrue(homeChecked(activity));
        assertTrue(selected.isEmpty());
    }

    @Test
    public void historyListsNewestFirstAndATapOpensThePage() {
        MainActivity activity = main();
        HistoryDatabase history = new HistoryDatabase(activity);
        // The second row carries the later time and is expected first in the list; its title and
        // the first row's link are read back by position.
        String[][] pages = {{"Old", "https://vimeo.com/old", "2026 01 01 10 00 00 000"}, {"New", "https://vimeo.com/new", "2026 02 01 10 00 00 000"}};
        for (String[] page : pages) {
            ContentValues values = new ContentValues();
            values.put("title", page[0]);
            values.put("link", page[1]);
            values.put("time", page[2]);
            history.db.insert("visited_pages", null, values);
        }
        activity.findViewById(R.id.navigation_history).performClick();
        View first = item(activity, R.id.list, 0);
        assertEquals("New", text(first, R.id.itemTitle));
        assertEquals("https://vimeo.com/old", text(item(activity, R.id.list, 1), R.id.itemDetail));
        // Tapping an entry closes History, loads its link in the tab and checks home.
        first.performClick();
        assertNull(activity.fragmentManager.a("History"));
        assertEquals("https://vimeo.com/new", shadowOf(web(activity)).getLastLoadedUrl());
        assertTrue(homeChecked(activity));
    }

    @Test
    public void settingsStoreSwitchesOpenLinksAndCloseBack() {
        MainActivity activity = main();
        activity.getMainFragment().openUrlInNewTab("https://vimeo.com/1");
        activity.findViewById(R.id.btn_settings).performClick();
        assertNotNull(activity.fragmentManager.a("Settings"));
        // Settings hides the bottom navigation until its back button is pressed.
        assertEquals(View.GONE, activity.bottomNav.getVisibility());
        Switch vibrate = activity.findViewById(R.id.vibrateSwitch);
        // Vibration starts on, and each switch click writes its new state to the settings
        // preferences; reading with a default of true means a missing key would fail.
        assertTrue(vibrate.isChecked());
        vibrate.performClick();
        assertFalse(activity.getSharedPreferences("settings", 0).getBoolean("vibrateON", true));
        ((Switch) activity.findViewById(R.id.adBlockerSwitch)).performClick();
        assertFalse(activity.getSharedPreferences("settings", 0).getBoolean("adBlockON", true));

        // With activity checks on, startActivity fails unless the intent resolves, so the rate
        // link succeeds only through the web store URL and the more-apps link only through the
        // market URL registered before each click.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.findViewById(R.id.rateApp).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), new ResolveInfo());
        activity.findViewById(R.id.moreApp).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Checks are turned off again so the share and privacy intents start without registration.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.shareApp).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_msg)));
        activity.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());

        // Closing settings restores both the bottom navigation and the tab.
        activity.findViewById(R.id.btn_settings_back).performClick();
        assertNull(activity.fragmentManager.a("Settings"));
        assertEquals(View.VISIBLE, activity.bottomNav.getVisibility());
        assertEquals(View.VISIBLE, lastTab(activity).K.getVisibility());
    }
}
