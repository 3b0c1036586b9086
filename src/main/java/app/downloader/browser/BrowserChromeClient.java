/*
 * Chrome client for one browser tab. It feeds WebView load progress into the tab's progress bar.
 * Whenever a page title arrives, it empties the tab's found-media list, refreshes the found-videos
 * display and records the page in the visited_pages history table.
 */
package app.downloader.browser;

import android.content.ContentValues;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.downloader.database.HistoryDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BrowserChromeClient extends WebChromeClient
{
    public final BrowserTab tab;
    
    public BrowserChromeClient(BrowserTab tab)
    {
        this.tab = tab;
    }
    
    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        BrowserTab.getProgressBar(tab).setProgress(progress);
    }
    
    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        TabListAdapter listAdapter = BrowserTab.getListAdapter(tab);
        // Removes entries from the front until none remain, so a new page starts with no media
        // left over from the previous one.
        while(listAdapter.items.size() > 0)
        {
            listAdapter.items.remove(0);
        }
        listAdapter.recyclerView.getAdapter().a.a();
        
        // BEGIN saved pages
        BrowserTab.updateFoundVideos(tab);
        String link = view.getUrl();
        HistoryDatabase database = new HistoryDatabase(tab.f());
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        Date time = Calendar.getInstance().getTime();
        // Every field is zero-padded to a fixed width, from year down to milliseconds, so these
        // strings sort in time order as plain text.
        values.put("time", new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.getDefault()).format(time));
        
        // Updates or inserts by link. A page already in history gets its title and time refreshed,
        // and a row is inserted only when the update matched no row, so revisiting a link adds no
        // second row.
        if (database.db.update("visited_pages", values, "link = ?", new String[]{String.valueOf(link)}) <= 0)
            database.db.insert("visited_pages", null, values);
        // END
    }
}
