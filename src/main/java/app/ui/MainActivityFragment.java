package app.ui;

import b.k.a.z;

import id.downloader.browser_video_downloader.MainActivity;

/**
 * Base for fragments hosted only by MainActivity; the cast fails if another activity hosts one.
 */
public class MainActivityFragment extends b.k.a.g {
  public MainActivity getHostActivity() {
    return (MainActivity) f();
  }

  /**
   * The back action of the overlays (Settings, Downloads, History, Whatsapp).
   */
  public void handleBack() {
    // Returns to the last browser tab, then removes this fragment in a committed transaction.
    getHostActivity().getMainFragment().showLastTab();
    z transaction = t.a();
    transaction.a(this);
    transaction.a();
  }
}
