/*
 * Animates a TouchImageView to a target zoom over 500 ms. The constructor enters ANIMATE_ZOOM and
 * converts the touch focus to bitmap coordinates. It records where that bitmap point sits on
 * screen and uses the view's centre as the end point. Each run takes eased progress, scales by the
 * ratio from the current zoom to the interpolated zoom, moves the focus point along the line
 * toward the centre, fixes the translation and applies the matrix. It passes itself back to
 * setMyHandler until progress reaches 1, then returns the state to NONE.
 */
package com.fc.euroscollection;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {
    final TouchImageView view;
    private final long startTime;
    private final float startZoom;
    private final float endZoom;
    private final boolean stretchToFit;
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private final PointF startPoint;
    private final PointF endPoint;
    private float focusX;
    private float focusY;

    ZoomAnimator(TouchImageView _view, float endZoom, float focusX, float focusY, boolean stretchToFit) {
        view = _view;
        view.setState(ZoomState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startZoom = view.currentZoom;
        this.endZoom = endZoom;
        this.stretchToFit = stretchToFit;
        PointF viewportFocus = TouchImageView.transformCoordTouchToBitmap(view, focusX, focusY, false);
        this.focusX = viewportFocus.x;
        this.focusY = viewportFocus.y;
        startPoint = view.transformCoordBitmapToTouch(this.focusX, this.focusY);
        endPoint = new PointF(view.viewWidth/2, view.viewHeight/2);
    }

    private float interpolate() {
        float t = 1f;
        // Progress is the time elapsed over 500 ms, capped at 1, so 250 ms gives 0.5. The
        // accelerate-decelerate curve also maps 0.5 to 0.5 but moves more slowly near 0 and near
        // 1.
        t = Math.min(t, (System.currentTimeMillis() - startTime) / 500.0F);
        return interpolator.getInterpolation(t);
    }

    private void translateImageToCenterTouchPosition(float t) {
        // The target point moves in a straight line with the eased t, so at t = 1 the chosen
        // bitmap point sits exactly at the view's centre.
        float targetX = startPoint.x + t * (endPoint.x - startPoint.x);
        float targetY = startPoint.y + t * (endPoint.y - startPoint.y);
        PointF curr = view.transformCoordBitmapToTouch(focusX, focusY);
        view.matrix.postTranslate(targetX - curr.x, targetY - curr.y);
    }

    private float interpolateScale(float t) {
        // scaleImage takes a relative factor, so the interpolated zoom is divided by the current
        // one. With a start of 1, an end of 3, t = 0.5 and a current zoom of 1.6, the target is 2
        // and the factor is 1.25.
        float currZoom = startZoom + t * (endZoom- startZoom);
        currZoom = currZoom / view.currentZoom;
        return currZoom;
    }

    @Override
    public void run() {
        float t = interpolate();
        float deltaScale = interpolateScale(t);
        view.scaleImage(deltaScale, focusX, focusY, stretchToFit);
        translateImageToCenterTouchPosition(t);
        view.fixScaleTrans();
        view.setImageMatrix(view.matrix);

        // Progress depends on the clock and not on a frame count, so the last run always lands on
        // t = 1 however unevenly the frames arrive.
        if (t < 1f) {
            TouchImageView.setMyHandler(view, this);
        } else {
            view.setState(ZoomState.NONE);
        }

    }
}
