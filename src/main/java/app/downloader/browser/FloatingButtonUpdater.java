/*
 * Runnable that resets the tab's download button for the current page. A missing URL or a page on
 * the redirect host disables the button. Other pages enable it with a neutral tint and a click
 * that reloads through the redirect service. Pages listed as downloader-only sites get a distinct
 * tint and an expand animation. The found-video list is hidden at the end of every run.
 */
package app.downloader.browser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import b.r.N;

import id.downloader.browser_video_downloader.R;

public class FloatingButtonUpdater implements Runnable
{
    public final BrowserTab tab;

    public FloatingButtonUpdater(BrowserTab tab)
    {
        this.tab = tab;
    }

    @Override
    public void run()
    {
        BrowserTab.getDownloadButton(tab).setBackgroundTintList(tab.p().getColorStateList(R.color.dark_gray));
        String pageUrl = BrowserTab.getCurrentWebView(tab).getUrl();
        if ((pageUrl == null) || (N.getHost(pageUrl).equals("getclip.example")) || (N.getHost(pageUrl).equals("www.getclip.example")))
        {
            BrowserTab.getDownloadButton(tab).setEnabled(false);
            BrowserTab.getDownloadButton(tab).b();
        }
        else
        {
            BrowserTab.getDownloadButton(tab).setBackgroundTintList(tab.p().getColorStateList(R.color.color_button_netral));
            BrowserTab.getDownloadButton(tab).setEnabled(true);
            Animation animation = AnimationUtils.loadAnimation(tab.f().getApplicationContext(), R.anim.stop_animation);
            BrowserTab.getDownloadButton(tab).startAnimation(animation);
            BrowserTab.getDownloadButton(tab).e();
            //Redirect Click
            BrowserTab.getDownloadButton(tab).setOnClickListener(new UrlRedirectClickListener(this));
            String host = N.getHost(pageUrl);
            boolean downloaderWajibWebsite = false;
            // Each entry must hold a bar splitting a host from a URL fragment. An entry matches
            // when the page host equals the first part exactly and the full URL contains the
            // second part. An entry without a bar has no second part to read.
            for (String domain : BrowserTab.getDownloaderOnlySites(tab))
            {
                String[] parts = domain.split("\\|");
                if (host.equals(parts[0]) && pageUrl.contains(parts[1]))
                {
                    downloaderWajibWebsite = true;
                }
            }
            if (downloaderWajibWebsite)
            {
                BrowserTab.getDownloadButton(tab).setBackgroundTintList(tab.p().getColorStateList(R.color.tudou));
                Animation expandAnimation = AnimationUtils.loadAnimation(tab.f().getApplicationContext(), R.anim.expand_in);
                BrowserTab.getDownloadButton(tab).startAnimation(expandAnimation);
            }
            // hide the button on YouTube pages
            if (host.contains("youtube.com") || host.contains("googlevideo.com"))
            {
                BrowserTab.getDownloadButton(tab).b();
            }
        }
        // Closing the list on every run means a page change never leaves the previous page's
        // results on screen.
        if (BrowserTab.getVideoListView(tab).getVisibility() == View.VISIBLE)
        {
            BrowserTab.getVideoListView(tab).setVisibility(View.GONE);
        }
    }
}
