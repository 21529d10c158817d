/*
 * Routes every touch on a TouchImageView to its scale and gesture detectors, then handles
 * one-finger dragging itself. Dragging runs only in NONE, DRAG or FLING state. A down event
 * records the point, cancels any fling and enters DRAG. A move translates the matrix by the
 * clamped change since the last point. An up event returns to NONE. The matrix is applied on every
 * event, and every event is consumed.
 */
package com.fc.euroscollection;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final TouchImageView view;
    private PointF lastPoint;

    TouchListener(TouchImageView _view) {
        view = _view;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The detectors run first so that a pinch can switch the state to ZOOM before the drag
        // check, which keeps a pinch's moves from also panning.
        view.scaleDetector.onTouchEvent(e);
        view.gestureDetector.onTouchEvent(e);
        PointF rawPoint = new PointF(e.getX(), e.getY());
        if (view.state == ZoomState.NONE || view.state == ZoomState.DRAG || view.state == ZoomState.FLING) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(rawPoint);
                    // lastTouch is a static point on TouchImageView, so it is shared by every
                    // instance.
                    TouchImageView.lastTouch.set(rawPoint);
                    if (view.fling != null) {
                        view.fling.cancelFling();
                    }
                    view.setState(ZoomState.DRAG);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (view.state == ZoomState.DRAG) {
                        // The change is measured from the last handled point, so x going from 100
                        // to 112 gives 12. getFixDragTrans then limits it for the view and image
                        // size on each axis.
                        float deltaX = rawPoint.x - lastPoint.x;
                        float deltaY = rawPoint.y - lastPoint.y;
                        float fixTransX = view.getFixDragTrans(deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = view.getFixDragTrans(deltaY, view.viewHeight,
                                view.getImageHeight());
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTrans();
                        // The last point is updated only after the translation, so the next move
                        // measures from where this one ended.
                        lastPoint.set(rawPoint.x, rawPoint.y);
                        TouchImageView.lastTouch.set(rawPoint.x, rawPoint.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(ZoomState.NONE);
                    break;
                default:
                    break;
            }
        }
        view.setImageMatrix(view.matrix);

        // Returning true claims the whole touch stream, including events ignored in the ZOOM and
        // ANIMATE_ZOOM states.
        return true;
    }

}
