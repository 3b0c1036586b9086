package com.facebook.ads.internal;

import android.content.Context;

/** Plain stand-in for the Audience Network SDK itself: a(context) sets it up; b until then. */
public class ed {
    public boolean b = true;
    public Context context;

    public void a(Context context) {
        this.context = context.getApplicationContext();
        b = false;
    }
}
