/*
 * Lists the sub-items of a combined after-sale product, choosing a plain row or an expiry row for
 * each item. Plain rows bind the item and the shared main product. Expiry rows also bind the
 * position and the event handler, and host a nested batch list whose selections go to the handler
 * with this row's sub-item and position. Set main before binding so rows can show the parent
 * product.
 */
package com.daldenia.app.pos.returngoods

import android.content.Context
import android.graphics.Color
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnGoodsSubItem4zuheLayoutBinding
import com.quarinex.pos.databinding.ReturnGoodsSubItemXiaoqi4zuheLayoutBinding
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity
import format.AfterSaleFormatter

class SubList4ZuheXiaoQiAdapter(
    context: Context,
    var listener: ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler?
) : JPRecyclerViewLoadMoreAdapter<AfterSaleProductInfo.SubItemInfo>(context) {

    var main: AfterSaleProductInfo? = null

    /**
     * Kotlin infix calls evaluate left to right, so this is (1 shl 17) or 0x1f = 131103. The
     * expiry type below is 131119; the two differ only in their low bits.
     */
    private val normalViewType = 1 shl 17 or 0x1f
    private val expiryViewType = 1 shl 17 or 0x2f

    override fun getItemViewType(position: Int): Int {
        // The type is decided per item, so one list can mix both layouts.
        return if (getData()[position].效期商品()) expiryViewType else normalViewType
    }

    /**
     * Any view type other than the expiry one falls back to the plain layout.
     */
    override fun getLayoutId2(viewType: Int) = if (viewType == expiryViewType) R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout else R.layout.return_goods_sub_item_4zuhe_layout

    override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
        if (binding is ReturnGoodsSubItem4zuheLayoutBinding) {
            val info = getData()[dataPosition]
            binding.setVm(info)
            binding.setMain(main)
        }

        if (binding is ReturnGoodsSubItemXiaoqi4zuheLayoutBinding) {
            val info = getData()[dataPosition]
            binding.vm = info
            binding.main = main
            binding.position = dataPosition
            binding.click = listener
            // A new layout manager and batch adapter are attached on every bind, replacing
            // whatever the recycled row held before.
            binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            binding.recyclerView.adapter = XiaoQiBatchAdapter(mContext, object : XiaoQiBatchAdapter.BatchItemListener{
                override fun onItemSelected(itemInfo2: AfterSaleProductInfo, item: AddBatchInfo, position: Int) {
                    // The parent product passed by the batch list is ignored. The handler gets the
                    // batch plus the sub-item and position captured when this row was bound.
                    listener?.navigateToBatchEdit(item, info, dataPosition)
                }

            })
            AfterSaleFormatter.addDivider(binding.recyclerView, 1f, Color.parseColor("#E8E8E8"))
        }
    }
}
