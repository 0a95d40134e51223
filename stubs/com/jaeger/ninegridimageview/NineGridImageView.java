package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ninegrid.NineGridAdapter;

/**
 * Stand-in for the NineGridImageView library (not served): shows up to nine images in a grid of
 * square cells (one column for one image, two for two or four, else three), each cell made and
 * filled by the adapter; a tap goes to the adapter unless it intercepts it.
 */
public class NineGridImageView<T> extends ViewGroup {
    public static final int MAX_SIZE = 9;
    public int gap;
    public NineGridAdapter<T> adapter;
    public List<T> images = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> data) {
        removeAllViews();
        images = new ArrayList<>();
        if (data != null) {
            images.addAll(data.subList(0, Math.min(MAX_SIZE, data.size())));
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            final ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!adapter.interceptItemClick(getContext(), imageView, position, images)) {
                        adapter.onItemClick(getContext(), imageView, position, images);
                    }
                }
            });
            addView(imageView);
            adapter.loadImage(getContext(), imageView, images.get(i));
        }
        requestLayout();
    }

    public int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : (n == 2 || n == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        int rows = (n + cols - 1) / cols;
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (cols - 1)) / cols;
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + gap * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0) {
            return;
        }
        int cols = columns();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % cols) * (cell + gap);
            int top = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
