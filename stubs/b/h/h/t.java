package b.h.h;

import android.view.View;

/** Stand-in for AndroidX ViewCompat (short name t), on the platform View. */
public class t {
    public static void e(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }
}
