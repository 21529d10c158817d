/*
 * Stand-in for the support library's action bar (stubs/): hands on to the framework's.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void c(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled */
    public void d(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** setIcon */
    public void a(int resId) {
        bar.setIcon(resId);
    }
}
