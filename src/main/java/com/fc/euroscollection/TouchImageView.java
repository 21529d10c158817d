/*
 * A single Matrix decides where the bitmap is drawn, and currentZoom and baseScale mirror its
 * scale so the displayed size can be computed without reading the matrix. Fitting runs from
 * onSizeChanged and from setImageBitmap, and it has an effect only once both a drawable and a
 * non-zero view size exist. The gesture listeners get this view at construction. They drive
 * scaleImage, the clamp methods and the two coordinate mappings, and scaleImage always finishes
 * with a clamp.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The map's zoomable image. The image is first fitted to the view; matrix then maps bitmap pixels
 * to view coordinates. Pinch and double tap zoom between minScale and maxScale, drag and fling move
 * the zoomed image inside the view, and a tap reaches the click listener with the touched point in
 * lastTouch.
 */
public class TouchImageView extends ImageView {

    /** Last point touched, in view coordinates. */
    static PointF lastTouch = new PointF();

    Context context;
    Matrix matrix = new Matrix();
    /**
     * A scratch buffer for getValues and setValues, read and written through Matrix.MTRANS_X and
     * Matrix.MTRANS_Y.
     */
    float[] matrixValues = new float[9];
    ZoomState state;
    FlingRunnable fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    int viewWidth, viewHeight;
    /**
     * The zoom is relative to the fitted size: 1 means fitted, and the true matrix scale is
     * baseScale * currentZoom.
     */
    float currentZoom = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    private float baseScale = 1f;
    /**
     * Both stay 0 until the first successful fit, so the first bitmap always differs from them and
     * is fitted.
     */
    private int imageWidth, imageHeight;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        // MATRIX scale type draws through the image matrix instead of the view's own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setState(ZoomState.NONE);
        setClickable(true);
        setOnTouchListener(new TouchListener(this));
    }

    static void setMyHandler(TouchImageView view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    void setState(ZoomState state) {
        this.state = state;
    }

    public void setMaxZoom(float max) {
        maxScale = max;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap of the same size, such as the recoloured map, keeps the current zoom.
        if (bm != null && (bm.getWidth() != imageWidth || bm.getHeight() != imageHeight)) fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Every size change refits, which resets the zoom to 1.
        fitImageToView();
    }

    /** Centres the whole image in the view at zoom 1. */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // If there is no drawable yet, or no layout yet, the previous matrix and sizes are left as
        // they are.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || viewWidth == 0 || viewHeight == 0) return;
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        // The smaller ratio fits both axes. For example, view 1080x1920 and image 2000x1000 give
        // min(0.54, 1.92) = 0.54: the image shows at 1080x540, shifted down (1920 - 540) / 2 =
        // 690.
        baseScale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        currentZoom = 1f;
        matrix.setScale(baseScale, baseScale);
        matrix.postTranslate((viewWidth - imageWidth * baseScale) / 2, (viewHeight - imageHeight * baseScale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * This matches the matrix only while every scale change goes through scaleImage or
     * fitImageToView.
     */
    float getImageWidth() {
        return imageWidth * baseScale * currentZoom;
    }

    float getImageHeight() {
        return imageHeight * baseScale * currentZoom;
    }

    /**
     * Zooms by deltaScale about the focus, within the scale bounds, or a quarter beyond them while
     * fingers are down (stretchImageToSuper); ScaleListener then animates back to the bound.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = stretchImageToSuper ? minScale * .75f : minScale;
        float upper = stretchImageToSuper ? maxScale * 1.25f : maxScale;
        float origZoom = currentZoom;
        // For example, zoom 2.8 times delta 1.2 is 3.36, which is clamped to 3 when not
        // stretching.
        currentZoom = (float) Math.max(lower, Math.min(upper, currentZoom * deltaScale));
        // The factor actually applied after the clamp, here 3 / 2.8 ≈ 1.071, keeps the matrix
        // scale equal to baseScale * currentZoom.
        float factor = currentZoom / origZoom;
        matrix.postScale(factor, factor, focusX, focusY);
        fixScaleTrans();
    }

    /** A drag moves the image only along an axis where it is larger than the view. */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        // For example, an image 900 wide in a 1080 view ignores horizontal drags.
        return contentSize <= viewSize ? 0 : delta;
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        // For example, view 1080 and content 1500 allow translations from -420 to 0: a translation
        // of 50 returns -50, and -500 returns 80. Smaller content may sit anywhere between 0 and
        // viewSize - contentSize.
        float minTrans = Math.min(0, viewSize - contentSize);
        float maxTrans = Math.max(0, viewSize - contentSize);
        if (trans < minTrans) return minTrans - trans;
        if (trans > maxTrans) return maxTrans - trans;
        return 0;
    }

    /** Keeps the image from leaving the view. */
    void fixTrans() {
        matrix.getValues(matrixValues);
        float fixX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(fixX, fixY);
    }

    /** fixTrans, then centres the image along an axis where it is smaller than the view. */
    void fixScaleTrans() {
        fixTrans();
        matrix.getValues(matrixValues);
        // fixTrans alone would let a smaller image sit anywhere inside the view, so it is centred
        // instead. For example, width 800 in a 1080 view gives translation 140.
        if (getImageWidth() < viewWidth) matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        if (getImageHeight() < viewHeight) matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        matrix.setValues(matrixValues);
    }

    /** Maps a view point to bitmap pixels, clipped to the bitmap when clipToBitmap is set. */
    static PointF transformCoordTouchToBitmap(TouchImageView view, float x, float y, boolean clipToBitmap) {
        Matrix inverse = new Matrix();
        view.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        if (clipToBitmap) {
            // The clip uses the drawable's intrinsic size recorded at the last fit.
            point[0] = Math.max(0, Math.min(point[0], view.imageWidth));
            point[1] = Math.max(0, Math.min(point[1], view.imageHeight));
        }
        return new PointF(point[0], point[1]);
    }

    /** Maps bitmap pixels to a view point. */
    PointF transformCoordBitmapToTouch(float bx, float by) {
        float[] point = {bx, by};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }
}
