package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX GridLayoutManager: spanCount items a row. */
public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Lays out nothing itself, unlike AndroidX; the stub RecyclerView reads spanCount.
        this.spanCount = spanCount;
    }
}
