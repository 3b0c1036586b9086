/*
 * Robolectric tests of the WhatsApp status screen, reached from entry index 5 of the main screen's
 * site list. They cover ordering by last-modified time, playing a video in WhatsappStatusView,
 * sharing through a chooser, the empty-folder message, and the storage-permission flow. That flow
 * includes a rationale dialog and two kinds of denial. openStatuses grants READ_EXTERNAL_STORAGE,
 * when asked, before main() creates the activity.
 */
package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import app.whatsapp.StatusListActivity;
import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Clicks entry 5 of rvVideoSitesList and idles so the status screen is shown before the caller
     * asserts.
     */
    static MainActivity openStatuses(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        MainActivity activity = main();
        item(activity, R.id.rvVideoSitesList, 5).performClick();
        idle();
        return activity;
    }

    @Test
    public void statusesAreListedOldestFirstOpenedAndShared() throws Exception {
        File folder = StatusListActivity.getStatusFolder();
        folder.mkdirs();
        File video = new File(folder, "b.mp4");
        Files.write(video.toPath(), new byte[10]);
        File image = new File(folder, "a.jpg");
        Files.write(image.toPath(), new byte[10]);
        // The jpg gets the older time, so it must be listed first. Titles show only the file
        // extension.
        video.setLastModified(2000000000000L);
        image.setLastModified(1000000000000L);
        MainActivity activity = openStatuses(true);
        View second = item(activity, R.id.list, 1);
        assertEquals(".jpg", text(item(activity, R.id.list, 0), R.id.itemTitle));
        assertEquals(".mp4", text(second, R.id.itemTitle));

        second.findViewById(R.id.firstAction).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Building the activity from the started intent lets the test check that the VideoView got
        // the file's path and was started.
        WhatsappStatusView player = Robolectric.buildActivity(WhatsappStatusView.class, open).setup().get();
        ShadowVideoView shown = shadowOf((VideoView) player.findViewById(R.id.vv_video));
        assertEquals(video.getAbsolutePath(), shown.getVideoPath());
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());

        second.findViewById(R.id.secondAction).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. The string form of its stream
        // extra equals the plain absolute path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(video.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("*/*", send.getType());

        // After a back press, no fragment is found under the tag "Whatsapp".
        activity.onBackPressed();
        assertNull(activity.fragmentManager.a("Whatsapp"));
    }

    @Test
    public void noStatusShowsAMessage() {
        openStatuses(true);
        // With nothing in the status folder, a dialog whose message begins "No status found" is
        // shown.
        assertTrue(dialogMessage().startsWith("No status found"));
    }

    @Test
    public void permissionRationaleDenialAndDenialForGood() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // While a rationale is due, nothing is requested until the dialog's positive button is
        // pressed.
        shadowOf(packages).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainActivity activity = openStatuses(false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A denial while a rationale is still due gives the "denied:" message. Once the rationale
        // flag is false, the same result gives "denied for good".
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogMessage().startsWith("Storage permission denied:"));
        shadowOf(packages).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogMessage().startsWith("Storage permission denied for good"));
    }
}
