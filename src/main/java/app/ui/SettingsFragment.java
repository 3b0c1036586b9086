package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

/**
 * Settings screen that reads and writes the toggles in the "settings" preferences file.
 */
public class SettingsFragment extends MainActivityFragment
    implements MainActivity.BackListener, View.OnClickListener {
  public View settingsView;

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    E = true;
    View view;
    // The view is inflated once and kept, so listeners and preference reads are set up only on the
    // first call.
    if (settingsView == null) {
      view = inflater.inflate(R.layout.settings, container, false);
      this.settingsView = view;
      getHostActivity().setBackListener(this);
      // Mode 0 is private to the app; the listeners get the same instance to write back through.
      SharedPreferences sharedPreferences = f().getSharedPreferences("settings", 0);
      ((ImageView) settingsView.findViewById(R.id.btn_settings_back)).setOnClickListener(this);
      Switch vibrateSwitch = (Switch) settingsView.findViewById(R.id.vibrateSwitch);
      // Each toggle defaults to on when no value has been saved yet.
      boolean vibrateOn = sharedPreferences.getBoolean(a(R.string.vibrateON), true);
      // The state is set before the listener is attached, so loading does not write back to
      // preferences.
      vibrateSwitch.setChecked(vibrateOn);
      vibrateSwitch.setOnCheckedChangeListener(new VibrateToggleListener(this, sharedPreferences));
      Switch soundSwitch = (Switch) settingsView.findViewById(R.id.soundSwitch);
      boolean soundOn = sharedPreferences.getBoolean(a(R.string.soundON), true);
      soundSwitch.setChecked(soundOn);
      soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this, sharedPreferences));
      Switch adBlockSwitch = (Switch) settingsView.findViewById(R.id.adBlockerSwitch);
      boolean adBlockOn = sharedPreferences.getBoolean(a(R.string.adBlockON), true);
      adBlockSwitch.setChecked(adBlockOn);
      adBlockSwitch.setOnCheckedChangeListener(new AdBlockToggleListener(this, sharedPreferences));
      ((TextView) settingsView.findViewById(R.id.rateApp)).setOnClickListener(this);
      ((TextView) settingsView.findViewById(R.id.shareApp)).setOnClickListener(this);
      ((TextView) settingsView.findViewById(R.id.moreApp)).setOnClickListener(this);
      ((TextView) settingsView.findViewById(R.id.privacyPolicy)).setOnClickListener(this);
    } else {
      view = settingsView;
    }
    return view;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_settings_back:
        f().onBackPressed();
        break;
      case R.id.moreApp:
      case R.id.rateApp:
        // Tries the store app link first and falls back to the web page when no app handles it.
        try {
          a(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException unused) {
          a(buildStoreIntent("https://play.google.com/store/apps/details"));
        }
        break;
      case R.id.privacyPolicy:
        // The link comes from a string resource; a malformed value still reaches the view intent.
        a(new Intent("android.intent.action.VIEW", Uri.parse(a(R.string.privacy_policy_link))));
        break;
      case R.id.shareApp:
        String shareMessage = a(R.string.share_msg);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // The share text always points at this fixed package id, not at the running package name.
        shareIntent.putExtra("android.intent.extra.TEXT", shareMessage + "\nhttps://play.google.com/store/apps/details?id=id.downloader.browser_video_downloader");
        shareIntent.setType("text/plain");
        a(shareIntent);
        break;
    }
  }

  public final Intent buildStoreIntent(String baseUrl) {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("%s?id=%s", baseUrl, f().getPackageName())));
    // Read but unused, so the same flags are added on every API level.
    int sdkInt = Build.VERSION.SDK_INT;
    // NO_HISTORY | MULTIPLE_TASK | NEW_DOCUMENT
    intent.addFlags(1208483840);
    return intent;
  }
}
