/*
 * Stand-in for the support library's fragment transaction (stubs/): hands on to the framework's,
 * running its operations one by one in the order given, as the support library does (so a detach
 * then an attach rebuilds the fragment's view).
 */
package android.support.v4.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class ar {
    final FragmentTransaction transaction;

    ar(FragmentTransaction transaction) {
        this.transaction = transaction;
        transaction.setReorderingAllowed(false);
    }

    /** add */
    public ar a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** detach */
    public ar a(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** attach */
    public ar b(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
