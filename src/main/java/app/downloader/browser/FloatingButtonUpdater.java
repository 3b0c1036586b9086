package app.downloader.browser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import b.r.N;

import id.downloader.browser_video_downloader.R;

import java.util.List;

/**
 * Sets the download button's colour, state and click for the current page.
 */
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
        String URL_VIDEO_PAGE = BrowserTab.getCurrentWebView(tab).getUrl();
        String pageLog = "runOnUiThread() FloatingVideosDownloadButton url page: " + URL_VIDEO_PAGE;
        // With no page URL or on getclip.example itself, the button is disabled and hidden.
        if ((URL_VIDEO_PAGE == null) || (N.f(URL_VIDEO_PAGE).equals("getclip.example")) || (N.f(URL_VIDEO_PAGE).equals("www.getclip.example")))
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
            String url = N.f(URL_VIDEO_PAGE);
            String subdomainLog = "url replace subdomain:" + URL_VIDEO_PAGE;
            boolean downloaderWajibWebsite = false;
            // Entries are "host|path fragment"; both have to match, and an entry without "|"
            // throws on index 1.
            for (String domain : (List<String>) BrowserTab.getDownloaderOnlySites(tab))
            {
                String[] domain_ = domain.split("\\|");
                if (url.equals(domain_[0]) && URL_VIDEO_PAGE.contains(domain_[1]))
                {
                    downloaderWajibWebsite = true;
                }
            }
            String sitesLog = "downloaderWajibWebsites:" + BrowserTab.getDownloaderOnlySites(tab);
            if (downloaderWajibWebsite)
            {
                BrowserTab.getDownloadButton(tab).setBackgroundTintList(tab.p().getColorStateList(R.color.tudou));
                Animation animation_ = AnimationUtils.loadAnimation(tab.f().getApplicationContext(), R.anim.expand_in);
                BrowserTab.getDownloadButton(tab).startAnimation(animation_);
            }
            // hide the button on YouTube pages
            if (url.contains("youtube.com") || url.contains("googlevideo.com"))
            {
                BrowserTab.getDownloadButton(tab).b();
            }
        }
        // The video list is always closed after the button is updated.
        if (BrowserTab.getVideoListView(tab).getVisibility() == View.VISIBLE)
        {
            BrowserTab.getVideoListView(tab).setVisibility(View.GONE);
        }
    }
}
