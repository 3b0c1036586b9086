/*
 * Toggles the activity's clear button as the watched text changes, using the full text passed to
 * onTextChanged.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import id.downloader.browser_video_downloader.MainActivity;

public class SearchTextWatcher implements TextWatcher {
  public final MainActivity activity;

  public SearchTextWatcher(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  /**
   * Nothing to do here; visibility is decided in onTextChanged.
   */
  public void afterTextChanged(Editable str) {
  }

  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // The clear button is only shown while the search text is not blank
    if (charSequence.toString().trim().length() == 0) {
      // For example, "   " trims to length 0, so the button is GONE, while " a" trims to "a" and
      // is VISIBLE.
      MainActivity.getClearButton(activity).setVisibility(View.GONE);
      return;
    }
    MainActivity.getClearButton(activity).setVisibility(View.VISIBLE);
  }
}
