/*
 * Button subclass whose every constructor runs the superclass setup and then replaces the
 * background with the app's button drawable, so a background set in layout XML is overridden.
 */
package id.downloader.browser_video_downloader.utils;

import android.content.Context;
import android.util.AttributeSet;

import b.a.a_2;
import b.a.e.l;

import id.downloader.browser_video_downloader.R;

public class CustomButton extends l {
    public CustomButton(Context context) {
        super(context);
        setBackgroundResource(R.drawable.button);
    }
    public CustomButton(Context context, AttributeSet attrs) {
        // Passes the theme's button style attribute as the default style for XML-inflated
        // instances.
        super(context, attrs, a_2.buttonStyle);
        setBackgroundResource(R.drawable.button);
    }
    public CustomButton(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.button);
    }
}
