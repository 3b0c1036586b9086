/*
 * WebView client for one browser tab. For each resource it stores the host's cookies in shared
 * preferences and starts a DownloadThread that may report media to the tab's list. Page start and
 * finish events update navigation, the search bar and the progress indicators. Requests are
 * screened for ads by a keyword prefilter followed by MainFragment.matchesAdFilter, and known
 * share links are sent out as view intents instead of being loaded in the page.
 */
package app.downloader.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import b.r.N;

import id.downloader.browser_video_downloader.R;
import id.downloader.browser_video_downloader.VDApp;

import java.net.URL;

public class BrowserWebViewClient extends WebViewClient
{
    public final BrowserTab tab;
    public final View loadingView;
    
    public BrowserWebViewClient(BrowserTab tab, View loadingView)
    {
        this.tab = tab;
        this.loadingView = loadingView;
    }
   
    @Override
    public void onLoadResource(WebView view, String url)
    {
        // Page URL and title are read before any other work, so the DownloadThread started below
        // is tied to the page that requested this resource.
        String originalUrl = view.getUrl();
        String title = view.getTitle();
        String cookies = CookieManager.getInstance().getCookie(url);
        String host = "";
        try
        {
            // A malformed URL leaves host empty, so its cookies would be stored under the empty
            // key.
            host = new URL(url).getHost();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            if(!cookies.isEmpty())
            {
                SharedPreferences cookiePrefs = tab.i().getApplicationContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
                String storedCookies = cookiePrefs.getString(host, "");
                SharedPreferences cookieTimePrefs = tab.i().getApplicationContext().getSharedPreferences("cookies_time", Context.MODE_PRIVATE);
                int storedTime = cookieTimePrefs.getInt(host, 0);
                int now = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000));
                if (!cookies.isEmpty())
                {
                    // A host's cookies are replaced when the new string is longer or the saved
                    // copy is more than 21600 seconds (six hours) old. For example, saved at 1000
                    // and now 22601 gives 1000 + 21600 = 22600 < 22601, so it is rewritten. A host
                    // seen for the first time has an empty string and time 0, so any non-empty
                    // cookie string is saved.
                    if (storedCookies.length() < cookies.length() || (storedTime + 21600) < now)
                    {
                        //simpan cookies
                        SharedPreferences pref = tab.i().getApplicationContext().getSharedPreferences("cookies", Context.MODE_MULTI_PROCESS);
                        pref.edit().putString(host, cookies).apply();
                        int timestamp = Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000));
                        SharedPreferences pref2 = tab.i().getApplicationContext().getSharedPreferences("cookies_time", Context.MODE_MULTI_PROCESS);
                        pref2.edit().putInt(host, timestamp).apply();
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // A new thread is started for every loaded resource, whether or not cookies were found.
        new DownloadThread(this, tab.f(), url, originalUrl, title).start();
    }
    
    @Override
    public void onPageFinished(WebView view, String s)
    {
        tab.getHostActivity().refreshNavigation();
        // When N.c returns 0 for the "aktif" key, a toast is shown and the host activity is
        // finished; the progress bar is still hidden afterwards.
        if (N.c(tab.f(), "aktif") == 0)
        {
            Toast.makeText(tab.f(), "App is NOT Active!", Toast.LENGTH_LONG).show();
            tab.f().finish();
        }
        super.onPageFinished(view, s);
        BrowserTab.getProgressBar(tab).setVisibility(View.GONE);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        tab.getHostActivity().refreshNavigation();
        // Posting to the main looper runs the search bar update after this callback returns, on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new SearchBarUpdater(this, url));
        loadingView.findViewById(R.id.loadingProgress).setVisibility(View.GONE);
        BrowserTab.getProgressBar(tab).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
    
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        // WebView calls this off the UI thread. A null return lets WebView load the resource
        // normally, while an empty WebResourceResponse replaces it with nothing, which blocks it.
        // Only URLs containing "ad", "banner" or "pop" are checked against the filter list.
        // Because "ad" is a plain substring, a URL containing "download" also passes the prefilter
        // and is blocked only if a filter matches it.
        if (tab.getHostActivity() != null)
        {
            SharedPreferences sp = VDApp.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // The ad-block setting counts as on when no value has been saved.
            boolean adBlockOn = sp.getBoolean(tab.a(id.downloader.browser_video_downloader.R.string.adBlockON), true);
            if (adBlockOn)
            {
                if ((request.getUrl().toString().contains("ad")) || (request.getUrl().toString().contains("banner")) || (request.getUrl().toString().contains("pop")))
                {
                    if (!tab.getHostActivity().getMainFragment().matchesAdFilter(request.getUrl().toString()))
                    {
                        return null;
                    }
                    else
                    {
                        return new WebResourceResponse(null, null, null);
                    }
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            // When there is no host activity, tab.f() supplies the settings, and every case that
            // does not block falls through to the default handler.
            String url = request.getUrl().toString();
            if (tab.f() != null)
            {
                SharedPreferences sp = tab.f().getSharedPreferences("settings", Context.MODE_PRIVATE);
                boolean adBlockOn = sp.getBoolean(tab.a(id.downloader.browser_video_downloader.R.string.adBlockON), true);
                if (adBlockOn)
                {
                    if ((url.contains("ad")) || (url.contains("banner")) || (url.contains("pop")))
                    {
                        if (!tab.getHostActivity().getMainFragment().matchesAdFilter(url))
                        {
                            return super.shouldInterceptRequest(view, url);
                        }
                        else
                        {
                            return new WebResourceResponse(null, null, null);
                        }
                    }
                    else
                    {
                        return super.shouldInterceptRequest(view, url);
                    }
                }
                else
                {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            else
            {
                return super.shouldInterceptRequest(view, url);
            }
        }
    }
    
    /**
     * String-URL overload, which applies the same ad-block rule as above: settings from tab.f(),
     * the keyword prefilter, then the filter match.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        if (tab.f() != null)
        {
            SharedPreferences sp = tab.f().getSharedPreferences("settings", Context.MODE_PRIVATE);
            boolean adBlockOn = sp.getBoolean(tab.a(id.downloader.browser_video_downloader.R.string.adBlockON), true);
            if (adBlockOn)
            {
                if ((url.contains("ad")) || (url.contains("banner")) || (url.contains("pop")))
                {
                    if (!tab.getHostActivity().getMainFragment().matchesAdFilter(url))
                    {
                        return super.shouldInterceptRequest(view, url);
                    }
                    else
                    {
                        return new WebResourceResponse(null, null, null);
                    }
                }
                else
                {
                    return super.shouldInterceptRequest(view, url);
                }
            }
            else
            {
                return super.shouldInterceptRequest(view, url);
            }
        }
        else
        {
            return super.shouldInterceptRequest(view, url);
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        String url = request.getUrl().toString();
        // Each share pattern needs both a path piece in the URL and a matching host. For example,
        // "sharer.php" blocks loading only when the host contains "facebook".
        String subdomain = N.getHost(url);
        if ((url.contains("sharer.php") && subdomain.contains("facebook")) || (url.contains("share?") && subdomain.contains("twitter")) ||
            (url.contains("share.php") && subdomain.contains("vk.com")) || (url.contains("share/link") && subdomain.contains("tumblr.")))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Returning true after handing off the intent stops the WebView from loading the share
            // page itself.
            tab.a(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
