/*
 * Stand-in for the support library's fragment under its shrunk name (stubs/).
 */
package android.support.v4.a;

import android.content.Context;
import android.os.Bundle;

public class y extends android.support.v4.app.Fragment {

    /** instantiate */
    public static y a(Context context, String name, Bundle args) {
        return (y) instantiate(context, name, args);
    }
}
