package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import b.h.a.b_2;
import b.h.b.a_2;

import id.downloader.browser_video_downloader.MainActivity;

/**
 * Abstract class to request permissions easily handling them in all the states.
 * <p/>
 * requestPermissions checks the permission first: if it is already granted,
 * onPermissionsGranted is invoked; if a rationale should be shown, showRationale
 * is called; otherwise the system request is made through requestSystemPermissions.
 * <p/>
 * The result is delivered to onRequestPermissionsResult.
 * If the user has rejected the permission with "Don't ask again" selected,
 * the result will be onPermissionDeniedPermanently.
 * If the user has simply rejected the permission, onPermissionDenied will be called.
 * Otherwise, if the user accepted the permission, onPermissionsGranted will be invoked.
 */
public abstract class PermissionRequester implements b_2.a_2 {
    /**
     * Registers itself with the MainActivity at construction, so the activity must be a
     * MainActivity and must forward permission results here.
     */
    public Activity activity;
    public boolean allGranted;
    public String[] permissions;
    public int requestCode;

    // Use this method whenever you want to request a permission.
    public void requestPermissions(String permissionId, int permissionRequestCode) {
        permissions = new String[]{permissionId};
        requestCode = permissionRequestCode;
        for (String permission : permissions) {
            // A granted permission sets allGranted and moves on; with one entry the loop ends and
            // onPermissionsGranted runs below.
            if (a_2.a(activity, permission) == PackageManager.PERMISSION_GRANTED){
                allGranted=true;
                continue;
            }
            allGranted = false;
            // When a rationale is due, the method returns without requesting; the subclass must
            // call requestSystemPermissions itself after showing it.
            if (b_2.a(activity, permission)) {
                showRationale();
                return;
            }
            requestSystemPermissions();
            return;
        }

        // Reached only when every permission was already granted, because the other paths return
        // early.
        if (allGranted) {
            onPermissionsGranted();
        }
    }

    public PermissionRequester(Activity activity) {
        this.activity = activity;
        ((MainActivity) this.activity).setPermissionDelegate(this);
    }

    public abstract void onPermissionDenied();

    public abstract void onPermissionsGranted();

    public abstract void onPermissionDeniedPermanently();

    public void requestSystemPermissions() {
        b_2.a(activity, permissions, requestCode);
    }

    public abstract void showRationale();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array, as when a request is cancelled, leaves allGranted at its
        // previous value.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                allGranted = true;
                continue;
            }
            // A denial with no rationale due is treated as "Don't ask again" and counts as
            // permanent.
            if (!b_2.a(activity, permission)) {
                allGranted = false;
                onPermissionDeniedPermanently();
                // Stops at the first denial, so only one denied callback fires per result.
                break;
            }
            allGranted = false;
            onPermissionDenied();
            break;
        }
        if (allGranted) {
            onPermissionsGranted();
        }
    }
}
