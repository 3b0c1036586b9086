/*
 * An Activity subclass holding a thumbnail bitmap, a format and a path.
 */
package app.whatsapp;

import android.app.Activity;
import android.graphics.Bitmap;

public class StatusPreview extends Activity {
    public Bitmap thumbnail;

    public String format;

    public String path;
}
