package id.downloader.browser_video_downloader;

import static id.downloader.browser_video_downloader.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import app.whatsapp.StatusListActivity;
import id.downloader.browser_video_downloader.whatsapp_feature.WhatsappStatusView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    static MainActivity openStatuses(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        MainActivity activity = main();
        ViewGroup grid = activity.findViewById(R.id.rvVideoSitesList);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(2).performClick();
        idle();
        return activity;
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void statusesAreListedOldestFirstOpenedAndShared() throws Exception {
        File folder = StatusListActivity.getStatusFolder();
        folder.mkdirs();
        File video = new File(folder, "b.mp4");
        Files.write(video.toPath(), new byte[10]);
        File image = new File(folder, "a.jpg");
        Files.write(image.toPath(), new byte[10]);
        video.setLastModified(2000000000000L);
        image.setLastModified(1000000000000L);
        MainActivity activity = openStatuses(true);
        ViewGroup list = activity.findViewById(R.id.list);
        ViewGroup first = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        ViewGroup second = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertEquals(".jpg", ((TextView) first.findViewById(R.id.itemTitle)).getText().toString());
        assertEquals(".mp4", ((TextView) second.findViewById(R.id.itemTitle)).getText().toString());

        second.findViewById(R.id.firstAction).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        WhatsappStatusView player = Robolectric.buildActivity(WhatsappStatusView.class, open).setup().get();
        ShadowVideoView shown = shadowOf((VideoView) player.findViewById(R.id.vv_video));
        assertEquals(video.getAbsolutePath(), shown.getVideoPath());
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());

        second.findViewById(R.id.secondAction).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(video.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        activity.onBackPressed();
        assertNull(activity.fragmentManager.a("Whatsapp"));
    }

    @Test
    public void noStatusShowsAMessage() {
        openStatuses(true);
        assertTrue(dialogMessage().startsWith("No status found"));
    }

    @Test
    public void permissionRationaleDenialAndDenialForGood() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packages).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainActivity activity = openStatuses(false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogMessage().startsWith("Storage permission denied:"));
        shadowOf(packages).setShouldShowRequestPermissionRationale(STORAGE, false);
        activity.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogMessage().startsWith("Storage permission denied for good"));
    }
}
