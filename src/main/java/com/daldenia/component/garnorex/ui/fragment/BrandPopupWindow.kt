/*
 * Shows a popup the width of the screen that lists brands for single selection. The constructor
 * inflates the layout and sets up the recycler with refresh and load-more turned off. It then
 * passes the constructor's brand list through setListData, which reports success or failure to the
 * recycler's execute listener. Tapping a row changes the isSelected flags stored on the
 * SPBrandInfo items, reports the tapped item through the callback and closes the popup. Every
 * dismissal, whether from the mask or from a row, reaches callback.onDismiss through the dismiss
 * listener.
 */
package com.daldenia.component.garnorex.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.common.hideView
import app.common.makeVisible
import common.setOnClick
import app.common2.DensityUtil
import jp.lorronia.ListDataModel

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.daldenia.component.garnorex.R
import com.daldenia.component.garnorex.model.SPBrandInfo
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2

/**
 * 商品品牌筛选框
 */
@SuppressLint("InflateParams")
class BrandPopupWindow(
    val context: Context,
    val brandList: List<SPBrandInfo>,
    val callback: BrandCallback,
) : PopupWindow(context) {

    /**
     * Assigned in init before the setListData call at the end of init, because setListData reports
     * results through this view's execute listener.
     */
    val brandRecyclerView: BBSRecyclerView2<SPBrandInfo>

    /**
     * onBrandSelected receives the tapped item after its isSelected flag has already flipped, so a
     * receiver can tell a pick from an un-pick. onDismiss runs after every close.
     */
    interface BrandCallback {
        fun onDismiss()
        fun onBrandSelected(info: SPBrandInfo)
        fun loadPage(page: Int)
    }

    init {
        width = DensityUtil.getScreenWidth(context)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView = LayoutInflater.from(context).inflate(R.layout.garnorex_dialog_select_mkt_type2, null)
        setContentView(contentView)

        // Outside touches are not dismissal triggers here, so the popup closes only through the
        // v_mask click, a row click or a direct dismiss call.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = false
        isFocusable = true

        brandRecyclerView = contentView.findViewById(R.id.bbs_recycler_view)
        // Paging starts at 1. A refresh request does nothing, and a load-more request only
        // forwards the page number to callback.loadPage.
        brandRecyclerView.setRecyclerAdapter(BrandFilterAdapter(context))
            .setRefreshEnabled(false)
            .setLoadMoreEnabled(false)
            .setStartPage(1)
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(refresh: Boolean, page: Int) {
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    callback.loadPage(page)
                }
            })
            .build()

        // The mask view is optional (?.also), and the isShowing check stops a second dismiss call
        // while the window is already closed.
        contentView.findViewById<View>(R.id.v_mask)?.also {
            it.setOnClick {
                if (isShowing) {
                    dismiss()
                }
            }
        }

        setOnDismissListener { callback.onDismiss() }
        setListData(ListDataModel(brandList))
    }

    /**
     * 刷新品牌列表数据
     */
    fun setListData(listData: ListDataModel?) {
        // A null model, or one whose isAvailable is false, is ignored. Otherwise an error model
        // goes to onFail(null), any other model hands its list to onSuccess, and onFinish follows
        // in both cases. The method is public, so callers can push new data after construction.
        listData?.takeIf { it.isAvailable }?.also { model ->
            if (model.isError) {
                brandRecyclerView.getBbsExecuteListener().onFail(null)
            } else {
                brandRecyclerView.getBbsExecuteListener().onSuccess(model.list)
            }
            brandRecyclerView.getBbsExecuteListener().onFinish()
        }
    }

    /**
     * 品牌快捷类型筛选Adapter
     */
    inner class BrandFilterAdapter(context: Context) : KWRecyclerLoadMoreAdapter<SPBrandInfo>(context) {

        // 品牌条目的视图类型
        private val brandViewType: Int = 0x2001f

        /**
         * Every position reports brandViewType, so onCreateRealViewHolder always builds a
         * BrandFilterHolder. The super call covers only other types the base class may use.
         */
        override fun needLoadMore(): Boolean = false
        override fun isLoadMoreEnabled(): Boolean = false
        override fun getRealItemViewType(position: Int): Int = brandViewType

        override fun onCreateRealViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == brandViewType) {
                return BrandFilterHolder(this@BrandPopupWindow.context, viewGroup)
            }
            return super.onCreateRealViewHolder(viewGroup, viewType)
        }

        /**
         * The base bind runs first. dataPosition indexes the adapter's data list directly, without
         * a row offset.
         */
        override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder, dataPosition: Int) {
            super.onBindRealViewHolder(holder, dataPosition)
            when (holder) {
                is BrandFilterHolder -> {
                    val brandInfo = data[dataPosition]
                    holder.bindBrand(brandInfo)
                }
            }
        }

        inner class BrandFilterHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.garnorex_select_product_brand_child_item, parent, false)
        ) {
            private val rootLayout: RelativeLayout = itemView.findViewById(R.id.root)
            private val nameView: TextView = itemView.findViewById(R.id.name)
            private val selectIcon: ImageView = itemView.findViewById(R.id.select)

            fun bindBrand(brandInfo: SPBrandInfo) {
                nameView.text = brandInfo.brandName

                if (brandInfo.isSelected) {
                    selectIcon.makeVisible()
                } else {
                    selectIcon.hideView()
                }
                // Tapping a selected brand only clears that brand. Tapping any other brand first
                // clears every item in data and then selects the tapped one, so at most one brand
                // stays selected. Example: with A selected, tapping B leaves only B selected, and
                // tapping B again leaves none. The list is not redrawn here because the popup
                // closes straight away.
                rootLayout.setOnClick {
                    if (brandInfo.isSelected) {
                        brandInfo.isSelected = false
                    } else {
                        data.forEach {
                            it.isSelected = false
                        }
                        brandInfo.isSelected = true
                    }
                    callback.onBrandSelected(brandInfo)
                    dismiss()
                }
            }
        }
    }
}
