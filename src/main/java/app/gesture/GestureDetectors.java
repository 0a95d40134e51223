/*
 * Builds a ScaleDetector with the given listener attached and returns it as a ScaleGestureHandler.
 */
package app.gesture;

import android.content.Context;

public final class GestureDetectors {
    public static ScaleGestureHandler create(Context context, OnGestureListener listener) {
        ScaleDetector g = new ScaleDetector(context);
        g.setOnGestureListener(listener);
        return g;
    }
}
