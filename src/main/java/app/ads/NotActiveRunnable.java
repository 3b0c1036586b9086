/*
 * Posted to the UI thread by ActivationCheckTask, it shows a long toast saying the app is not
 * active and then finishes that task's activity.
 */
package app.ads;

import android.widget.Toast;

public class NotActiveRunnable implements Runnable {
    public final ActivationCheckTask task;

    @Override
    public void run() {
        Toast.makeText(ActivationCheckTask.getActivity(task), "App is NOT Active!", Toast.LENGTH_LONG).show();
        ActivationCheckTask.getActivity(task).finish();
    }

    public NotActiveRunnable(ActivationCheckTask task) {
        this.task = task;
    }
}
