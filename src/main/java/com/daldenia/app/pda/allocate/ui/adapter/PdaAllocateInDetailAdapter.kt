/*
 * Shows allocation detail lines in one layout, with no paging and optional callbacks for clicks
 * and the department type. bindItem writes each line's list index back into the item, marks only
 * index 0 as first, and asks getDeptTypeCallBack on every bind. Changing what that callback
 * returns only shows up when rows are bound again.
 */
package com.daldenia.app.pda.allocate.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaAllocateInDetailItemLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import common.setOnClick

class PdaAllocateInDetailAdapter(
    context: Context?,
    val itemClickCallback: ((PdaAllocateDetailItem) -> Unit)? = null,
    val getDeptTypeCallBack: (() -> String)? = null
) : JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem>(context) {

    private val itemViewType = 131103
    override fun getLayoutId2(viewType: Int): Int {
        if (viewType == itemViewType) {
            return R.layout.pda_allocate_in_detail_item_layout
        }
        return super.getLayoutId2(viewType)
    }

    override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
        if (binding is PdaAllocateInDetailItemLayoutBinding) {
            val vm = data[dataPosition]
            // The item's position field is set from its current index on each bind, so it can
            // change after the list is edited and rebound.
            vm.position = dataPosition
            binding.isFirst = dataPosition == 0
            // invoke returns a non-null String, so "0" is used only when no callback was passed
            // in.
            binding.deptType = getDeptTypeCallBack?.invoke() ?: "0"
            binding.vm = vm

            binding.a.setOnClick {
                // Nothing happens on click when itemClickCallback is null.
                itemClickCallback?.invoke(vm)
            }
        }
    }
    override fun getRealItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Both hooks return false, so the base adapter never pages this list.
     */
    override fun needLoadMore(): Boolean {
        return false
    }
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }
}
