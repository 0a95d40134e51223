/*
 * Callbacks that receive drag deltas, a scale factor with its focus point, and multi-touch
 * measurements.
 */
package app.gesture;

public interface OnGestureListener {
    void onDrag(float deltaX, float deltaY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onMultiTouch(float half_w, float half_h, float dw, float dh);
}
