/*
 * DownloadTask subclass that BrowserWebViewClient starts for each loaded resource. Each media item
 * the task reports is added to the owning tab's list adapter, and the tab's found-videos display
 * is refreshed.
 */
package app.downloader.browser;

import android.content.Context;

public class DownloadThread extends DownloadTask
{
    public final BrowserWebViewClient client;
    
    public DownloadThread(BrowserWebViewClient client, Context context, String url, String originalUrl, String title)
    {
        super(context, url, originalUrl, title);
        this.client = client;
    }
    
    @Override
    public void onVideoFound(String contentLength, String extension, String url, String fileName, String originalUrl, String cookies, boolean isVideo, String title, boolean isMusic)
    {
        BrowserTab.getListAdapter(client.tab).addVideo(contentLength, extension, url, fileName, originalUrl, cookies, isVideo, title, isMusic);
        BrowserTab.updateFoundVideos(client.tab);
    }
}
