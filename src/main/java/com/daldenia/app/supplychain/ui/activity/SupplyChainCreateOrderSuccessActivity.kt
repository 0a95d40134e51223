/*
 * Shows the order-submitted page, reached through the "supplyordersuccess" route. When the page
 * binds, it sets the title and sets two refresh flags in the shared SupplyChainDataStore to true.
 * The layout gets the view model as vm and an ActionHandler as click. Both handlers open the
 * "supplycooperation" route and differ only in the tab index they pass.
 */
package com.daldenia.app.supplychain.ui.activity

import android.content.Intent
import android.os.Bundle

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainCreateOrderSuccessLayoutBinding
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreateOrderSuccessViewModel

import app.supplychain.cart.SupplyChainDataStore

import cn.udesk.BR

import router.Route

import jp.lorronia.DataBindingConfig

@Route(path = ["supplyordersuccess"])
class SupplyChainCreateOrderSuccessActivity : JPBaseActivity<SupplyChainCreateOrderSuccessLayoutBinding>() {
    /**
     * Assigned in initViewModel and read by bindData and initDataBindConfig; being lateinit, any
     * read before initViewModel has run throws.
     */
    lateinit var mPageViewModel: SupplyChainCreateOrderSuccessViewModel
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("提交完成")
        // Both flags are set to true every time this page binds, so anything observing
        // refreshSelectProductCart or refreshOrder in the data store sees true once an order has
        // been submitted.
        SupplyChainDataStore.getInstance().liveData.refreshSelectProductCart.value = true
        SupplyChainDataStore.getInstance().liveData.refreshOrder.value = true
    }

    /**
     * A new ActionHandler is created for each binding config; it holds no state of its own beyond
     * the outer activity.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ActionHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(SupplyChainCreateOrderSuccessViewModel::class.java)
        return mPageViewModel

    }

    override fun getLayoutId(): Int {
        return R.layout.supply_chain_create_order_success_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

    }

    /**
     * The two methods build the same route with the same flags and differ only in the "index"
     * string extra, "0" or "2".
     */
    inner class ActionHandler {
        /**
         * CLEAR_TOP together with SINGLE_TOP means that, if the target activity is already in the
         * task, the activities above it are closed and the existing instance is reused rather than
         * a new one stacked.
         */
        fun openCooperationTabZero() {
            Router.getInstance().build("supplycooperation")
                .withString("index", "0")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext)
        }

        fun openCooperationTabTwo() {
            Router.getInstance().build("supplycooperation")
                .withString("index", "2")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext)
        }

    }
}
