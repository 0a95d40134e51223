/*
 * Measures a GridLayoutManager-driven RecyclerView to fit its content. Each adapter item is
 * measured with unspecified specs, and sizes come back through the shared itemSizes buffer. Along
 * the scroll axis, the size of the first item in each row or column is summed. Across it, item 0's
 * size is used. Any dimension whose spec is EXACTLY keeps the spec size instead.
 */
package com.daldenia.component.ui.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * wrapLayoutManager针对只包含LayoutParams.MATCH_PARENT的RecyclerView，不适配高度与宽度都不固定的情况
 */

public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * A scratch buffer that measureItem overwrites on each call, so it only ever holds the most
     * recently measured item.
     */
    public int[] itemSizes = new int[2];//保存每个单独的item要的加起来的高度与宽度

    /**
     * Builds child specs from the given specs minus this manager's padding and the item's layout
     * params. It measures the view and stores the width and height, margins included, in sizes[0]
     * and sizes[1].
     */
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
        View view = recycler.getViewForPosition(position);//获取条目布局
        if (view != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();//获取布局参数
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                    layoutParams.width);//获取条目布局的widthSpec参数
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                    layoutParams.height);//获取条目布局的heightSpec参数
            view.measure(childWidthSpec, childHeightSpec);//测量条目布局，主要是为了获取条目布局的测量宽度，高度  getMeasuredWidth,getMeasuredHeight
            sizes[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            sizes[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
            recycler.recycleView(view);//仅仅在onMeasure中使用的条目布局使用后可以直接回收
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // An empty adapter leaves measuring to the default grid logic.
        if (state.getItemCount() == 0) {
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
            // Both specs are UNSPECIFIED, so each item reports its natural size.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),//widthMode值为0是UNSPECIFIED (表示无任何约束，要多大给多大) ，值为1073741824代表EXACTLY,值为-2147483648代表AT_MOST
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSizes);
            if (getOrientation() == HORIZONTAL) {
                // With spanCount 3, rows start at positions 0, 3 and 6. For 7 vertical items, the
                // height is therefore the sum of the heights of items 0, 3 and 6.
                if (i % getSpanCount() == 0) {
                    width += itemSizes[0];
                }
                if (i == 0) {
                    height = itemSizes[1];
                }
            } else {
                if (i % getSpanCount() == 0) {
                    height += itemSizes[1];
                }
                if (i == 0) {
                    width = itemSizes[0];
                }
            }

        }

        // AT_MOST and UNSPECIFIED both keep the summed size, which is not clamped to the spec
        // size.
        width = (widthMode == View.MeasureSpec.EXACTLY) ? sizeWidth : width;
        height = (heightMode == View.MeasureSpec.EXACTLY) ? sizeHeight : height;

        setMeasuredDimension(width, height);

    }
}
