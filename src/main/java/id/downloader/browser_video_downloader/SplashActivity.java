/*
 * Shows the splash layout and schedules a SplashRedirect for this activity 1500 ms later.
 */
package id.downloader.browser_video_downloader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.SplashRedirect;

/**
 * The launcher: shows the splash, then SplashRedirect opens MainActivity.
 */
public class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Posting to the main looper runs the redirect on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRedirect(this), 1500);
    }
}
