/*
 * RecyclerView that can cap its height: a positive maxHeight, read from the live_maxHeight
 * attribute or set in code, turns the height measure spec into AT_MOST that value, so the list
 * wraps its content up to the cap.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.live.R;

public class LiveRecyclerView extends RecyclerView {

    public int maxHeight;

    public LiveRecyclerView(Context context) {
        super(context);
    }
    public LiveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LiveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveRecyclerView);
        // match_parent and wrap_content come back as negative constants, which onMeasure treats as
        // no cap; the one-argument constructor skips this, so maxHeight stays 0.
        maxHeight = typedArray.getLayoutDimension(R.styleable.LiveRecyclerView_live_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setmMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
    }

}
