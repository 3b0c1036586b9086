package b.q.a;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for AndroidX DividerItemDecoration (short name l): spaces nothing by itself. */
public class l extends RecyclerView.ItemDecoration {
    public final int orientation;

    public l(Context context, int orientation) {
        // Draws and offsets nothing; the real one offsets items by the divider size.
        this.orientation = orientation;
    }
}
