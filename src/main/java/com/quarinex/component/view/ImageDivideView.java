/*
 * A horizontal row of columnCount square image views, created once in the constructor from the XML
 * attributes. bindData shows one view per item, up to columnCount, and passes each view and its
 * item to the caller's listener to load. The unused views become INVISIBLE or GONE depending on
 * noDataVisibility, and an empty or null list hides the whole row. setOnImageClickListener
 * attaches handlers that report the column index, and onMeasure can force an exact width.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.R;
import com.quarinex.component.view.squareview.SquareImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多栏图片平分控件
 * 用法：
 * 在布局 xml 中添加，可以设置初始的列数和默认的无数据时的 visibility
 * 在 Activity 中的使用方法：
 * 1. 首先找到该控件，在设置数据时使用其 bindData 方法
 * 2. 栏数要和数量置一样，这里有可能在 App xml 设置的列表数，和实际取到的数量不一样，此处处理时，操作以实际数据为准
 */
public class ImageDivideView extends LinearLayout {

    /**
     * Indexed by the scaleType attribute's integer value. An index outside 0..7 leaves scaleType
     * null, and the children then use CENTER_CROP.
     */
    public static final ImageView.ScaleType[] SCALE_TYPES = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
    public int columnCount;
    public int noDataVisibility;
    public int childMargin;
    /**
     * When above 0, each child gets this exact width. At 0, the children share the width equally
     * by weight.
     */
    public int childMaxWidth; // 限制子控件的最大宽度
    /**
     * When nonzero, onMeasure replaces the parent's width spec with exactly this many pixels; 0
     * leaves the spec untouched.
     */
    public int fixedWidth;
    public OnImageClickListener onImageClickListener = null;
    public int scaleOrientation;
    public float scaleValue;
    /**
     * Holds the same views as the children, in the same order, so list index i is column i in the
     * click handlers.
     */
    public ArrayList<SquareImageView> imageViews = null;
    public ImageView.ScaleType scaleType;

    public ImageDivideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Depends on columnCount, childMargin, childMaxWidth and the scale fields, so it must run
     * after the constructor has read them.
     */
    public final void initChildViews(Context context) {
        this.imageViews = new ArrayList<>();
        this.setOrientation(HORIZONTAL);
        int leftMargin = childMargin;

        for (int i = 0; i < this.columnCount; i++) {
            SquareImageView imageView = new SquareImageView(context);
            this.imageViews.add(imageView);
            if (scaleType == null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(scaleType);
            }
            imageView.setScale(scaleOrientation, scaleValue);
            // With width 0 and weight 1, the width left after the margins is split evenly: with 3
            // columns, 320 px and a 10 px margin, each view gets (320 − 20) / 3 = 100 px.
            LayoutParams p = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (childMaxWidth > 0) {
                p.width = childMaxWidth;
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                p.weight = 1;
            }
            // The margin goes only between views, never before the first one.
            p.leftMargin = i == 0 ? 0 : leftMargin;
            this.addView(imageView, p);
        }
    }


    /**
     * 给控件绑定数据，会设置控件的可见性并设置数据
     *
     * @param imageUrls 图片集合
     * @param listener  回调接口
     */
    public <T> void bindData(List<T> imageUrls, OnImageDivideBindDataListener listener) {
        // Thrown even when the list is empty, before the visibility is touched.
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        if (imageUrls == null || imageUrls.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Items past columnCount are ignored. With 5 items and 3 columns, 3 are bound; with 2
            // items and 3 columns, the third view is hidden.
            int bindCount = Math.min(imageUrls.size(), this.columnCount);
            int i;
            for (i = 0; i < bindCount; i++) {
                ImageView imageView = (ImageView) this.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                listener.onBindImage(imageView, imageUrls.get(i));
            }
            // i continues from bindCount, so only the unbound trailing views are hidden.
            for (; i < this.getChildCount(); i++) {
                // 0 (INVISIBLE) keeps the empty slots' space so the bound images keep their size.
                // Any other value uses GONE, which removes the slots and lets weighted views
                // widen.
                if (noDataVisibility == 0) {
                    this.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    this.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    public void bindData(String[] iamgeUrls, OnImageDivideBindDataListener listener) {
        // A null array becomes a null list, which hides the row, after the listener check.
        this.bindData(iamgeUrls == null ? null : Arrays.asList(iamgeUrls), listener);
    }

    public interface OnImageDivideBindDataListener {
        void onBindImage(ImageView imageView, Object imageUrl);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = fixedWidth != 0 ? MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY) : widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The handlers read the field at click time, so they always call the most recent listener.
     * Each call replaces every view's click listener.
     */
    public void setOnImageClickListener(final OnImageClickListener listener) {
        this.onImageClickListener = listener;
        for (int i = 0; i < this.imageViews.size(); i++) {
            final int finalI = i;
            this.imageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, finalI);
                    }
                }
            });
        }
    }

    public ImageDivideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageDivideView);
        // Defaults: 3 columns, INVISIBLE for unused slots, no margin, weighted widths, and no
        // scale type, which means CENTER_CROP.
        this.columnCount = a.getInt(R.styleable.ImageDivideView_column_count, 3);
        this.noDataVisibility = a.getInt(R.styleable.ImageDivideView_visibility_no_data, 0);
        this.childMargin = a.getDimensionPixelSize(R.styleable.ImageDivideView_child_margin, 0);
        this.childMaxWidth = a.getDimensionPixelSize(R.styleable.ImageDivideView_child_max_width, 0);
        int scaleTypeIndex = a.getInt(R.styleable.ImageDivideView_scaleType, -1);
        if (scaleTypeIndex >= 0 && scaleTypeIndex < SCALE_TYPES.length) {
            scaleType = SCALE_TYPES[scaleTypeIndex];
        }
        this.scaleOrientation = a.getInt(R.styleable.ImageDivideView_scale_orientation, 0);
        this.scaleValue = a.getFloat(R.styleable.ImageDivideView_scale_value, 0.0f);
        a.recycle();
        this.initChildViews(context);
    }

    public interface OnImageClickListener {
        void onImageClick(View v, int pos);
    }

    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }
}
