/*
 * Stores the vibrate switch state: every checked change is written under the key from
 * fragment.a(R.string.vibrateON) into the preferences shared with SettingsFragment.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import id.downloader.browser_video_downloader.R;

public class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsFragment fragment;
  public final SharedPreferences preferences;

  public VibrateToggleListener(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
    this.fragment = settingsFragment;
    this.preferences = sharedPreferences;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // commit() blocks until the write finishes; SettingsFragment treats a missing key as true when
    // it sets the switch.
    preferences.edit().putBoolean(fragment.a(R.string.vibrateON), checked).commit();
  }
}
