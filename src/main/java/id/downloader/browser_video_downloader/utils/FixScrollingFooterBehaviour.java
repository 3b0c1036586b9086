package id.downloader.browser_video_downloader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.h.h.t;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehaviour extends AppBarLayout.ScrollingViewBehavior {
    public AppBarLayout appBarLayout;

    public FixScrollingFooterBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollingFooterBehaviour() {
        super();
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        // Only the first dependency is cached. Later calls use that AppBarLayout for padding even
        // if another dependency is passed.
        if (appBarLayout == null)
            appBarLayout = (AppBarLayout) dependency;

        CoordinatorLayout.b_2 behavior = ((CoordinatorLayout.e) dependency
                .getLayoutParams()).a;

        // Offset the scrolling view so that it moves together with the AppBar
        if (behavior instanceof AppBarLayout.BaseBehavior) {
            AppBarLayout.BaseBehavior appBarBehavior = (AppBarLayout.BaseBehavior) behavior;
            int topAndBottomOffset = appBarBehavior.k + (dependency.getBottom() - child.getTop());
            t.e(child, d() + topAndBottomOffset - a(dependency));
        }
        // Update the lifted state of the AppBar from the child's scroll position
        if (dependency instanceof AppBarLayout) {
            // This local shadows the cached field, so the lifted-state update always uses the
            // current dependency.
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            if (appBarLayout.c()) {
                appBarLayout.a(child.getScrollY() > 0);
            }
        }

            // Bottom padding needed for the part of the AppBar that is still visible
        int height = appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
        final boolean needsPadding = height != child.getPaddingBottom();

        // If it changed, apply the new bottom padding to the child
        if (needsPadding) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), height);
            child.requestLayout();
        }

        // Returning true reports that the child changed, which happens only when the padding was
        // updated.
        return needsPadding;
    }
}
