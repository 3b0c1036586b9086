package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX RecyclerView: a vertical LinearLayout that binds every item of its
 * adapter at once, in rows of the grid's span count, spaced by its item decorations. State is u;
 * an adapter's field a is its observer list, whose a() redraws the lists showing it.
 */
public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        bindAll();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a.lists.add(this);
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        bindAll();
    }

    @SuppressWarnings("unchecked")
    public void bindAll() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every position gets a new holder with view type 0. RecyclerView instead creates
            // holders only for visible items, recycles them and asks the adapter for each item's
            // view type.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.a(offsets, holder.itemView, this, new u());
            }
            LinearLayout.LayoutParams params = holder.itemView.getLayoutParams() instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) holder.itemView.getLayoutParams())
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (span > 1) {
                params.width = 0;
                params.weight = 1;
            }
            // Decoration offsets become extra margins here, while RecyclerView adds them as insets
            // when measuring and laying out each child.
            params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                    params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, params);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final Observers a = new Observers();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    /** The lists showing an adapter; a() redraws them on their thread. */
    public static class Observers {
        public final List<RecyclerView> lists = new ArrayList<>();

        public void a() {
            for (RecyclerView list : lists) {
                list.post(list::bindAll);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void a(Rect outRect, View view, RecyclerView parent, u state) {
        }
    }

    public static class LayoutManager {
    }

    /** State. */
    public static class u {
    }
}
