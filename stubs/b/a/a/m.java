package b.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.util.SparseArray;

/**
 * Stand-in for AndroidX AppCompatActivity (short name m), built on the platform Activity and its
 * platform fragment manager.
 */
public class m extends Activity {
    public final FragmentHost c_4 = new FragmentHost();
    public final PendingResults l = new PendingResults();
    public b.k.a.m fragments;

    public b.k.a.m d() {
        if (fragments == null) {
            fragments = new b.k.a.m(getFragmentManager());
        }
        return fragments;
    }

    /** The activity's fragment host: c() notes the state as not saved, a(who) finds a fragment. */
    public class FragmentHost {
        public void c() {
            getFragmentManager().executePendingTransactions();
        }

        public Fragment a(String who) {
            return getFragmentManager().findFragmentByTag(who);
        }
    }

    /** Fragments waiting for a result, by request index: a(index) gets one, c(index) removes it. */
    public static class PendingResults extends SparseArray<String> {
        public String a(int index) {
            return get(index);
        }

        public void c(int index) {
            remove(index);
        }
    }
}
