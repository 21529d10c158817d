/*
 * Moves a zoomed TouchImageView's matrix through a fling. The constructor puts the view in FLING
 * state, reads the current translation from the matrix, and sets scroller bounds that let an axis
 * move only while the image is larger than the view on that axis. Each run applies the scroller's
 * step as a relative translation, clamps it with fixTrans, sets the matrix, and passes itself back
 * to setMyHandler until computeScrollOffset returns false. cancelFling stops the scroller and
 * returns the state to NONE.
 */
package com.fc.euroscollection;

import android.graphics.Matrix;
import android.widget.Scroller;

class FlingRunnable implements Runnable {
    final TouchImageView view;
    Scroller scroller;
    int lastX;
    int lastY;

    FlingRunnable(TouchImageView _view, int velocityX, int velocityY) {
        view = _view;
        view.setState(ZoomState.FLING);
        scroller = new Scroller(view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // An 800-wide image in a 500-wide view gives minX = -300 and maxX = 0, so the image can
        // slide until its right edge meets the view's edge. An image that fits gets min = max =
        // start, which freezes that axis.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        lastX = startX;
        lastY = startY;
    }

    /**
     * After run has seen the fling finish, scroller is null, so a late cancel leaves the view's
     * state untouched.
     */
    public void cancelFling() {
        if (scroller != null) {
            view.setState(ZoomState.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // postTranslate is relative, so only the change since the last step is applied. If
            // lastX is -100 and the current X is -130, the image moves by -30.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTrans();
            view.setImageMatrix(view.matrix);
            // Handing itself back to setMyHandler is the same call that started the fling, and it
            // keeps the steps coming.
            TouchImageView.setMyHandler(view, this);
        }
    }
}
