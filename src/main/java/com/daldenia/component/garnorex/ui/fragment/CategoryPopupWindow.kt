/*
 * Shows a category filter popup with two lists. A vertical list holds the constructor's top-level
 * categories. A horizontal strip holds one column per entry of callback.categoryPath, each listing
 * that entry's children. Tapping a row flips the category's isSelected flag and reports it through
 * onCategorySelected or onCategoryDeselected. This class only reads categoryPath and never changes
 * it, so the column strip reflects the path only after a refresh such as scrollSubListToEnd. On
 * dismissal the callback is told to reset the path to its current last entry.
 */
package com.daldenia.component.garnorex.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.setOnClick
import app.common2.DensityUtil

import com.daldenia.component.garnorex.R
import com.daldenia.component.garnorex.model.SPCategoryInfo

/**
 * The items in categoryList have their isSelected flag changed in place by taps and by
 * clearSelectionExcept.
 */
@SuppressLint("InflateParams")
class CategoryPopupWindow(
    val context: Context,
    val categoryList: List<SPCategoryInfo>,
    val callback: CategoryCallback,
) : PopupWindow(context) {

    private val recyclerView: RecyclerView
    /**
     * The horizontal strip of child-category columns. Its adapter derives the column count from
     * categoryPath on every query.
     */
    private val subRecyclerView: RecyclerView

    /**
     * categoryPath is read on every column count and bind and again on dismissal.
     * onCategoryPathReset receives null when the path is empty.
     */
    interface CategoryCallback {
        fun onDismiss()
        val categoryPath: List<SPCategoryInfo>
        fun onCategorySelected(categoryInfo: SPCategoryInfo)
        fun onCategoryPathReset(categoryInfo: SPCategoryInfo?)
        fun onCategoryDeselected(categoryInfo: SPCategoryInfo)
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView = LayoutInflater.from(context).inflate(R.layout.garnorex_dialog_select_category, null)
        setContentView(contentView)

        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = false
        isFocusable = true

        recyclerView = contentView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The top-level list and every column use the same CategoryChildAdapter.
        // CategoryChildHolder tells them apart through isTopLevel().
        recyclerView.adapter = CategoryChildAdapter(categoryList)

        subRecyclerView = contentView.findViewById(R.id.recycler_view_sub)
        subRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        subRecyclerView.adapter = SubCategoryFilterAdapter()

        contentView.findViewById<View>(R.id.v_mask)?.also {
            it.setOnClick {
                if (isShowing) {
                    dismiss()
                }
            }
        }

        // onDismiss runs first, then the path reset with the path's last entry.
        setOnDismissListener {
            callback.onDismiss()
            callback.onCategoryPathReset(callback.categoryPath.lastOrNull())
        }
    }

    /**
     * Does nothing if no adapter is set. A full notify is used because the column count can
     * change, and the strip then scrolls to the last, deepest column.
     */
    fun scrollSubListToEnd() {
        val adapter = subRecyclerView.adapter ?: return
        adapter.notifyDataSetChanged()
        subRecyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * 下级分类列表Adapter
     */
    inner class SubCategoryFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each position returns its own view type, so a column's holder is only reused for the
         * same column index.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SubCategoryFilterViewHolder(context, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SubCategoryFilterViewHolder -> {
                    val categoryList = getChildrenAt(position)
                    holder.bindChildList(categoryList)
                }
            }
        }

        /**
         * The count is the path length, minus one when the last path entry has no children.
         * Example: for the path [Food, Fruit], if Fruit has children there are 2 columns. If Fruit
         * has none there is 1 column, listing Food's children. An empty path gives 0.
         */
        override fun getItemCount(): Int {
            val selectedCategory = callback.categoryPath.lastOrNull()
            val children = selectedCategory?.children
            var count = callback.categoryPath.size
            // 最后一级没有子分类时不显示它的列
            if (count > 0) {
                if (children == null || children.isEmpty()) {
                    count--
                }
            }
            return count
        }

        /**
         * position indexes categoryPath directly. Positions stay below getItemCount, which never
         * exceeds the path size.
         */
        fun getChildrenAt(position: Int): List<SPCategoryInfo>? {
            return callback.categoryPath[position].children
        }
    }

    /**
     * 下级分类Holder
     */
    inner class SubCategoryFilterViewHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.garnorex_dialog_select_category_sub, parent, false).apply {
            /**
             * Each column is one third of the screen width and as tall as the strip.
             */
            layoutParams.width = DensityUtil.getScreenWidth(context) / 3
            layoutParams.height = parent.height
        }
    ) {
        private val childRecyclerView: RecyclerView

        init {
            childRecyclerView = itemView.findViewById(R.id.recycler_view)
            childRecyclerView.layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindChildList(categoryList: List<SPCategoryInfo>?) {
            // On the first bind a new adapter is created. On later binds the existing adapter gets
            // the new list and redraws completely.
            val adapter = childRecyclerView.adapter
            if (adapter is CategoryChildAdapter) {
                adapter.childList = categoryList
                adapter.notifyDataSetChanged()
            } else {
                childRecyclerView.adapter = CategoryChildAdapter(categoryList)
            }
        }
    }

    /**
     * 分类Adapter
     */
    inner class CategoryChildAdapter(
        var childList: List<SPCategoryInfo>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryChildHolder(context, parent)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryChildHolder -> {
                    // getOrNull leaves the holder unbound when the list is null or the position is
                    // out of range.
                    val categoryInfo = childList?.getOrNull(position)
                    if (categoryInfo != null) {
                        holder.bindCategory(categoryInfo)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return childList?.size ?: 0
        }
    }

    /**
     * 子分类holder
     */
    inner class CategoryChildHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.garnorex_select_product_category_child_item, parent, false)
    ) {
        private val rootView: View = itemView.findViewById(R.id.root)
        private val nameView: TextView = itemView.findViewById(R.id.name)

        @SuppressLint("NotifyDataSetChanged")
        fun bindCategory(categoryInfo: SPCategoryInfo) {
            nameView.text = categoryInfo.navName
            nameView.isSelected = categoryInfo.isSelected

            // Top-level rows use the selector background. Deeper rows get a plain white
            // background.
            if (categoryInfo.isTopLevel()) {
                rootView.setBackgroundResource(R.drawable.garnorex_category_bg_selector)
            } else {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // A tap toggles the category and reports the new state. Only a top-level tap also
            // clears the other top-level selections and redraws the top list. Example: with A
            // selected, tapping B selects B, reports B and unselects A. Sibling selections in
            // deeper columns are not cleared here.
            rootView.setOnClick {
                if (categoryInfo.isSelected) {
                    categoryInfo.isSelected = false
                    callback.onCategoryDeselected(categoryInfo)
                } else {
                    categoryInfo.isSelected = true
                    callback.onCategorySelected(categoryInfo)
                }

                if (categoryInfo.isTopLevel()) {
                    clearSelectionExcept(categoryInfo)
                    val adapter = recyclerView.adapter
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        /**
         * Compares by navCode with TextUtils.equals, so two null codes count as equal. Any
         * top-level item sharing the excepted navCode keeps its state. Only categoryList, the
         * top-level list, is scanned.
         */
        fun clearSelectionExcept(except: SPCategoryInfo) {
            categoryList.forEach {
                if (!TextUtils.equals(it.navCode, except.navCode)) {
                    it.isSelected = false
                }
            }
        }
    }
}
