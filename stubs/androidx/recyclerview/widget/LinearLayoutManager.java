package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX LinearLayoutManager: one item a row. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Ignores the context and lays out nothing, unlike AndroidX.
     */
    public LinearLayoutManager(Context context) {
    }
}
