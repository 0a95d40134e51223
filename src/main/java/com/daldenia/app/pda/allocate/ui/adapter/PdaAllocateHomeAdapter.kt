/*
 * Shows a paged list of PdaAllocateBill rows, all in one item layout, with a shared isAllocateIn
 * flag and a click callback. getRealItemViewType gives every position the same constant,
 * getLayoutId2 maps that constant to the layout, and bindItem fills each row from data at its
 * index.
 */
package com.daldenia.app.pda.allocate.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaAllocateOutHomeFragmentItemLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import common.setOnClick

class PdaAllocateHomeAdapter(
    context: Context,
    var isAllocateIn: Boolean = false,
    var itemClick: (PdaAllocateBill) -> Unit
) : JPRecyclerViewLoadMoreAdapter<PdaAllocateBill>(context) {

    private val itemViewType = 131103
    override fun getLayoutId2(viewType: Int): Int {
        if (viewType == itemViewType) {
            return R.layout.pda_allocate_out_home_fragment_item_layout
        }
        // Any other view type goes to the base adapter's own layouts.
        return super.getLayoutId2(viewType)
    }

    override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
        if (binding is PdaAllocateOutHomeFragmentItemLayoutBinding) {
            val vm = data[dataPosition]
            binding.vm = vm
            binding.isAllocateIn = isAllocateIn
            // The lambda captures this row's bill, so a recycled view reports whatever bill it was
            // last bound to.
            binding.b.setOnClick {
                itemClick(vm)
            }
        }
    }
    override fun getRealItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Both load-more hooks return true, so the base adapter's paging stays on for this list.
     */
    override fun needLoadMore(): Boolean {
        return true
    }
    override fun isLoadMoreEnabled(): Boolean {
        return true
    }
}
