/*
 * Shows outbound allocation detail lines in one layout, with no paging and optional callbacks for
 * clicks, deletion, delete visibility and department type. Each bind stores the item's list index
 * in the item and marks index 0 as first. It also reads both callbacks again, so any change they
 * report shows up only on the next bind.
 */
package com.daldenia.app.pda.allocate.ui.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaAllocateOutDetailItemLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import common.setOnClick

class PdaAllocateOutDetailAdapter(
    context: Context?,
    val itemClickCallback: ((PdaAllocateDetailItem) -> Unit)? = null,
    val isShowDeleteCallback: (() -> Boolean)? = null,
    val deleteClickCallback: ((PdaAllocateDetailItem) -> Unit)? = null,
    val getDeptTypeCallBack: (() -> String)? = null
) : JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem>(context) {

    private val itemViewType = 131103
    override fun getLayoutId2(viewType: Int): Int {
        if (viewType == itemViewType) {
            return R.layout.pda_allocate_out_detail_item_layout
        }
        return super.getLayoutId2(viewType)
    }

    override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
        if (binding is PdaAllocateOutDetailItemLayoutBinding) {
            val vm = data[dataPosition]
            // The index is written into the item so the delete or click handler can tell which
            // list entry it came from.
            vm.position = dataPosition
            binding.isFirst = dataPosition == 0
            binding.vm = vm
            binding.deptType = getDeptTypeCallBack?.invoke() ?: "0"
            // The delete control is hidden by default. It shows only when isShowDeleteCallback is
            // given and returns true.
            binding.isShowDelete = isShowDeleteCallback?.invoke() ?: false
            binding.a.setOnClick {
                itemClickCallback?.invoke(vm)
            }
            // A tap on this view passes the bound item to deleteClickCallback. The adapter does
            // not remove the item from data itself.
            binding.o.setOnClick {
                deleteClickCallback?.invoke(vm)
            }
        }
    }
    override fun getRealItemViewType(position: Int): Int {
        return itemViewType
    }

    /**
     * Paging is off here, unlike the home list.
     */
    override fun needLoadMore(): Boolean {
        return false
    }
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }
}
