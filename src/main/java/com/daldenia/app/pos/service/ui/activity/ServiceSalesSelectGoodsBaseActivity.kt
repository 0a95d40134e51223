/*
 * Provides the shared base for the selection screens. It creates the view model, copies the
 * keyword, member id and group type from the intent into it, and binds the layout to that view
 * model and to this activity. Its adapter renders every row with one item layout and toggles the
 * tapped item in the view model's selected list. Queries and cart additions go through the view
 * model's request objects, each carrying the gift flag that subclasses set in initData after
 * calling this class's initData.
 */
package com.daldenia.app.pos.service.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesSelectGoodsItemLayoutBinding
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel
import common.setOnClick
import cn.udesk.BR
import jp.lorronia.DataBindingConfig

/**
 * 选择商品、赠品、不记名卡页面的基类
 */
abstract class ServiceSalesSelectGoodsBaseActivity<B : ViewDataBinding> : JPBaseActivity<B>() {

    /**
     * Assigned in initViewModel; initData, the binding config and every adapter click read it, so
     * they must run only after the view model is created.
     */
    lateinit var mPageViewModel: ServiceSalesSelectGoodsViewModel

    protected inner class InnerAdapter constructor(context: Context) : JPRecyclerViewLoadMoreAdapter<ServiceSalesItemModel>(context) {
        /**
         * Every data row uses this single type; any other view type is resolved by the parent
         * adapter.
         */
        private val viewTypeItem: Int = 0x2001F
        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun needLoadMore(): Boolean {
            return true
        }

        override fun getRealItemViewType(position: Int): Int {
            return viewTypeItem
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == viewTypeItem)
                R.layout.service_sales_select_goods_item_layout
            else
                super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when (binding) {
                is ServiceSalesSelectGoodsItemLayoutBinding -> {
                    val itemInfo = getData()[dataPosition]
                    binding.setVm(itemInfo)

                    binding.root.setOnClick {
                        val cart = mPageViewModel.selectedGoods
                        // Membership in the selected list, not the item's own flag, decides the
                        // new state, so one tap brings an item whose flag and list disagree back
                        // in line.
                        val nextStatus = !cart.contains(itemInfo)
                        itemInfo.selected = nextStatus

                        if (itemInfo.selected) {
                            cart.add(itemInfo)
                        } else {
                            cart.remove(itemInfo)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(ServiceSalesSelectGoodsViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Missing extras leave these fields null.
        mPageViewModel.keyword = intent.getStringExtra("keyword")
        mPageViewModel.memberUid = intent.getStringExtra("memberUid")
        mPageViewModel.groupType = intent.getStringExtra("groupType")
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, this)
    }

    fun addToCart(selectedGoods: MutableList<ServiceSalesItemModel>, closePage: Boolean) {
        // The items, the fragment manager, the gift flag and closePage are all handed to the cart
        // request in one call.
        mPageViewModel.cartRequest.addItems(supportFragmentManager, selectedGoods, mPageViewModel.isGift, closePage)
    }

    fun loadRequestData(showProgress: Boolean, page: Int) {
        // Reads the filters at call time, so a keyword set just before a refresh is included in
        // the query.
        mPageViewModel.request.queryGoodsList(
            showProgress,
            page,
            mPageViewModel.memberUid,
            mPageViewModel.groupType,
            mPageViewModel.isGift,
            mPageViewModel.keyword
        )
    }

    fun handleConfirmEvent() {
        // Confirming with nothing selected just closes the page; otherwise the whole selection
        // goes to the cart in one call and the page closes.
        if (mPageViewModel.selectedGoods.isNullOrEmpty()) {
            finishActivity()
        } else {
            addToCart(mPageViewModel.selectedGoods, true)
        }
    }
}
