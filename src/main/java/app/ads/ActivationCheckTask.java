/*
 * Checks a remote flag off the UI thread. It first calls N.a with "aktif" and 1, then trims the
 * reply for a timestamped URL. A reply of exactly "000" leads to the call with 0 and posts a
 * NotActiveRunnable; any other reply repeats the call with 1. An IOException is swallowed, so only
 * the first call has been made.
 */
package app.ads;

import android.app.Activity;
import android.os.AsyncTask;

import b.r.N;

import java.io.IOException;

public class ActivationCheckTask extends AsyncTask<Void, Void, Void> {
    public Activity activity;

    @Override
    public Void doInBackground(Void[] voids) {
        N.a(this.activity, "aktif", Integer.valueOf(1));
        try {
            String s = Long.valueOf(System.currentTimeMillis() / 1000L).toString();
            String output = N.a(
                this.activity,
                "https://config.example/api_apk/aktif.txt?t=" +
                    s,
                "",
                ""
            ).trim();
            String content = "konten: " + output;
            if (output.equals("000")) {
                N.a(this.activity, "aktif", Integer.valueOf(0));
                // The Toast and finish in NotActiveRunnable must run on the main thread, which
                // doInBackground is not on.
                this.activity.runOnUiThread(new NotActiveRunnable(this));
            } else {
                N.a(this.activity, "aktif", Integer.valueOf(1));
            }
        } catch (IOException ioe) {
        }
        return null;
    }

    public ActivationCheckTask(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(ActivationCheckTask task) {
        return task.activity;
    }
}
