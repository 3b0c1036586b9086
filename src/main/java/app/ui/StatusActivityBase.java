/*
 * Adapts PermissionRequester's callbacks for the status list: requestStorage asks for
 * READ_EXTERNAL_STORAGE with request code 1, and the overrides turn each callback into an action,
 * which is the subclass's refresh, a rationale dialog or a DialogHost message.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ads.PermissionRequester;
import app.whatsapp.DialogHost;

/**
 * Asks for the storage permission that the status list needs; refresh() runs once it is granted.
 */
public abstract class StatusActivityBase extends PermissionRequester implements DialogInterface.OnClickListener {
  public StatusActivityBase(Activity activity) {
    super(activity);
  }

  public abstract void refresh();

  public void requestStorage() {
    requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
  }

  @Override
  public void onPermissionsGranted() {
    refresh();
  }

  @Override
  public void showRationale() {
    // The dialog has only an OK button, with this object as its listener, which is how OK reaches
    // onClick.
    new AlertDialog.Builder(activity).setMessage("The statuses are read from storage: allow it to list them.")
        .setPositiveButton("OK", this).create().show();
  }

  /**
   * The rationale's OK asks the system.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    requestSystemPermissions();
  }

  @Override
  public void onPermissionDenied() {
    // A denial only shows a message; nothing is requested again from here.
    new DialogHost(activity, "Storage permission denied: the statuses can't be listed.");
  }

  @Override
  public void onPermissionDeniedPermanently() {
    new DialogHost(activity, "Storage permission denied for good: allow it in the app's settings to list the statuses.");
  }
}
