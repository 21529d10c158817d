/*
 * Stand-in for the support library's fragment activity (stubs/), on the framework's fragments.
 */
package android.support.v4.a;

import android.app.Activity;

public class ab extends Activity {

    /** getSupportFragmentManager */
    public ag g() {
        return new ag(getFragmentManager());
    }
}
