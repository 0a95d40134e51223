/*
 * Shows a list that mixes cover images and recommended entries in one recycler adapter, with no
 * footer and no load-more. getRealItemViewType picks a view type from each entry's runtime class,
 * getLayoutId2 maps that type to a layout, and bindItem sets the image url on the matching binding
 * and wires a click that reports the entry to the optional listener.
 */
package com.quarinex.decoration.marketing.activity

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.decoration.R
import com.quarinex.decoration.databinding.DecorationYingxiaoPicItemBinding
import com.quarinex.decoration.databinding.DecorationYingxiaoVideoItemBinding
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.RecommendData

class PicAdapterNew(context: Context,var listener: OnItemClickListener?) : JPRecyclerViewLoadMoreAdapter<Any>(context) {

    companion object{
        const val TYPE_PIC = 1
        const val TYPE_VIDEO = 2
    }

    /**
     * Any other entry class falls back to the base type, which getLayoutId2 maps to the picture
     * layout, so bindItem then returns early and the row stays empty.
     */
    override fun getRealItemViewType(position: Int): Int {
        val entry = dataList[position]
        return when(entry){
            is CoverImgBean -> TYPE_PIC
            is RecommendData -> TYPE_VIDEO
            else -> super.getRealItemViewType(position)
        }
    }

    override fun isFooterEnabled(): Boolean {
        return false
    }

    override fun needLoadMore(): Boolean {
        return false
    }

    override fun getLayoutId2(viewType: Int): Int {
        return when (viewType) {
            TYPE_PIC -> R.layout.decoration_yingxiao_pic_item
            TYPE_VIDEO -> R.layout.decoration_yingxiao_video_item
            else -> R.layout.decoration_yingxiao_pic_item
        }
    }

    /**
     * Both the binding class and the entry class must match; on a mismatch the method returns
     * without binding anything.
     */
    override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
        if(binding is DecorationYingxiaoPicItemBinding){
            val entry = dataList[dataPosition]
            if(entry !is CoverImgBean){
                return
            }
            binding.setUrl(entry.url)
            // The listener is read when the tap happens, so replacing it later changes existing
            // rows, and a null listener makes taps do nothing.
            binding.picIcon.setOnClickListener {
                listener?.onCoverItemClick(entry)
            }
        }
        if(binding is DecorationYingxiaoVideoItemBinding){
            val entry = dataList[dataPosition]
            if(entry !is RecommendData){
                return
            }
            binding.url = entry.img
            // Only the shareDelete view reacts to taps here, not the whole row.
            binding.shareDelete.setOnClickListener {
                listener?.onRecommendItemClick(entry)
            }
        }
    }

    interface OnItemClickListener{
        fun onRecommendItemClick(item : RecommendData)
        fun onCoverItemClick(item: CoverImgBean)
    }
}
