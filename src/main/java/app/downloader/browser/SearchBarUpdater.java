/*
 * Runnable posted by BrowserWebViewClient on page start. It writes the new URL into the host
 * activity's search bar, moves the cursor to the end and records the URL as the tab's current one.
 */
package app.downloader.browser;

import android.widget.EditText;

import id.downloader.browser_video_downloader.R;

public class SearchBarUpdater implements Runnable
{
    public final BrowserWebViewClient client;
    public final String query;

    public SearchBarUpdater(BrowserWebViewClient client, String query)
    {
        this.client = client;
        this.query = query;
    }

    @Override
    public void run()
    {
        EditText etSearchBar = client.tab.getHostActivity().findViewById(R.id.et_search_bar);
        etSearchBar.setText(query);
        // Putting the cursor at the end keeps the newest part of a long URL in view.
        etSearchBar.setSelection(etSearchBar.getText().length());
        BrowserTab.setCurrentUrl(client.tab, query);
    }
}
