/*
 * Stand-in for the support library's view pager (stubs/). Each page of the adapter gets a frame of
 * its own, filled through the fragment manager; only the current page shows, and a horizontal
 * swipe moves to the next or previous one. A PagerTitleStrip child shows the current title.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.a.ao;
import android.support.v4.a.ar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends LinearLayout {
    private ao adapter;
    private final List<View> pages = new ArrayList<View>();
    private int current;
    private float downX, downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ao adapter) {
        this.adapter = adapter;
        ar transaction = adapter.manager.a();
        for (int i = 0; i < adapter.b(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            pages.add(page);
            transaction.a(page.getId(), adapter.a(i));
        }
        transaction.a();
        show(0);
    }

    private void show(int position) {
        if (position < 0 || position >= pages.size()) return;
        current = position;
        for (int i = 0; i < pages.size(); i++)
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof PagerTitleStrip)
                ((PagerTitleStrip) getChildAt(i)).setText(adapter.c(position));
    }

    private boolean isSwipe(MotionEvent e) {
        float dx = e.getX() - downX;
        return Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(dx) > Math.abs(e.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(e)) {
            show(e.getX() < downX ? current + 1 : current - 1);
        }
        return true;
    }
}
