/*
 * Stores the ad-block switch state: each check change writes the new boolean under the key from
 * fragment.a(R.string.adBlockON) into the preferences SettingsFragment also read the switch's
 * start value from.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import id.downloader.browser_video_downloader.R;

public class AdBlockToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final SettingsFragment fragment;
  public final SharedPreferences preferences;

  public AdBlockToggleListener(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
    this.fragment = settingsFragment;
    this.preferences = sharedPreferences;
  }

  public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // commit() writes synchronously, so the value is on disk before this callback returns.
    preferences.edit().putBoolean(fragment.a(R.string.adBlockON), checked).commit();
  }
}
