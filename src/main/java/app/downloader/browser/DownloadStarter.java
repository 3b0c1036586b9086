/*
 * Download listener that catches file downloads started by the WebView. It picks an extension from
 * the MIME type and takes the filename from Content-Disposition. It adds the file to the tab's
 * found-media list, then refreshes the display, animates the download button and shows the video
 * list. Its constructor also registers the completion receiver on tab.f().
 */
package app.downloader.browser;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;

import id.downloader.browser_video_downloader.R;
import id.downloader.browser_video_downloader.download_feature.DownloadManager;

public class DownloadStarter implements DownloadListener
{
    public final BrowserTab tab;
    public final DownloadCompleteReceiver receiver;
    
    public DownloadStarter(BrowserTab tab)
    {
        this.tab = tab;
        // The receiver is kept and registered for the download service's completion broadcast.
        receiver = new DownloadCompleteReceiver(this);
        tab.f().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED);
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        // isVideo starts false and nothing here changes it, so entries from this path are passed
        // with isVideo false; only isAudio depends on the MIME type.
        boolean isVideo = false;
        boolean isAudio = isVideo;
        String extension = "";
        if(mimetype.contains("audio"))
            isAudio = true;
        
        // "audio" is tested first, so any audio type maps to mp3. A type containing "text" or
        // "srt" maps to srt, and "video" maps to mp4. Anything else, such as application/pdf,
        // keeps an empty extension.
        if(mimetype.contains("audio"))
            extension = "mp3";
        else if(mimetype.contains("text") || mimetype.contains("srt"))
            extension = "srt";
        else if(mimetype.contains("video"))
            extension = "mp4";
        
        String filename;
        // Case-insensitive capture of the filename value, with or without quotes: attachment;
        // filename="clip.mp4" gives clip.mp4. If the header has no filename=, the pattern does not
        // match and the whole header string is kept.
        filename = contentDisposition.replaceFirst("(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");

        // The WebView's original URL is passed both as the page URL and in the title position, and
        // the cookies are left empty.
        BrowserTab.getListAdapter(tab).addVideo(String.valueOf(contentLength), extension, url, filename, BrowserTab.getCurrentWebView(tab).getOriginalUrl(), "", isVideo,
                               BrowserTab.getCurrentWebView(tab).getOriginalUrl(), isAudio);
        BrowserTab.updateFoundVideos(tab);
        //animasi
        Animation animation = AnimationUtils.loadAnimation(tab.f().getApplicationContext(), R.anim.expand_in);
        BrowserTab.getDownloadButton(tab).startAnimation(animation);
        BrowserTab.getDownloadButton(tab).e();
        BrowserTab.getVideoListView(tab).setVisibility(View.VISIBLE);
    }
}
