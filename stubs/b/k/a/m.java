package b.k.a;

import android.app.FragmentManager;

/**
 * Stand-in for AndroidX FragmentManager (short name m) over the platform FragmentManager:
 * a(tag) finds a fragment, a() begins a transaction.
 */
public class m {
    public final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }

    public g a(String tag) {
        return (g) manager.findFragmentByTag(tag);
    }

    public z a() {
        return new a_2(manager.beginTransaction());
    }
}
