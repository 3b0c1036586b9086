package b.a.e;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for AppCompatButton (short name l): the platform Button. */
public class l extends Button {
    public l(Context context) {
        super(context);
    }

    public l(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
