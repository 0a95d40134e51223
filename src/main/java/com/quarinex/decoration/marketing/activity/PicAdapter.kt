/*
 * Shows cover images and at most one recommend video entry, which is kept at index 0. The video
 * entry is replaced through setRecommendData and the covers are added or removed in bulk or one at
 * a time. Each change redraws every row. Deleting the video row also posts a
 * SaveRecommendDataEvent carrying a RecommendData whose video and img are null.
 */
package com.quarinex.decoration.marketing.activity

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.event.EventBusHelper
import com.quarinex.decoration.R
import com.quarinex.decoration.databinding.DecorationYingxiaoPicItemBinding
import com.quarinex.decoration.databinding.DecorationYingxiaoVideoItemBinding
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.RecommendData
import com.quarinex.decoration.model.BBSSharePicEntry

class PicAdapter(context: Context) : com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter<Any>(context) {

    companion object {
        private const val PIC_VIEW_TYPE = 1
        private const val VIDEO_VIEW_TYPE = 2
    }

    /**
     * Removes the row at the position captured when it was bound, then redraws every row so
     * positions are rebound.
     */
    private fun removeCoverItem(position: Int, view: View) {
        dataList?.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Besides removing the row, this tells listeners that the recommend video is now cleared.
     */
    private fun removeVideoItem(position: Int, view: View) {
        dataList?.removeAt(position)
        saveRecommendData()
        notifyDataSetChanged()
    }

    override fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun needLoadMore(): Boolean {
        return false
    }

    /**
     * CoverImgBean maps to the picture row and RecommendData to the video row.
     */
    override fun getRealItemViewType(position: Int): Int {
        val item = dataList[position]
        return when {
            item is CoverImgBean -> PIC_VIEW_TYPE
            item is RecommendData -> VIDEO_VIEW_TYPE
            else -> super.getRealItemViewType(position)
        }
    }

    /**
     * Returns only the cover entries, in list order, and skips the video entry.
     */
    fun getCoverList(): List<CoverImgBean> = dataList?.filterIsInstance<CoverImgBean>() as List<CoverImgBean>

    /**
     * Unknown view types fall back to the picture layout.
     */
    override fun getLayoutId2(viewType: Int): Int {
        return when (viewType) {
            PIC_VIEW_TYPE -> R.layout.decoration_yingxiao_pic_item
            VIDEO_VIEW_TYPE -> R.layout.decoration_yingxiao_video_item
            else -> R.layout.decoration_yingxiao_pic_item
        }
    }

    override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
        if (binding is DecorationYingxiaoPicItemBinding) {
            val item = dataList[dataPosition]
            if (item is CoverImgBean) {
                binding.setUrl(item.url)
            }
            // The click listener keeps dataPosition from bind time. It stays correct because every
            // removal calls notifyDataSetChanged, which rebinds all rows.
            binding.picIcon.setOnClickListener { view: View -> removeCoverItem(dataPosition, view) }
        }
        if (binding is DecorationYingxiaoVideoItemBinding) {
            val item = dataList[dataPosition]
            if (item is RecommendData) {
                binding.url = item.img
            }
            binding.shareDelete.setOnClickListener { view: View -> removeVideoItem(dataPosition, view) }
        }
    }

    /**
     * Appends after the existing entries, so a video entry stays at index 0.
     */
    fun addCovers(list: List<CoverImgBean>) {
        dataList?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Drops every cover and keeps the video entry.
     */
    fun removeCovers() {
        dataList?.removeAll { it is CoverImgBean }
        notifyDataSetChanged()
    }

    /**
     * 添加图片
     */
    fun addCover(cover: BBSSharePicEntry) {
        // Copies the size and web URL into a new cover entry appended at the end.
        val coverImgBean = CoverImgBean().apply {
            width = cover.width
            height = cover.height
            url = cover.picWebUrl
        }
        dataList?.add(coverImgBean)
        notifyDataSetChanged()
    }

    fun setRecommendData(recommendData: RecommendData?) {
        // Any existing head video entry is removed first. A new one goes in at index 0 only if
        // both img and video are non-empty, so passing null or a partial entry just clears the old
        // video.
        if (!dataList.isNullOrEmpty()) {
            if (dataList?.first() is RecommendData) {
                dataList?.removeAt(0)
            }
        }
        if (recommendData != null && !recommendData.img.isNullOrEmpty() && !recommendData.video.isNullOrEmpty()) {
            dataList?.add(0, recommendData)
        }
        notifyDataSetChanged()
    }


    fun saveRecommendData() {
        val saveRecommendDataEvent = SaveRecommendDataEvent()
        val recommendData = RecommendData()
        recommendData.video = null
        recommendData.img = null
        saveRecommendDataEvent.setRecommendData(recommendData)
        EventBusHelper.post(saveRecommendDataEvent)
    }
}
