/*
 * Click listener that reloads the current page through the redirect service, keeping the tab's
 * request headers.
 */
package app.downloader.browser;

import android.view.View;

public class UrlRedirectClickListener implements View.OnClickListener
{
    public final FloatingButtonUpdater task;

    public UrlRedirectClickListener(FloatingButtonUpdater task)
    {
        this.task = task;
    }

    @Override
    public void onClick(View view)
    {
        String url = BrowserTab.getCurrentWebView(task.tab).getUrl();

        if (!url.contains("https://getclip.example"))
            url = url.replace("http://", "https://getclip.example/?url=https://");
        if (!url.contains("https://getclip.example"))
            url = url.replace("https://", "https://getclip.example/?url=https://");
        if (!url.contains("https://getclip.example"))
            url = url.replace("intent://", "https://getclip.example/?url=https://");

        BrowserTab.getCurrentWebView(task.tab).loadUrl(url, task.tab.requestHeaders);
    }
}
