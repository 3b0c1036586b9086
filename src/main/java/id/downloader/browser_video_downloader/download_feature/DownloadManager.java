/*
 * Intents are handled one at a time on the IntentService worker thread, so downloads run in
 * sequence, not in parallel. A failed download deletes its partial file and sends no broadcast,
 * vibration or sound.
 */
package id.downloader.browser_video_downloader.download_feature;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import id.downloader.browser_video_downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the "link" extra into the app's download folder under the "name" extra, sending the
 * host's stored cookies, then sends the completion broadcast, vibrating and sounding as the
 * settings say.
 */
public class DownloadManager extends IntentService {
    public static final String ACTION_DOWNLOAD_COMPLETE = "id.downloader.browser_video_downloader.DOWNLOAD_COMPLETE";

    public DownloadManager() {
        super("DownloadManager");
    }

    public static File getDownloadFolder(android.content.Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String link = intent.getStringExtra("link");
        // The "name" extra is the whole file name, extension included, for example "clip.mp4".
        File file = new File(getDownloadFolder(this), intent.getStringExtra("name"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            String cookies = getSharedPreferences("cookies", MODE_PRIVATE).getString(Uri.parse(link).getHost(), "");
            if (!cookies.isEmpty()) {
                connection.setRequestProperty("Cookie", cookies);
            }
            // The folder is created first because FileOutputStream fails when the parent directory
            // is missing.
            file.getParentFile().mkdirs();
            // Both streams close on every path, so the file is closed before any delete below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the partial file keeps it out of the download folder that the Downloads
            // screen lists.
            file.delete();
            return;
        }
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE).setPackage(getPackageName()));
        SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
        // Both settings default to true, so a missing value means vibrate and sound; the vibration
        // lasts 500 ms.
        if (settings.getBoolean(getString(R.string.vibrateON), true)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
        Ringtone sound = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // No sound when the device has no notification sound.
        if (settings.getBoolean(getString(R.string.soundON), true) && sound != null) {
            sound.play();
        }
    }
}
