/*
 * Robolectric tests of the launch path and the home screen. The splash hands over to MainActivity
 * after two seconds of looper time, and the home layout shows its fixed controls. Permission
 * results are routed to fragments by the bits of the request code. The layout helpers pad the
 * content under the toolbar and style the controls.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.whatsapp.StatusListActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    @Test
    public void splashOpensMainAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the main looper by two seconds lets the splash's posted work run; it must
        // start MainActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeScreenShowsToolbarSitesNavigationAndBanner() {
        MainActivity activity = main();
        for (int id : new int[]{R.id.toolbar, R.id.btn_home, R.id.et_search_bar, R.id.btn_search, R.id.btn_settings, R.id.nav_view}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.btn_search_cancel).getVisibility());
        // The first row of the site grid holds three items, so the item helper finds item 5 as
        // index 2 of the second row.
        assertEquals(3, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvVideoSitesList)).getChildAt(0)).getChildCount());
        assertEquals("Whatsapp", ((TextView) item(activity, R.id.rvVideoSitesList, 5)).getText().toString());
        assertEquals(3, activity.bottomNav.getMenu().size());
        // At start the banner container holds only one view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.main_banner_container)).getChildCount());
    }

    @Test
    public void permissionResultReachesTheDelegateWithFragmentIndexBits() throws Exception {
        File folder = StatusListActivity.getStatusFolder();
        folder.mkdirs();
        // A ten-byte a.jpg in the status folder gives the Whatsapp list one entry to show once
        // access is granted.
        Files.write(new File(folder, "a.jpg").toPath(), new byte[10]);
        MainActivity activity = main();
        activity.showWhatsapp();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.l.put(2, "Whatsapp");
        // Worked example: 0x00030001 pairs with the entry put under key 2, and 0x00010005 with key
        // 0, where Asker receives 5. So the low 16 bits are the code passed on and the high bits
        // pick the entry, which is then cleared.
        activity.onRequestPermissionsResult(0x00030001, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(activity.l.a(2));
        idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.list)).getChildCount());

        Asker asker = new Asker();
        activity.getFragmentManager().beginTransaction().add(asker, "Asker").commitNow();
        activity.l.put(0, "Asker");
        activity.onRequestPermissionsResult(0x00010005, new String[0], new int[0]);
        assertEquals(5, asker.code);
    }

    /**
     * Records the request code it receives so that the routing can be asserted.
     */
    public static class Asker extends android.app.Fragment {
        int code;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            code = requestCode;
        }
    }

    @Test
    public void layoutHelpersPadTheContentAndStyleButtonsAndText() {
        MainActivity activity = main();
        View toolbar = activity.findViewById(R.id.toolbar);
        // The view two levels above home_content is the padded one: its top meets the toolbar's
        // bottom and its bottom padding equals the toolbar's height.
        View content = (View) activity.findViewById(R.id.home_content).getParent().getParent();
        assertTrue(toolbar.getHeight() > 0);
        assertEquals(toolbar.getBottom(), content.getTop());
        assertEquals(toolbar.getHeight(), content.getPaddingBottom());
        assertEquals(R.drawable.button, shadowOf(activity.findViewById(R.id.btn_home).getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.btn_settings).performClick();
        // Text on the settings screen uses a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.rateApp)).getTypeface());
    }
}
