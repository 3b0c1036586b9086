/*
 * Dialog button handler whose click does nothing; the constructor ignores the activity passed in
 * and keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

import id.downloader.browser_video_downloader.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
  public NoOpDialogListener(final MainActivity activity) {
    // No field initialization needed
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int i) {
    // Do nothing
  }
}
