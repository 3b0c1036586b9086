/*
 * Dialog button handler that calls MainActivity.performDefaultBack on the stored activity for any
 * click, whatever button index i it receives.
 */
package app.ui;

import android.content.DialogInterface;

import id.downloader.browser_video_downloader.MainActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
  public final MainActivity mActivity;

  public ConfirmDialogListener(final MainActivity mainactivity) {
    this.mActivity = mainactivity;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int i) {
    MainActivity.performDefaultBack(mActivity);
  }
}
