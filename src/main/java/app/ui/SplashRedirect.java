/*
 * Runnable that leaves the splash screen. It starts MainActivity with an explicit intent built
 * from the application context, then finishes the splash activity so Back does not return to it.
 */
package app.ui;

import android.content.Intent;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.SplashActivity;

public class SplashRedirect implements Runnable {
  public final SplashActivity splashActivity;

  public SplashRedirect(final SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  @Override
  public void run() {
    final Intent mainActivityIntent = new Intent(splashActivity.getApplicationContext(), MainActivity.class);
    splashActivity.startActivity(mainActivityIntent);
    splashActivity.finish();
  }
}
