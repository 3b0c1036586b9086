/*
 * Makes three timestamped N.a calls in turn on a background thread. Each call sits in its own try
 * block, so an exception in one still lets the next run. Each trimmed reply is passed to N.a under
 * its key only if it passes that key's check.
 */
package app.ads;

import android.app.Activity;
import android.os.AsyncTask;

import b.r.N;

import java.io.IOException;

public class RemoteConfigTask extends AsyncTask<Void, Void, Void> {
    public Activity activity;

    @Override
    public Void doInBackground(Void[] voids) {
        try {
            // t is the current time in whole seconds; for example, 12345678 ms gives "12345".
            String s = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
            String output = N.a(this.activity, "https://config.example/api_apk/wajib_pakai_downloader.txt?t=" + s, "", "").trim();
            // Only a reply containing this marker is passed on; otherwise no N.a call is made for
            // wajib_pakai_downloader.
            if (output.contains("ini_wajib_jangan_dihapus")) {
                N.a(this.activity, "wajib_pakai_downloader", output);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            String s = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
            String output = N.a(this.activity, "https://config.example/api_apk/is_audio_allowed.txt?t=" + s, "", "").trim();
            // A reply is accepted if "000" or "111" appears anywhere in it, or if the whole reply
            // is "1" or "0". For example, "x111" passes but "10" does not.
            if (output.contains("000")
                || output.contains("111")
                || output.equals("1")
                || output.equals("0")) {
                N.a(this.activity, "is_audio_allowed", output);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the other two blocks, an IOException here also makes the call with "0".
            N.a(this.activity, "is_audio_allowed", "0");
        }

        try {
            String s = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
            String output = N.a(this.activity, "https://config.example/api_apk/delay_interstitial.txt?t=" + s, "", "").trim();
            // A non-numeric body is caught below and keeps the stored value.
            int i = Integer.parseInt(output);
            // Values outside (16, 256) fall back to 16.
            if (i > 16 && i < 256) {
                N.a(this.activity, "delay_interstitial", Integer.valueOf(i));
            } else {
                N.a(this.activity, "delay_interstitial", Integer.valueOf(16));
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    public RemoteConfigTask(Activity activity) {
        this.activity = activity;
    }
}
