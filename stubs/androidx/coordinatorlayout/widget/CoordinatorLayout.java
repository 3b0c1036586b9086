/*
 * Children are placed by FrameLayout rules rather than CoordinatorLayout's anchoring and insets,
 * and behaviours are told of dependencies only from onLayout.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children may name a behaviour
 * (b_2) in app:layout_behavior, kept in their layout params (e); after each layout every
 * behaviour is told of the siblings it depends on.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            b_2 behavior = ((e) child.getLayoutParams()).a;
            for (int j = 0; behavior != null && j < getChildCount(); j++) {
                View dependency = getChildAt(j);
                if (dependency != child && behavior.layoutDependsOn(this, child, dependency)) {
                    behavior.b(this, child, dependency);
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        e params = (e) child.getLayoutParams();
        if (params.a == null && child instanceof AttachedBehavior) {
            params.a = ((AttachedBehavior) child).getBehavior();
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new e(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof e;
    }

    /** Layout params holding the child's behaviour in a. */
    public static class e extends FrameLayout.LayoutParams {
        public b_2 a;

        public e(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeName(i).equals("layout_behavior")) {
                    String name = attrs.getAttributeValue(i);
                    try {
                        // A layout_behavior name without any dot is used as is here, while
                        // AndroidX CoordinatorLayout prefixes its own widget package to such
                        // names.
                        a = (b_2) Class.forName(name.startsWith(".") ? context.getPackageName() + name : name)
                                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    } catch (ReflectiveOperationException ex) {
                        throw new RuntimeException("Could not inflate Behavior subclass " + name, ex);
                    }
                }
            }
        }
    }

    /** A view that brings its own behaviour. */
    public interface AttachedBehavior {
        b_2 getBehavior();
    }

    /** Behavior: b() is onDependentViewChanged. */
    public static class b_2<V extends View> {
        public b_2() {
        }

        public b_2(Context context, AttributeSet attrs) {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean b(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }
    }
}
