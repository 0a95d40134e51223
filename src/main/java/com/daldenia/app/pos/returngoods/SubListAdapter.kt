/*
 * Shows the sub-items of an after-sale product in one row layout. Each row binds its item together
 * with the shared main product set on the adapter.
 */
package com.daldenia.app.pos.returngoods

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnGoodsSubItemLayoutBinding
import com.quarinex.pos.model.AfterSaleProductInfo

class SubListAdapter(
    context: Context,
    var listener: SubItemListener?
) : JPRecyclerViewLoadMoreAdapter<AfterSaleProductInfo.SubItemInfo>(context) {

    /**
     * Every position returns this single type, 131103, so all rows use the layout from
     * getLayoutId2.
     */
    private val itemViewType = 1 shl 17 or 0x1f

    var main: AfterSaleProductInfo? = null

    override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
        if (binding is ReturnGoodsSubItemLayoutBinding) {
            val info = getData()[dataPosition]
            binding.setVm(info)
            binding.setMain(main)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    override fun getLayoutId2(viewType: Int): Int {
        return R.layout.return_goods_sub_item_layout
    }

    interface SubItemListener {

    }
}
