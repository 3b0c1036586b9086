/*
 * Keeps one application object reachable through the static instance, set in onCreate, holding
 * state MainActivity shares across screens: the back listener it sets and reads, and an Intent
 * aimed at the DownloadManager class, built once at startup.
 */
package id.downloader.browser_video_downloader;

import android.app.Application;
import android.content.Intent;

import id.downloader.browser_video_downloader.download_feature.DownloadManager;

public class VDApp extends Application {
    public static VDApp instance;
    public Intent downloadIntent;
    public MainActivity.BackListener backListener;

    public Intent getDownloadIntent() {
        return this.downloadIntent;
    }

    public void setBackListener(MainActivity.BackListener backListener) {
        this.backListener = backListener;
    }

    public MainActivity.BackListener getBackListener() {
        return this.backListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
    }
}
