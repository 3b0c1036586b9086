/*
 * A thread that probes one URL: run() connects once, sending any cookies stored under the URL's
 * host, reads only the Content-Type and Content-Length headers and disconnects. A video type, or
 * an allowed audio type, becomes an extension and a file name passed to the subclass's
 * onVideoFound, which runs on the same thread as run().
 */
package app.downloader.browser;

import android.content.Context;
import android.net.Uri;

import b.r.N;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a resource with its host's stored cookies and reports it when it is a video, or audio
 * while the remote config allows audio.
 */
public abstract class DownloadTask extends Thread
{
    public final Context context;
    public final String url;
    public final String originalUrl;
    public final String title;

    public DownloadTask(Context context, String url, String originalUrl, String title)
    {
        this.context = context;
        this.url = url;
        this.originalUrl = originalUrl;
        this.title = title;
    }

    public abstract void onVideoFound(String contentLength, String extension, String url, String fileName, String originalUrl, String cookies, boolean isVideo, String title, boolean isMusic);

    @Override
    public void run()
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Cookies are looked up in the "cookies" preferences by host; when none are stored
            // this gives "" and no Cookie header is sent.
            String cookies = context.getSharedPreferences("cookies", Context.MODE_PRIVATE).getString(connection.getURL().getHost(), "");
            if (!cookies.isEmpty())
                connection.setRequestProperty("Cookie", cookies);
            connection.connect();
            String contentType = connection.getContentType();
            // May be null when the server sends no length; it is passed on unchanged.
            String contentLength = connection.getHeaderField("Content-Length");
            connection.disconnect();
            if (contentType == null)
                return;
            String audioAllowed = N.getString(context, "is_audio_allowed");
            boolean isVideo = contentType.startsWith("video/");
            // An unset config value reads as "", so audio is off; "1" or any value containing
            // "111" turns it on.
            boolean isMusic = contentType.startsWith("audio/") && (audioAllowed.contains("111") || audioAllowed.equals("1"));
            if (isVideo || isMusic)
            {
                // For "video/mp4; codecs=avc1" this gives "mp4"; a bare "video/" throws here and
                // ends in the catch, reporting nothing.
                String extension = contentType.split("/")[1].split(";")[0].trim();
                String fileName = Uri.parse(url).getLastPathSegment();
                // For ".../v/clip.mp4" the name is "clip", "a.b.mp4" gives "a.b", and a URL with
                // no path segment uses the title.
                if (fileName == null)
                    fileName = title;
                else if (fileName.contains("."))
                    fileName = fileName.substring(0, fileName.lastIndexOf('.'));
                onVideoFound(contentLength, extension, url, fileName, originalUrl, cookies, isVideo, title, isMusic);
            }
        }
        catch (IOException | RuntimeException e)
        {
            e.printStackTrace();
        }
    }
}
