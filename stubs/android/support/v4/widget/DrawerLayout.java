/*
 * Stand-in for the support library's drawer layout (stubs/): the first child is the content, the
 * second the drawer, hidden until opened.
 */
package android.support.v4.widget;

import android.content.Context;
import android.support.v4.a.a_2;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private a_2 listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        return getChildAt(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void setDrawerListener(a_2 listener) {
        this.listener = listener;
    }

    /** openDrawer */
    public void d(int gravity) {
        drawer().setVisibility(VISIBLE);
        if (listener != null) listener.a(drawer());
    }

    /** closeDrawers */
    public void b() {
        drawer().setVisibility(GONE);
        if (listener != null) listener.b(drawer());
    }

    /** isDrawerOpen */
    public boolean f(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }
}
