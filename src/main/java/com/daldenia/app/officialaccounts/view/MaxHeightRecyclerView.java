/*
 * Extends RecyclerView with an optional height cap read from the maxHeight layout attribute or set
 * in code. Whenever the cap is positive, the parent's height constraint is replaced with it during
 * measuring.
 */
package com.daldenia.app.officialaccounts.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.officialaccounts.R;

/**
 * <p>
 * 带有高度上限的RecyclerView,当高度超出上限时，设置为上限预设高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Height cap in pixels. Zero, its starting value, means no cap, as does any non-positive value
     * such as the negative match_parent or wrap_content markers that getLayoutDimension can
     * return.
     */
    public int maxHeight;

    /**
     * Without an attribute set, the cap stays 0 until setmMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        if (maxHeight > 0) {
            // The parent's spec is discarded, not combined. For example, a parent EXACTLY 800 spec
            // with a cap of 500 becomes AT_MOST 500, so the list can still shrink to its content.
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public void setmMaxHeight(int height) {
        this.maxHeight = height;
        invalidate();
    }
}
