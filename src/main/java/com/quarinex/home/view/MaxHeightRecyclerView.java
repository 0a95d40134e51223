/*
 * RecyclerView that caps its measured height at maxHeight pixels when that value is positive,
 * taking it from the maxHeight styleable attribute or from setmMaxHeight.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.home.R;

/**
 * 自定义最大高度的RecyclerView
 */

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Zero or negative means no cap; getLayoutDimension can also return negative values for
     * match_parent or wrap_content, which onMeasure treats as no cap.
     */
    public int maxHeight;

    /**
     * Reads no attributes, so maxHeight starts at zero.
     */
    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The current maxHeight is kept when the attribute is absent.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        if (maxHeight > 0) {
            // Replaces the parent's height spec with an AT_MOST cap; e.g. maxHeight 400 lets
            // content measure up to 400 px, while shorter content stays shorter.
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void setmMaxHeight(int mMaxHeight) {
        this.maxHeight = mMaxHeight;
        invalidate();
    }
}
