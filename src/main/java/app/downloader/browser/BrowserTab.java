/*
 * Builds one browser tab: a WebView with its own page client, chrome client and download listener,
 * plus a progress bar, a download button and a list of found media backed by a TabSwipeHelper. The
 * view-building method wires all of these to the tab and then loads the "url" argument. Helpers
 * that receive the tab can reach its views and list through the static accessors.
 * updateFoundVideos picks the button's runnable from the list's size, and onDestroy releases the
 * receiver and WebView set up with the view.
 */
package app.downloader.browser;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.k.a.z;
import b.r.N;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.MainActivityFragment;
import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One browser tab: loads its "url" argument, finds the videos the page plays and lists them.
 * Back goes back in the page's history, then closes the tab.
 */
public class BrowserTab extends MainActivityFragment implements MainActivity.BackListener, View.OnTouchListener
{
    public WebView webView;
    public ProgressBar progressBar;
    public FloatingActionButton downloadButton;
    public View videoListView;
    public TabSwipeHelper listAdapter;
    public DownloadStarter downloadStarter;
    public GestureDetector tapDetector;
    /**
     * Extra headers passed to loadUrl with the first page; the map starts empty.
     */
    public Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Starts as the "url" argument; setCurrentUrl replaces it without loading anything.
     */
    public String currentUrl;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.browser_tab, container, false);
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);
        downloadButton = view.findViewById(R.id.downloadButton);
        videoListView = view.findViewById(R.id.videosList);
        RecyclerView foundVideos = view.findViewById(R.id.foundVideos);
        foundVideos.setLayoutManager(new LinearLayoutManager(f()));
        // TabSwipeHelper is returned as a TabListAdapter, so building it runs that constructor,
        // which installs the item adapter on foundVideos.
        listAdapter = new TabSwipeHelper(this, f(), foundVideos);
        tapDetector = new GestureDetector(f(), new TabTapListener(this));
        view.findViewById(R.id.foundVideosBar).setOnTouchListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The clients and the download listener are attached before loadUrl below, so events from
        // the very first page reach them.
        webView.setWebViewClient(new BrowserWebViewClient(this, view.findViewById(R.id.loadingView)));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        downloadStarter = new DownloadStarter(this);
        webView.setDownloadListener(downloadStarter);
        // The tab must be created with arguments; without them getArguments() returns null and
        // this line throws.
        currentUrl = getArguments().getString("url");
        webView.loadUrl(currentUrl, requestHeaders);
        return view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        return tapDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy()
    {
        f().unregisterReceiver(downloadStarter.receiver);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Back in the page's history, else the tab closes and the one before it shows.
     */
    @Override
    public void handleBack()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
            return;
        }
        MainFragment mainFragment = getHostActivity().getMainFragment();
        // The tab leaves the list before showLastTab and resumeLastTab run, so both see the list
        // without it.
        mainFragment.tabs.remove(this);
        z transaction = t.a();
        transaction.a(this);
        transaction.a();
        mainFragment.showLastTab();
        mainFragment.resumeLastTab();
    }

    /**
     * The sites of the stored remote config that need the downloader, as "host|path" entries.
     */
    public static List<String> getDownloaderOnlySites(BrowserTab tab)
    {
        List<String> sites = new ArrayList<>();
        // An unset key reads as "", which splits into one empty entry; entries without "|" are
        // dropped, so "a.com|/watch b.com" yields only "a.com|/watch" and an unset key yields an
        // empty list.
        for (String entry : N.getString(tab.f(), "wajib_pakai_downloader").split("\\s+"))
        {
            if (entry.contains("|"))
                sites.add(entry);
        }
        return sites;
    }

    /**
     * Reveals the found list's button when it has items, else sets the button for the page, on the
     * UI thread while the tab is shown.
     */
    public static void updateFoundVideos(BrowserTab tab)
    {
        // The items list is read at call time; the chosen runnable is queued through the button's
        // post, not run here.
        tab.downloadButton.post(tab.listAdapter.items.size() > 0 ? new ButtonRevealRunnable(tab) : new FloatingButtonUpdater(tab));
    }

    public static ProgressBar getProgressBar(BrowserTab tab)
    {
        return tab.progressBar;
    }

    public static TabListAdapter getListAdapter(BrowserTab tab)
    {
        return tab.listAdapter;
    }

    public static FloatingActionButton getDownloadButton(BrowserTab tab)
    {
        return tab.downloadButton;
    }

    public static WebView getCurrentWebView(BrowserTab tab)
    {
        return tab.webView;
    }

    public static View getVideoListView(BrowserTab tab)
    {
        return tab.videoListView;
    }

    public static void setCurrentUrl(BrowserTab tab, String url)
    {
        tab.currentUrl = url;
    }
}
