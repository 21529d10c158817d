/*
 * Stand-in for the support library's fragment pager adapter (stubs/): ViewPager asks it for
 * the pages, their count and their titles.
 */
package android.support.v4.a;

public abstract class ao {
    public final ag manager;

    public ao(ag manager) {
        this.manager = manager;
    }

    /** getItem */
    public abstract y a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence c(int position) {
        return null;
    }
}
