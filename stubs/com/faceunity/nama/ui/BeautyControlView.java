package com.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FaceUnity's beauty control panel (the "nama" demo UI module, not published): a plain stand-in
 * view that keeps the beauty settings it edits.
 */
public class BeautyControlView extends FrameLayout {
    private Object faceBeautyManager;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceBeautyManager(Object manager) {
        this.faceBeautyManager = manager;
    }

    public Object getFaceBeautyManager() {
        return faceBeautyManager;
    }
}
