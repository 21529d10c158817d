package com.fc.euroscollection;

/**
 * Enumeration for the different states during touch processing. {@link android.view.MotionEvent}.
 */
public enum ZoomState {
    /**
     * NONE is the idle state. Double tap needs it, and one-finger drags are handled only in NONE,
     * DRAG or FLING.
     */
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM

}
