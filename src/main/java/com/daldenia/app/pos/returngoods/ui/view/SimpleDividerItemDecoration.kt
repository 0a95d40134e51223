/*
 * Draws a divider under each visible RecyclerView row except the adapter's last item, and paints
 * it over the children. The divider spans the list's width inside its left and right padding.
 */
package com.daldenia.app.pos.returngoods.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * 简易分割处理
 */
class SimpleDividerItemDecoration(context: Context?) :
    RecyclerView.ItemDecoration() {
    /**
     * Must be assigned before the list first draws, because onDrawOver reads it without a check.
     */
    lateinit var mDivider: Drawable

    /**
     * 这个画一个分割线在每个item中
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        for (i in 0 until childCount) {
            val child =  parent.getChildAt(i) ?: return
            if (parent.getChildAdapterPosition(child) == itemCount - 1) {
                // 不处理最后一个条目分割
                continue
            }
            val params =  child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // The divider's height is the drawable's intrinsic height. For example, a child bottom
            // of 200 with a bottom margin of 8 and a height of 2 gives bounds from 208 to 210.
            val bottom = top + mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
