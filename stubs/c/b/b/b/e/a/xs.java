package c.b.b.b.e.a;

import android.content.Context;

/** Plain stand-in for the Mobile Ads SDK's entry point (short name xs): a(context, appId, listener) sets it up. */
public class xs {
    public static final xs instance = new xs();
    public String appId;

    public static xs a() {
        return instance;
    }

    public void a(Context context, String appId, Object listener) {
        this.appId = appId;
    }
}
