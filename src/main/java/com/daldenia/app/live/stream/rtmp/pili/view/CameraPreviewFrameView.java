package com.daldenia.app.live.stream.rtmp.pili.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view the push's camera preview is drawn in. queueEvent runs a task after the frames drawn so
 * far, on the view's thread.
 */
public class CameraPreviewFrameView extends FrameLayout {

    public CameraPreviewFrameView(Context context) {
        super(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void queueEvent(Runnable r) {
        post(r);
    }
}
