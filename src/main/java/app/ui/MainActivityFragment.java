package app.ui;

import id.downloader.browser_video_downloader.MainActivity;

/**
 * Base for fragments hosted only by MainActivity; the cast fails if another activity hosts one.
 */
public class MainActivityFragment extends b.k.a.g {
  public MainActivity getMainActivity() {
    return (MainActivity) f();
  }
}
