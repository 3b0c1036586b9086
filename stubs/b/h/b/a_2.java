package b.h.b;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat (short name a_2), on the platform Context. */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
