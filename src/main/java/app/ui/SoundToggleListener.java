/*
 * Stores the sound switch state: each toggle writes the checked value under the key from
 * fragment.a(R.string.soundON), using the SharedPreferences instance SettingsFragment passed in.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import id.downloader.browser_video_downloader.R;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsFragment fragment;
  public final SharedPreferences preferences;

  public SoundToggleListener(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
    this.fragment = settingsFragment;
    this.preferences = sharedPreferences;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // commit() is synchronous, and SettingsFragment reads this key back with true as the default.
    preferences.edit().putBoolean(fragment.a(R.string.soundON), checked).commit();
  }
}
