/*
 * Gesture listener that turns a single tap-up into a click on the tab's download button and
 * returns true, so the tap counts as consumed.
 */
package app.downloader.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TabTapListener extends GestureDetector.SimpleOnGestureListener
{
    public final BrowserTab tab;
    
    public TabTapListener(BrowserTab tab)
    {
        this.tab = tab;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        BrowserTab.getDownloadButton(tab).performClick();
        return true;
    }
}
