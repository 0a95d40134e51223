/*
 * Lets a LinearLayoutManager-driven RecyclerView size itself to its content along the dimensions
 * chosen by wrapMode. onMeasure measures every adapter item through measureItem, which fills the
 * shared itemSizes buffer. It sums item sizes along the orientation and takes item 0's size across
 * it. Then, per wrapMode, it uses either these content sizes or the spec sizes. WRAP_NONE or an
 * empty adapter falls back to the default measuring.
 */
package com.daldenia.component.ui.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * wrapLayoutManager针对只包含LayoutParams.MATCH_PARENT的RecyclerView，不适配高度与宽度都不固定的情况
 */

public class WrapLinearLayoutManager extends LinearLayoutManager {


    /**
     * A scratch buffer overwritten on each measureItem call. An item that throws leaves the
     * previous item's values in place.
     */
    public int[] itemSizes = new int[2];//保存每个单独的item要的加起来的高度与宽度

    /**
     * The width spec is passed to the item unchanged. Only the height spec is adjusted for padding
     * and the item's layout height.
     */
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
        View view = recycler.getViewForPosition(position);//获取条目布局
        if (view != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();//获取布局参数
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                    layoutParams.height);//获取条目布局的heightSpec参数
            view.measure(widthSpec, childHeightSpec);//测量条目布局，主要是为了获取条目布局的测量宽度，高度  getMeasuredWidth,getMeasuredHeight
            sizes[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            sizes[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
            recycler.recycleView(view);//仅仅在onMeasure中使用的条目布局使用后可以直接回收
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (wrapMode == WRAP_NONE || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        /*
         * EXACTLY //精确值模式，当我们将控件的layout_width或layout_height指定为具体数值或fill_parent时，如android:layout_width = 100dp，或设置为全屏时
         * AT_MOST //最大值模式，当控件的layout_width或layout_height设置为wrap_content时  (尽可能去占有一定的内容)
         * UNSPECIFIED //未指定模式，父元素未对子元素进行任何限制，要多大给多大，一般用于系统内部
         */
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        int width = 0;//宽度
        int height = 0;//高度

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // If an item cannot be fetched, the exception is logged and the item adds nothing.
            try {
                // Items are measured against the RecyclerView's own width spec, while their height
                // is unconstrained.
                measureItem(recycler, i, widthSpec,//widthMode值为0是UNSPECIFIED (表示无任何约束，要多大给多大) ，值为1073741824代表EXACTLY,值为-2147483648代表AT_MOST
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSizes);
            } catch (IndexOutOfBoundsException ignored) {
                ignored.printStackTrace();
                continue;
            }
            if (getOrientation() == HORIZONTAL) {
                // Three vertical items 40, 50 and 60 tall with no margins give a height of 150,
                // and the width becomes item 0's width. If item 0 is skipped, the cross size stays
                // 0.
                width += itemSizes[0];
                if (i == 0) {
                    height = itemSizes[1];
                }
            } else {
                height += itemSizes[1];
                if (i == 0) {
                    width = itemSizes[0];
                }
            }
        }

        // An EXACTLY spec overrides the content size. AT_MOST does not clamp it.
        width = (widthMode == View.MeasureSpec.EXACTLY) ? sizeWidth : width;
        height = (heightMode == View.MeasureSpec.EXACTLY) ? sizeHeight : height;

        // With WRAP_HEIGHT, an exact width of 720 and content totalling 150, the result is
        // 720x150. The non-wrapped side always takes the raw spec size, whatever its mode.
        if (wrapMode == WRAP_BOTH) {
            setMeasuredDimension(width, height);
        } else if (wrapMode == WRAP_WIDTH) {
            setMeasuredDimension(width, sizeHeight);
        } else if (wrapMode == WRAP_HEIGHT) {
            setMeasuredDimension(sizeWidth, height);
        } else {
            // A wrapMode value outside the three wrap constants uses the default measuring.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * These values for wrapMode choose which measured dimensions come from the items' content. The
     * field is public, so a change takes effect at the next measure.
     */
    public static final int WRAP_WIDTH = 0;
    public static final int WRAP_HEIGHT = 1;
    public static final int WRAP_BOTH = 2;
    public static final int WRAP_NONE = 3;
    public int wrapMode;

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int wrapMode) {
        super(context, orientation, reverseLayout);
        this.wrapMode = wrapMode;
    }

    /**
     * Uses LinearLayoutManager's default vertical, non-reversed layout.
     */
    public WrapLinearLayoutManager(Context context, int wrapMode) {
        super(context);
        this.wrapMode = wrapMode;
    }
}
