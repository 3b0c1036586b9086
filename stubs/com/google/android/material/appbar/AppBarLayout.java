package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for Material's AppBarLayout: a vertical LinearLayout whose leading children marked
 * app:layout_scrollFlags="scroll" make its scroll range. c() is isLiftOnScroll, a(lifted) sets the
 * lifted state.
 */
public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {
    public boolean liftOnScroll;
    public boolean lifted;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only child heights are summed here, unlike Material, which also adds each child's
            // vertical margins and subtracts the minimum height of exitUntilCollapsed children.
            if (!(child.getLayoutParams() instanceof ScrollParams) || (((ScrollParams) child.getLayoutParams()).flags & 1) == 0) {
                break;
            }
            range += child.getHeight();
        }
        return range;
    }

    @Override
    public CoordinatorLayout.b_2 getBehavior() {
        return new BaseBehavior();
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScrollParams(getContext(), attrs);
    }

    public boolean c() {
        return liftOnScroll;
    }

    public boolean a(boolean lifted) {
        boolean changed = this.lifted != lifted;
        this.lifted = lifted;
        return changed;
    }

    /** Layout params with the child's app:layout_scrollFlags. */
    public static class ScrollParams extends LinearLayout.LayoutParams {
        public int flags;

        public ScrollParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeName(i).equals("layout_scrollFlags")) {
                    flags = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
    }

    /** The app bar's own behaviour; k is its offset delta. */
    public static class BaseBehavior extends CoordinatorLayout.b_2<AppBarLayout> {
        public int k;
    }

    /**
     * The content's behaviour: lays the scrolling view under the app bar. d() is the vertical
     * layout gap and a(header) the overlap in pixels, both none here.
     */
    public static class ScrollingViewBehavior extends CoordinatorLayout.b_2<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        public int d() {
            return 0;
        }

        public int a(View header) {
            return 0;
        }
    }
}
