/*
 * Routes bottom-navigation selections to the matching MainActivity static method for downloads,
 * history or home. It returns true for those three ids so the item is shown as selected. Any other
 * id returns false and leaves the selection unchanged.
 */
package app.ui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

public class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public NavigationListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.navigation_downloads:
        MainActivity.showDownloads(activity);
        return true;
      case R.id.navigation_history:
        MainActivity.showHistory(activity);
        return true;
      case R.id.navigation_home:
        MainActivity.showHome(activity);
        return true;
    }
    return false;
  }
}
