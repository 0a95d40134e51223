/*
 * Lets the user pick one product and hands it back through SupplyChainDataStore's
 * selectBindProduct. Two paged lists share one adapter type: contentList shows the full list and
 * resultList shows search results. Their request listeners differ only in the search flag passed
 * to loadProducts, which forwards to the view model's request. Selection is held twice: in the
 * view model's selectedProduct and in the selected flag on the product object itself. For that
 * reason, every path that changes the selection clears the old product's flag before replacing the
 * reference. Searching hides contentList and shows resultList, and clearing searchStr does the
 * reverse.
 */
package com.daldenia.app.supplychain.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainProductInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2

import app.supplychain.cart.SupplyChainDataStore

import app.common.hideKeyboard
import common.setOnClick

import cn.udesk.BR

import router.Route

import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel

@Route(path = ["supplygoodsbindchose"])
class SupplyChainGoodsBindActivity : JPBaseActivity<SupplyChainGoodsBindLayoutBinding>() {
    /**
     * Obtained with getActivityViewModel rather than createViewModel, so it is the activity-scoped
     * instance.
     */
    lateinit var mPageViewModel: SupplyChainGoodsBindViewModel
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        // The first page of the full list is requested only when the view model holds no list or
        // an empty one, so existing data is not reloaded.
        val value = mPageViewModel.listData.value as ListDataModel?
        val list = value?.list

        if (list == null || list.isEmpty()) {
            loadProducts(false)
        }
        // onClearSearchClick sets searchStr to null, which reaches onSearchStrChanged through this
        // observer.
        observe(mPageViewModel.searchStr) { s -> onSearchStrChanged(s) }
    }

    // Clearing the search text drops the selection and goes back to the full list
    private fun onSearchStrChanged(s: String?) {
        // Both null and "" count as cleared. Typing non-empty text does nothing here; a search
        // runs only on the IME search action or the search click.
        if (s == null || s.isEmpty()) {

            val selected = mPageViewModel.selectedProduct
            // selected lives on the product object shown in the list. The flag is cleared before
            // the reference is dropped so no row stays marked.
            selected?.value?.selected = false
            selected?.value = null

            // The result adapter is cleared so that a later search starts from an empty list.
            getBinding().contentList.visibility = View.VISIBLE
            getBinding().resultList.visibility = View.GONE
            getBinding().resultList.adapter.clear()
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, GoodsBindActionHandler())
    }


    /**
     * Returns false even after starting a search, so the editor action is not reported as
     * consumed.
     */
    private fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            search()
        }
        return false
    }

    /**
     * Configures both lists the same way: refresh enabled, auto-load disabled, start page 1 and no
     * dividers. Only the search flag given to loadProducts differs.
     */
    override fun initView(view: View?) {
        super.initView(view)

        getBinding().let {
            it.searchInput.setOnEditorActionListener { view, i, event ->
                return@setOnEditorActionListener onEditorAction(view, i, event)
            }

            (it.contentList as BBSRecyclerView2<SupplyChainProductInfo>).setAdapter(ProductAdapter(mContext))
                .setRefreshEnabled(true).setAutoLoadEnabled(false)
                .setStartPage(1).setDividerEnabled(false)
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // Refresh and load-more both request the given page of the full list; the
                    // refresh argument is not used.
                    override fun sendRequestData(refresh: Boolean, pageIndex: Int) {
                        loadProducts(false, pageIndex)
                    }

                    override fun sendRequestLoadMoreData(pageIndex: Int) {
                        loadProducts(false, pageIndex)
                    }
                }).build()


            (it.resultList as BBSRecyclerView2<SupplyChainProductInfo>).setAdapter(ProductAdapter(mContext))
                .setRefreshEnabled(true).setAutoLoadEnabled(false)
                .setStartPage(1).setDividerEnabled(false)
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // The same as for contentList, but with search set to true, so pages come from
                    // the search.
                    override fun sendRequestData(refresh: Boolean, pageIndex: Int) {
                        loadProducts(true, pageIndex)
                    }

                    override fun sendRequestLoadMoreData(pageIndex: Int) {
                        loadProducts(true, pageIndex)
                    }

                }).build()
        }


    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(SupplyChainGoodsBindViewModel::class.java)
        return mPageViewModel
    }

    /**
     * The selection is cleared first, because the selected row may not appear in the results. The
     * lists are then swapped and resultList is refreshed.
     */
    fun search() {
        val selected = mPageViewModel.selectedProduct
        selected?.value?.selected = false
        selected?.value = null
        // Resets contentList to its top, so clearing the search shows the full list from the
        // start.
        getBinding().contentList.recyclerView.layoutManager?.scrollToPosition(0)
        getBinding().contentList.visibility = View.GONE
        getBinding().resultList.visibility = View.VISIBLE
        getBinding().searchInput.hideKeyboard()
        getBinding().resultList.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.supply_chain_goods_bind_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

    }

    /**
     * page defaults to 1; the call from bindData relies on this to request the first page.
     */
    fun loadProducts(search: Boolean, page: Int = 1) {
        mPageViewModel.request.loadProducts(search, page)
    }


    inner class GoodsBindActionHandler {

        fun onClearSearchClick(view: View) {
            mPageViewModel.searchStr.value = null
        }

        fun onSearchClick(view: View) {
            search()
        }

        /**
         * Publishes the current selection, which is null if nothing was picked, then closes the
         * page.
         */
        fun onConfirmSelect() {
            SupplyChainDataStore.getInstance().liveData.selectBindProduct.value = mPageViewModel.selectedProduct.value
            finish()
        }
    }

    inner class ProductAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainProductInfo>(context) {
        /**
         * getRealItemViewType returns this for every position, so each data row uses the goods
         * item layout; any other view type falls back to the superclass layout.
         */
        public val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {

            return when (viewType) {
                itemViewType -> {
                    R.layout.supply_chain_goods_bind_item_layout
                }
                else -> {
                    super.getLayoutId2(viewType)
                }
            }
        }

        /**
         * Tapping row B while A is selected sets A.selected to false, then B.selected to true,
         * then stores B. Tapping the selected row again clears its flag and sets it back, so it
         * stays selected.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {

            if (binding is SupplyChainGoodsBindItemLayoutBinding) {
                val product = getData()[dataPosition] as SupplyChainProductInfo
                binding.vm = product

                binding.rootLayout.setOnClick {
                    mPageViewModel.selectedProduct.value?.selected = false
                    product?.selected = true
                    mPageViewModel.selectedProduct.value = product

                }

            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }


        /**
         * Footer and load-more are always on for both lists, while each list's
         * setAutoLoadEnabled(false) is set separately in initView.
         */
        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun needLoadMore(): Boolean {
            return true
        }
    }


}
