/*
 * Stand-in for the support library's action bar activity (stubs/), on the framework's action bar.
 */
package android.support.v7.a;

public class e extends android.support.v4.a.ab {

    /** getSupportActionBar */
    public a h() {
        return new a(getActionBar());
    }
}
