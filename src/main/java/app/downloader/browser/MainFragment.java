/*
 * Fragment that owns the browser tabs and the ad filter list. Tabs are kept in opening order, and
 * the last one is treated as the front tab for hiding, showing, pausing and resuming. Startup
 * loads the filters from ad_filters.dat, writing an empty set the first time, and reads the
 * blocked-site list from resources. openUrlInNewTab refuses blocked hosts and otherwise adds a new
 * BrowserTab, makes it the back listener and pauses the previous front tab.
 */
package app.downloader.browser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import b.r.N;

import app.ui.MainActivityFragment;
import app.ads.ActivationCheckTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends MainActivityFragment
{
    /**
     * Opening order; the last element is the tab on screen.
     */
    public List<BrowserTab> tabs;
    public List<String> blockedSites;
    public AdFilters adFilters;
    
    /**
     * Each last-tab method does nothing for a tab whose K is still null.
     */
    public void hideLastTab()
    {
        if(tabs.size() > 0)
        {
            BrowserTab lastTab = tabs.get(tabs.size() - 1);
            if(lastTab.K != null)
                lastTab.K.setVisibility(View.GONE);
        }
    }
    
    public void reset()
    {
    }
    
    public void pauseLastTab()
    {
        if(tabs.size() > 0)
        {
            BrowserTab lastTab = tabs.get(tabs.size() - 1);
            if(lastTab.K != null)
            {
                lastTab.I = true;
                lastTab.webView.onPause();
            }
        }
    }
    
    /**
     * With no tabs open, the back listener is cleared so no closed tab keeps handling back
     * presses.
     */
    public void resumeLastTab()
    {
        if(tabs.size() > 0)
        {
            BrowserTab lastTab = tabs.get(tabs.size() - 1);
            if(lastTab.K != null)
            {
                lastTab.getHostActivity().refreshNavigation();
                lastTab.I = true;
                lastTab.webView.onResume();
                getHostActivity().setBackListener(lastTab);
            }
        }
        else
        {
            getHostActivity().setBackListener(null);
        }
    }
    
    public void showLastTab()
    {
        if(tabs.size() > 0)
        {
            BrowserTab lastTab = tabs.get(tabs.size() - 1);
            if(lastTab.K != null)
            {
                lastTab.K.setVisibility(View.VISIBLE);
                getHostActivity().setBackListener(lastTab);
            }
        }
        else
        {
            getHostActivity().setBackListener(null);
        }
    }
    
    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        new ActivationCheckTask(f()).execute();
        E = true;
        tabs = new ArrayList<>();
        // On first run the empty filter set is written out, so later starts take the read branch.
        File filtersFile = new File(f().getFilesDir(), "ad_filters.dat");
        try
        {
            if(filtersFile.exists())
            {
                try(FileInputStream fileIn = new FileInputStream(filtersFile);
                    ObjectInputStream objectIn = new ObjectInputStream(fileIn))
                {
                    adFilters = (AdFilters)objectIn.readObject();
                }
            }
            else
            {
                adFilters = new AdFilters();
                FileOutputStream fileOut = new FileOutputStream(filtersFile);
                ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
                objectOut.writeObject(adFilters);
                objectOut.close();
                fileOut.close();
            }
        }
        catch(IOException | ClassNotFoundException e)
        {
            e.printStackTrace();
            // An unreadable file leaves an empty list, which blocks nothing.
            adFilters = new AdFilters();
        }
        // Loaded after the filters, from a resource array, so openUrlInNewTab can compare hosts
        // against it.
        blockedSites = Arrays.asList(p().getStringArray(id.downloader.browser_video_downloader.R.array.blocked_sites));
    }
    
    /**
     * Each "||" in a filter becomes "//" before a plain substring test, so "||host" matches a URL
     * only where that host directly follows the scheme's slashes. An empty list matches nothing,
     * but an empty filter string matches every URL.
     */
    public boolean matchesAdFilter(String url)
    {
        for(String filter : adFilters.filters)
        {
            if(url.contains(filter.replace("||", "//")))
            {
                return true;
            }
        }
        return false;
    }
    
    public void openUrlInNewTab(String url)
    {
        // A host found in the blocked list gets an alert and no tab is opened.
        if(blockedSites.contains(N.getHost(url)))
        {
            new AlertDialog.Builder(i()).setMessage("Youtube is not supported according to google policy.")
                    .setNegativeButton("Ok", new DialogDismissListener(this)).create().show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        BrowserTab tab = new BrowserTab();
        tab.d(bundle);
        // The new tab goes into the home_content container through this transaction.
        b.k.a.a_2 ft = (b.k.a.a_2)t.a();
        ft.a(id.downloader.browser_video_downloader.R.id.home_content, tab, null, 1);
        ft.a();
        // The new tab becomes the front tab and receives back presses before the one under it is
        // hidden.
        tabs.add(tab);
        getHostActivity().setBackListener(tab);
        // Only the previous front tab is hidden and its WebView paused; older tabs were already
        // handled when they lost the front.
        if(tabs.size() > 1)
        {
            BrowserTab prevTab = tabs.get(tabs.size() - 2);
            if(prevTab != null && prevTab.K != null)
            {
                prevTab.K.setVisibility(View.GONE);
                prevTab.I = true;
                prevTab.webView.onPause();
            }
        }
    }
}
