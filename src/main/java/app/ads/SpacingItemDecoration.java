/*
 * Overrides a of l to set outRect's top and bottom to 4sp converted to pixels with the app
 * context's display metrics, rounded up.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.q.a.l;

public class SpacingItemDecoration extends l {
    public final Context appContext;

    public SpacingItemDecoration(Context context, int spanCount, Context appContext) {
        super(context, spanCount);

        this.appContext = appContext;
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.u state) {
        // For example, with a scaled density of 2.625, 4sp is 10.5px and rounds up to 11. Left and
        // right are left unset here.
        outRect.top = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4.0F,
                appContext.getResources().getDisplayMetrics()));
        outRect.bottom = outRect.top;
    }
}
