package b.k.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for AndroidX FragmentTransaction (short name z) over the platform one: a(g) removes a
 * fragment, a() commits at once.
 */
public class z {
    public final FragmentTransaction transaction;

    public z(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public z a(g fragment) {
        transaction.remove(fragment);
        return this;
    }

    public void a() {
        transaction.commitNow();
    }
}
