/*
 * TabListAdapter subclass that only adds a reference to its owning tab; the activity and
 * RecyclerView go straight to the parent constructor.
 */
package app.downloader.browser;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class TabSwipeHelper extends TabListAdapter
{
    public final BrowserTab tab;
    
    public TabSwipeHelper(BrowserTab tab, Activity activity, RecyclerView recyclerView)
    {
        super(activity, recyclerView);
        this.tab = tab;
    }
}
