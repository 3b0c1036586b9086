/*
 * TextView that applies the bree_serif font from the app's assets in each constructor, after the
 * superclass has processed any XML attributes.
 */
package id.downloader.browser_video_downloader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Silences the lint warning about extending the plain TextView rather than its AppCompat
 * counterpart.
 */
@SuppressLint("AppCompatCustomView")
public class CustomText extends TextView {
    public CustomText(Context context) {
        super(context);
        setType(context);
    }
    public CustomText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }
    public CustomText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Runs once per instance; createFromAsset throws if the font asset cannot be found.
     */
    private void setType(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bree_serif.ttf");
        setTypeface(typeface);
    }
}
