/*
 * Frame layout that derives one side from the other through aspectRatio: with fixedSide 0 the
 * offered width is kept and the height follows, and with any other value the offered height is
 * kept and the width follows. reset restores width-driven square sizing.
 */
package com.quarinex.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AlbumSquareFrameLayout extends FrameLayout {
    public int fixedSide;
    public float aspectRatio = 1.0f;

    public AlbumSquareFrameLayout(Context context) {
        this(context, null);
    }

    public AlbumSquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumSquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reset();
    }

    public final void reset() {
        fixedSide = 0;
        aspectRatio = 1.0f;
    }

    /**
     * Does not request a layout itself, so new values take effect at the next measure pass.
     */
    public void setAspect(int fixedSide, float ratio) {
        this.fixedSide = fixedSide;
        this.aspectRatio = ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if(fixedSide == 0){
            height = (int) (width * aspectRatio);
        }else{
            width = (int) (height * aspectRatio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
