/*
 * Hosts the browser screen and swaps overlay screens over it. A MainFragment stored as "BM" holds
 * the browser tabs, while the bottom navigation, the settings button and the back key add or drop
 * the Downloads, History, Whatsapp and Settings fragments in R.id.main_content. The browser's last
 * tab is hidden and paused while an overlay is up and resumed on back. Moving to home, downloads,
 * history, WhatsApp or settings first calls showInterstitial, whose ad path is fixed by the adMode
 * string read in onCreate. The search bar and the launching intent feed URLs into openUrlInNewTab,
 * and the back listener kept on VDApp decides what the back key does.
 */
package id.downloader.browser_video_downloader;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.m;
import b.k.a.z;
import b.r.N;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bt;
import com.facebook.ads.internal.bw;
import com.facebook.ads.internal.by;
import com.facebook.ads.internal.ei;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.downloader.browser.BrowserTab;
import app.downloader.browser.MainFragment;
import app.video.downloader.downloads.ui.DownloadsFragment;
import app.ads.ActivationCheckTask;
import app.ads.AdMobManager;
import app.ads.FacebookAdManager;
import app.ads.FacebookInterstitialListener;
import app.ads.RemoteConfigTask;
import app.video.downloader.history.HistoryFragment;
import app.ui.ConfirmDialogListener;
import app.ui.HistoryAdapter;
import app.ui.NavigationListener;
import app.ui.NoOpDialogListener;
import app.ui.SearchTextWatcher;
import app.ui.SettingsFragment;
import app.whatsapp.StatusListActivity;

import java.util.Iterator;

public class MainActivity extends m implements View.OnClickListener,
        TextView.OnEditorActionListener {

    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new NavigationListener(this);
    /**
     * URL waiting to open: set in onCreate from the intent data or shared text, then opened and
     * nulled in onStart.
     */
    public Uri dataUri;
    public BottomNavigationView bottomNav;

    /**
     * Receives every permission result after any forwarding to a fragment; it is assigned through
     * setPermissionDelegate.
     */
    public b.h.a.b_2.a_2 permissionDelegate;

    public b.k.a.m fragmentManager;
    public MainFragment mainFragment;

    public LinearLayout toolbar;
    public EditText searchBar;
    public ImageView searchButton;
    public ImageView searchCancelButton;

    /**
     * Read from R.string.adMode in onCreate. "0" selects the Facebook helper and any other value
     * selects the AdMob helper, and only the matching helper field is assigned.
     */
    public String adMode;
    public AdMobManager interstitialHelper;
    public FacebookAdManager facebookAdHelper;

    /**
     * Clears every overlay so the browser's last tab shows again. One tap reaches showInterstitial
     * once.
     */
    public static void showHome(MainActivity mainActivity) {
        mainActivity.showInterstitial();
        mainActivity.mainFragment.showLastTab();
        mainActivity.mainFragment.resumeLastTab();
        mainActivity.removeDownloads();
        mainActivity.removeHistory();
        mainActivity.removeWhatsapp();
    }

    public static void showDownloads(MainActivity mainActivity) {
        mainActivity.showInterstitial();
        mainActivity.removeHistory();
        mainActivity.removeWhatsapp();

        // The overlay is added only when fragmentManager.a("Downloads") returns null. Before that,
        // the last tab is hidden and paused, and onBackPressed resumes it later.
        if (mainActivity.fragmentManager.a("Downloads") == null) {
            mainActivity.mainFragment.hideLastTab();
            mainActivity.mainFragment.pauseLastTab();

            b.k.a.a_2 transaction = (b.k.a.a_2) mainActivity.fragmentManager.a();
            transaction.a(R.id.main_content, new DownloadsFragment(), "Downloads", 1);
            transaction.a();
        }
    }

    public void showInterstitial() {
        // Any adMode other than "0" takes the AdMob branch, so onCreate must have set adMode and
        // built the matching helper before the first call.
        if (adMode.equals("0")) {
            FacebookAdManager facebookAdManager = facebookAdHelper;
            boolean adReady = false;
            InterstitialAd loadedAd = facebookAdManager.interstitialAd;
            if (loadedAd != null) {
                // ready when loaded and not invalidated
                by adController = loadedAd.a.b_4;
                bw adPresenter = adController.g;
                // When adController.g exists, its c flag decides readiness; otherwise readiness
                // comes from comparing the state with LOADED. The ad must also not be invalidated.
                if ((adPresenter != null ? adPresenter.c : adController.d.b_4 == bt.a_2.LOADED)
                        && !facebookAdManager.interstitialAd.a.isAdInvalidated()) {
                    adReady = true;
                }
            }
            if (adReady) {
                // show the ad unless it is already showing
                ei adImpl = facebookAdManager.interstitialAd.a;
                by showController = adImpl.b_4;
                InterstitialAd shownAd = adImpl.c;
                if (!showController.d.a(bt.a_2.SHOWING, "show()")) {
                    showController.f.a(shownAd);
                    if (showController.b_4.b) {
                        showController.a(1011, null);
                    } else {
                        bw presenter = showController.g;
                        if (presenter == null) {
                            // The presenter is built on the first show and kept in
                            // showController.g, so later calls reuse it.
                            showController.g = new bw(showController.f, showController, showController.c_4);
                            presenter = showController.g;
                        }
                        presenter.e();
                    }
                }
                // A new FacebookInterstitialListener is attached each time the readiness check
                // passes, whether or not the show step above ran.
                facebookAdManager.interstitialAd.a.a.c = new FacebookInterstitialListener(facebookAdManager);
            }
        } else {
            AdMobManager admobHelper = interstitialHelper;
            // adCount rises on every call, even while the ad is not ready, so a long wait lets the
            // first ready call pass at once.
            int delay = N.c(admobHelper.context, "delay_interstitial");
            admobHelper.adCount++;

            // Both tests must hold. With a delay of 2, adCount goes 1, 2, 3, and only the third
            // call enters, calling interstitialAd.a.b() and resetting adCount to 0 so the count
            // starts over.
            if (admobHelper.interstitialAd.a.a() && admobHelper.adCount > delay) {
                admobHelper.adCount = 0;
                admobHelper.interstitialAd.a.b();
            }
        }
    }

    public static void showHistory(MainActivity mainActivity) {
        mainActivity.showInterstitial();
        mainActivity.removeDownloads();
        mainActivity.removeWhatsapp();

        // Same steps as showDownloads under the "History" key, with Downloads and Whatsapp removed
        // first so they do not stay attached beneath it.
        if (mainActivity.fragmentManager.a("History") == null) {
            mainActivity.mainFragment.hideLastTab();
            mainActivity.mainFragment.pauseLastTab();

            b.k.a.a_2 transaction = (b.k.a.a_2) mainActivity.fragmentManager.a();
            transaction.a(R.id.main_content, new HistoryFragment(), "History", 1);
            transaction.a();
        }
    }

    public void showWhatsapp() {
        showInterstitial();
        removeDownloads();
        removeHistory();

        if (fragmentManager.a("Whatsapp") == null) {
            mainFragment.hideLastTab();
            mainFragment.pauseLastTab();

            b.k.a.a_2 transaction = (b.k.a.a_2) fragmentManager.a();
            // StatusListActivity is added here as a fragment under "Whatsapp", the same key that
            // onBackPressed and refreshNavigation check.
            transaction.a(R.id.main_content, new StatusListActivity(), "Whatsapp", 1);
            transaction.a();
        }
    }

    public void setBackListener(BackListener backListener) {
        // The listener lives on VDApp rather than on this activity. Passing null sends later back
        // presses on the plain browser to the exit dialog.
        VDApp.instance.setBackListener(backListener);
    }

    @Override
    public void onBackPressed() {
        // For a bottom-navigation overlay, the listener handles back, the tab resumes, and Home is
        // selected again in the bottom navigation.
        if (fragmentManager.a("Downloads") != null ||
                fragmentManager.a("History") != null ||
                fragmentManager.a("Whatsapp") != null) {
            VDApp.instance.getBackListener().handleBack();
            mainFragment.resumeLastTab();
            bottomNav.setSelectedItemId(R.id.navigation_home);
        } else if (fragmentManager.a("Settings") != null) {
            VDApp.instance.getBackListener().handleBack();
            mainFragment.resumeLastTab();
            bottomNav.setVisibility(View.VISIBLE);
        } else {
            // On the plain browser, a set listener takes the back press; with none, as after the
            // Home button clears it, the user is asked to confirm exit.
            if (VDApp.instance.getBackListener() != null) {
                VDApp.instance.getBackListener().handleBack();
            } else {
                new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?")
                        .setPositiveButton("YES", new ConfirmDialogListener(this))
                        .setNegativeButton("NO", new NoOpDialogListener(this)).create().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        c_4.c();

        // the upper 16 bits hold the pending fragment index plus one
        if (((requestCode >> 16) & 0xffff) != 0) {
            int index = ((requestCode >> 16) & 0xffff) - 1;
            String who = l.a(index);
            l.c(index);

            // A who with no fragment left gets nothing.
            if (who != null && c_4.a(who) != null) {
                // The fragment gets its own request code, the lower 16 bits.
                c_4.a(who).onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
        }

        // The delegate always gets the full, unsplit requestCode, whether or not a fragment was
        // also called.
        permissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both tasks start here and again in onResume, so a fresh launch runs each of them twice.
        startPrefetchTask();
        startRefreshTask();

        // requestWindowFeature has to come before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        this.dataUri = getIntent().getData();

        // A plain-text share replaces any intent data with the shared text parsed as a Uri. Every
        // other action or type keeps getData's value.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                this.dataUri = Uri.parse(intent.getStringExtra(Intent.EXTRA_TEXT));
            } else if (type.startsWith("image/")) {
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
        }

        this.fragmentManager = d();
        // When d().a("BM") returns a MainFragment, it is reused. Only when it returns null is a
        // new one committed under "BM" with container id 0.
        this.mainFragment = (MainFragment) d().a("BM");
        if (this.mainFragment == null) {
            this.mainFragment = new MainFragment();

            b.k.a.a_2 transaction = (b.k.a.a_2) this.fragmentManager.a();
            transaction.a(0, this.mainFragment, "BM", 1);
            transaction.a();
        }

        this.bottomNav = findViewById(R.id.nav_view);
        this.bottomNav.setOnNavigationItemSelectedListener(this.navListener);
        // A null tint list keeps each icon's own colours instead of tinting them.
        this.bottomNav.setItemIconTintList(null);

        toolbar = findViewById(R.id.toolbar);
        searchCancelButton = findViewById(R.id.btn_search_cancel);
        searchCancelButton.setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        searchBar.addTextChangedListener(new SearchTextWatcher(this));
        searchBar.setOnEditorActionListener(this);

        searchButton.setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);

        RecyclerView videoSitesRecyclerView = findViewById(R.id.rvVideoSitesList);
        // The site list lays out three items per row, with items supplied by HistoryAdapter.
        videoSitesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        videoSitesRecyclerView.setAdapter(new HistoryAdapter(this));

        this.adMode = getString(R.string.adMode);
        // The early return leaves interstitialHelper null in Facebook mode. showInterstitial tests
        // the same adMode, so it only touches the helper built here.
        if (this.adMode.equals("0")) {
            this.facebookAdHelper = new FacebookAdManager(this);
            return;
        }

        this.interstitialHelper = new AdMobManager(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                showToolbar();
                searchBar.getText().clear();
                MainFragment fragment = getMainFragment();
                if (fragment.tabs.size() > 0) {
                    // Each tab is dropped in its own committed transaction and then removed
                    // through the iterator, which keeps fragment.tabs in step without a
                    // ConcurrentModificationException.
                    Iterator<BrowserTab> iterator = fragment.tabs.iterator();

                    while (iterator.hasNext()) {
                        BrowserTab tab = iterator.next();
                        z transaction = fragment.t.a();
                        transaction.a(tab);
                        transaction.a();
                        iterator.remove();
                    }
                }
                // With the listener cleared, the next back press on the browser reaches the exit
                // dialog in onBackPressed.
                fragment.getHostActivity().setBackListener(null);
                break;

            case R.id.btn_search_cancel:
                searchBar.getText().clear();
                break;

            case R.id.btn_search:
                String query = searchBar.getText().toString();
                if (Patterns.WEB_URL.matcher(query).matches()) {
                    if (!query.startsWith("http")) {
                        query = "http://" + query;
                    }
                } else {
                    query = "https://google.com/search?q=" + Uri.encode(query);
                }

                getMainFragment().openUrlInNewTab(query);
                break;

            case R.id.btn_settings:
                showInterstitial();
                // Settings also hides the bottom navigation, which only onBackPressed's Settings
                // branch shows again.
                if (fragmentManager.a("Settings") == null) {
                    mainFragment.hideLastTab();
                    mainFragment.pauseLastTab();
                    bottomNav.setVisibility(View.GONE);

                    b.k.a.a_2 transaction = (b.k.a.a_2) fragmentManager.a();
                    transaction.a(R.id.main_content, new SettingsFragment(), "Settings", 1);
                    transaction.a();
                }
                break;
        }
    }

    public static ImageView getClearButton(MainActivity mainActivity) {
        return mainActivity.searchCancelButton;
    }

    /**
     * Reaches Activity.onBackPressed directly, skipping the overlay and listener branches of this
     * class's onBackPressed.
     */
    public static void performDefaultBack(MainActivity mainActivity) {
        mainActivity.superOnBackPressed();
    }

    public void setPermissionDelegate(b.h.a.b_2.a_2 delegate) {
        this.permissionDelegate = delegate;
    }

    public void showLastTab() {
        mainFragment.showLastTab();
    }

    /**
     * The remove methods are safe to call when nothing is attached; each does nothing then. The
     * show methods that call them count the interstitial once.
     */
    public final void removeHistory() {
        b.k.a.g historyFragment = fragmentManager.a("History");
        if (historyFragment != null) {
            z ft = fragmentManager.a();
            ft.a(historyFragment);
            ft.a();
        }
    }

    public final void removeDownloads() {
        b.k.a.g downloadFragment = fragmentManager.a("Downloads");
        if (downloadFragment != null) {
            z ft = fragmentManager.a();
            ft.a(downloadFragment);
            ft.a();
        }
    }

    public final void removeWhatsapp() {
        b.k.a.g whatsappFragment = fragmentManager.a("Whatsapp");
        if (whatsappFragment != null) {
            z ft = fragmentManager.a();
            ft.a(whatsappFragment);
            ft.a();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Go action opens a URL, built the same way as the search button's in
        // onClick, so the two must stay in step. Returning false in every case leaves the event
        // unconsumed, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            String query = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(query).matches()) {
                if (!query.startsWith("http")) {
                    query = "http://" + query;
                }
            } else {
                query = "https://google.com/search?q=" + Uri.encode(query);
            }
            getMainFragment().openUrlInNewTab(query);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume passes through showInterstitial, so in AdMob mode each resume raises
        // adCount toward the delay.
        showInterstitial();
        startPrefetchTask();
        startRefreshTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // dataUri is cleared once opened, so the URL opens on the first onStart only.
        if (this.dataUri != null) {
            mainFragment.openUrlInNewTab(this.dataUri.toString());
            this.dataUri = null;
        }

        // reset() runs on every start, after any pending URL has been opened.
        mainFragment.reset();
    }

    public MainFragment getMainFragment() {
        return this.mainFragment;
    }

    public void startPrefetchTask() {
        new ActivationCheckTask(this).execute();
    }

    public void startRefreshTask() {
        new RemoteConfigTask(this).execute();
    }

    /**
     * Kept on VDApp; onBackPressed calls handleBack for overlays and, on the plain browser,
     * whenever one is set.
     */
    public interface BackListener {
        void handleBack();
    }

    /**
     * Keeps the bottom navigation in step with the browser: Home is checked, without calling the
     * listener, while no overlay is attached.
     */
    public void refreshNavigation() {
        if (fragmentManager.a("Downloads") == null && fragmentManager.a("History") == null
                && fragmentManager.a("Whatsapp") == null) {
            bottomNav.getMenu().findItem(R.id.navigation_home).setChecked(true);
        }
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Gives performDefaultBack, a static method, a way to call Activity.onBackPressed, which it
     * cannot reach through super.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
