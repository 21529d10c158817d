/*
 * Handles pinch zoom on a TouchImageView. onScaleBegin sets ZOOM state. Each onScale passes the
 * detector's relative factor and focus point to scaleImage. onScaleEnd returns to NONE and, if the
 * zoom went past either limit, starts a ZoomAnimator back to that limit, focused on the view's
 * centre.
 */
package com.fc.euroscollection;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ScaleListener(TouchImageView _view) {
        super();
        view = _view;
    }

    /**
     * onScale and onScaleBegin handle scaling image while fingers are down.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(ZoomState.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        super.onScaleEnd(scaleDetector);
        // NONE is set before the animator is built, and the animator's constructor then switches
        // the state to ANIMATE_ZOOM.
        view.setState(ZoomState.NONE);
        boolean animateToZoomBoundary = false;
        float currentZoom = view.currentZoom;
        // With maxScale 3 and a pinch ending at 3.4, the zoom animates back to 3. A zoom already
        // inside the limits stays where the pinch left it.
        if (view.currentZoom > view.maxScale) {
            currentZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minScale){
            currentZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // The focus is the view's centre, using integer halves, so a width of 1081 gives 540.
            ZoomAnimator scaleAnimation = new ZoomAnimator(view, currentZoom,
                    view.viewWidth /2, view.viewHeight /2, true);
            TouchImageView.setMyHandler(view, scaleAnimation);
        }
    }
}
