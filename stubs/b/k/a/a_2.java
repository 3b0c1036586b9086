package b.k.a;

import android.app.FragmentTransaction;

/**
 * Stand-in for AndroidX BackStackRecord (short name a_2): a(id, fragment, tag, 1) adds a fragment,
 * into the view of that id, or without a view for id 0.
 */
public class a_2 extends z {
    public a_2(FragmentTransaction transaction) {
        super(transaction);
    }

    public void a(int containerId, g fragment, String tag, int op) {
        // The op argument is ignored and every call adds, unlike BackStackRecord.
        transaction.add(containerId, fragment, tag);
    }
}
