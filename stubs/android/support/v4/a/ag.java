/*
 * Stand-in for the support library's fragment manager (stubs/): hands on to the framework's.
 */
package android.support.v4.a;

import android.app.FragmentManager;

public class ag {
    final FragmentManager manager;

    public ag(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public ar a() {
        return new ar(manager.beginTransaction());
    }
}
