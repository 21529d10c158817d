/*
 * Stand-in for the support library's pager title strip (stubs/): a text view inside a ViewPager
 * that shows the current page's title.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PagerTitleStrip extends TextView {

    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setTextSize */
    public void a(int unit, float size) {
        setTextSize(unit, size);
    }
}
