/*
 * Turns detected gestures on a TouchImageView into actions. A double tap in NONE state starts a
 * ZoomAnimator that toggles between the minimum and maximum zoom. A fling cancels any running
 * FlingRunnable before starting a new one. A long press and a confirmed single tap are passed on
 * to the view's own long-click and click handling.
 */
package com.fc.euroscollection;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    GestureListener(TouchImageView _view) {
        super();
        view = _view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        // A double tap during a drag, pinch, fling or zoom animation is ignored and reported as
        // not consumed.
        if (view.state == ZoomState.NONE) {
            // The test is exact float equality: only a zoom exactly at minScale goes to maxScale,
            // and any other zoom, even one part way, goes back to minScale.
            float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimator doubleTap = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.setMyHandler(view, doubleTap);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // The old fling is stopped first, so two runnables never move the same matrix at once.
        if (view.fling != null) {
            view.fling.cancelFling();
        }
        view.fling = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        TouchImageView.setMyHandler(view, view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }


}
