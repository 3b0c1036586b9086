/*
 * Click listener that ButtonRevealRunnable attaches to the download button. A click shows the
 * tab's found-video list and calls b() on the button.
 */
package app.downloader.browser;

import android.view.View;

public class ShowButtonClickListener implements View.OnClickListener
{
    public final ButtonRevealRunnable showAction;

    public ShowButtonClickListener(ButtonRevealRunnable showAction)
    {
        this.showAction = showAction;
    }

    @Override
    public void onClick(View view)
    {
        BrowserTab.getVideoListView(showAction.tab).setVisibility(View.VISIBLE);
        BrowserTab.getDownloadButton(showAction.tab).b();
    }
}
