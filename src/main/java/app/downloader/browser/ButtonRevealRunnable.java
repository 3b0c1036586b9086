/*
 * Runnable that puts the tab's download button into its ready state: accent tint, enabled, the
 * expand-in animation and e(). Its click handler then reveals the found-video list.
 */
package app.downloader.browser;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import id.downloader.browser_video_downloader.R;

public class ButtonRevealRunnable implements Runnable
{
    public final BrowserTab tab;

    public ButtonRevealRunnable(BrowserTab tab)
    {
        this.tab = tab;
    }

    @Override
    public void run()
    {
        BrowserTab.getDownloadButton(tab).setBackgroundTintList(tab.p().getColorStateList(R.color.colorAccent));
        BrowserTab.getDownloadButton(tab).setEnabled(true);
        Animation animation = AnimationUtils.loadAnimation(tab.f().getApplicationContext(), R.anim.expand_in);
        BrowserTab.getDownloadButton(tab).startAnimation(animation);
        BrowserTab.getDownloadButton(tab).e();
        // The listener keeps this runnable so it can reach the tab when clicked.
        BrowserTab.getDownloadButton(tab).setOnClickListener(new ShowButtonClickListener(this));
    }
}
