/*
 * Builds the settings screen once and reuses it. The first view creation inflates the layout,
 * registers the fragment as the host activity's back listener, and binds three switches to boolean
 * keys in the "settings" preferences, each defaulting to true and saved by its own toggle
 * listener. Clicks on the back button, store links, privacy link and share row all arrive at
 * onClick, which dispatches on the view id.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import id.downloader.browser_video_downloader.MainActivity;
import id.downloader.browser_video_downloader.R;

public class SettingsFragment extends MainActivityFragment
    implements MainActivity.BackListener, View.OnClickListener {
  public View settingsView;

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    E = true;
    View view;
    // settingsView is null only before the first inflate; later calls return the cached view with
    // its listeners and switch states intact.
    if (settingsView == null) {
      view = inflater.inflate(R.layout.settings, container, false);
      this.settingsView = view;
      getHostActivity().setBackListener(this);
      // The listeners get the same instance to write back through.
      SharedPreferences sharedPreferences = f().getSharedPreferences("settings", Context.MODE_PRIVATE);
      settingsView.findViewById(R.id.btn_settings_back).setOnClickListener(this);
      Switch vibrateSwitch = settingsView.findViewById(R.id.vibrateSwitch);
      // The saved value is applied before the listener is attached, so this setChecked does not
      // trigger a write back.
      boolean vibrateOn = sharedPreferences.getBoolean(a(R.string.vibrateON), true);
      vibrateSwitch.setChecked(vibrateOn);
      vibrateSwitch.setOnCheckedChangeListener(new VibrateToggleListener(this, sharedPreferences));
      Switch soundSwitch = settingsView.findViewById(R.id.soundSwitch);
      boolean soundOn = sharedPreferences.getBoolean(a(R.string.soundON), true);
      soundSwitch.setChecked(soundOn);
      soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this, sharedPreferences));
      Switch adBlockSwitch = settingsView.findViewById(R.id.adBlockerSwitch);
      boolean adBlockOn = sharedPreferences.getBoolean(a(R.string.adBlockON), true);
      adBlockSwitch.setChecked(adBlockOn);
      adBlockSwitch.setOnCheckedChangeListener(new AdBlockToggleListener(this, sharedPreferences));
      settingsView.findViewById(R.id.rateApp).setOnClickListener(this);
      settingsView.findViewById(R.id.shareApp).setOnClickListener(this);
      settingsView.findViewById(R.id.moreApp).setOnClickListener(this);
      settingsView.findViewById(R.id.privacyPolicy).setOnClickListener(this);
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
        // Rate and more open the same page; if a(...) throws ActivityNotFoundException for the
        // market URI, the https store page for the same package is used instead.
        try {
          a(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException unused) {
          a(buildStoreIntent("https://play.google.com/store/apps/details"));
        }
        break;
      case R.id.privacyPolicy:
        a(new Intent(Intent.ACTION_VIEW, Uri.parse(a(R.string.privacy_policy_link))));
        break;
      case R.id.shareApp:
        String shareMessage = a(R.string.share_msg);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "\nhttps://play.google.com/store/apps/details?id=id.downloader.browser_video_downloader");
        shareIntent.setType("text/plain");
        a(shareIntent);
        break;
    }
  }

  public final Intent buildStoreIntent(String baseUrl) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, f().getPackageName())));
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    return intent;
  }
}
