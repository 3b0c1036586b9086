package c.b.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Plain stand-in for the Mobile Ads SDK's AdView (short name e_2): a(request) shows a placeholder banner. */
public class e_2 extends TextView {
    public d_2 size;
    public String unitId;
    public c_2 request;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
        this.size = size;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 request) {
        this.request = request;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        // setAdSize must come first, or this throws.
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }
}
