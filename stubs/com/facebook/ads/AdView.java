package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Plain stand-in for the Audience Network SDK's banner: loading shows a placeholder banner. */
public class AdView extends TextView implements Ad {
    public final String placementId;
    public final AdSize size;
    public boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    /**
     * Loads at once with no network request or listener callback, unlike the SDK.
     */
    public void loadAd() {
        loaded = true;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }
}
