/*
 * Lists the batches of an expiry-dated product. Each row binds its batch and a throttled click on
 * its edit-period view. A click reaches the listener with the main product, the batch and the row
 * position, but only once main has been set; before that, clicks are dropped.
 */
package com.daldenia.app.pos.returngoods

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnGoodsXiaoqiBatchItemLayoutBinding
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import keyscan.ClickUtils

class XiaoQiBatchAdapter(
    context: Context,
    var listener: BatchItemListener?
) : JPRecyclerViewLoadMoreAdapter<AddBatchInfo>(context) {

    var main: AfterSaleProductInfo? = null

    override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
        if (binding is ReturnGoodsXiaoqiBatchItemLayoutBinding) {
            val info = getData()[dataPosition]
            binding.vm = info
            // click throttled to 500 ms
            ClickUtils.setThrottledClickListener(binding.editPeriodView, 500L) { dispatchClick(info, dataPosition, it) }
        }
    }

    private fun dispatchClick(info: AddBatchInfo, dataPosition: Int, it: View) {
        // Copying main into a local keeps the null check valid for the call, since the property is
        // mutable.
        val main = this.main
        if (main != null) listener?.onItemSelected(main, info, dataPosition)
    }

    override fun getLayoutId2(viewType: Int): Int {
        return R.layout.return_goods_xiaoqi_batch_item_layout
    }

    /**
     * Receives the parent product, the tapped batch and that batch's position in this list.
     */
    interface BatchItemListener {
        fun onItemSelected(itemInfo: AfterSaleProductInfo, item: AddBatchInfo, position: Int)
    }
}
