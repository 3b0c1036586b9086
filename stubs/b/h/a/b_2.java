package b.h.a;

import android.app.Activity;

/** Stand-in for AndroidX ActivityCompat (short name b_2), on the platform Activity. */
public class b_2 {
    public static boolean a(Activity activity, String permission) {
        // Calls the platform directly, with no pre-23 fallback as ActivityCompat has.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** OnRequestPermissionsResultCallback. */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
