/*
 * Shows a list of a user's orders so one can be picked for a return. initData reads the "uid" and
 * "data" extras, and bindData pushes them into ReturnOrderListViewModel. bindData then asks the
 * list to refresh only when the view model holds no rows yet. Each order row gets its own nested
 * goods list, built from the first deal's items. Row clicks go through ItemActionHandler to the
 * view model's request object. Confirming posts the chosen order's details on EventBus and closes
 * the screen, and an AfterSaleEvent also closes it.
 */
package com.daldenia.app.pos.returngoods.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnOrderListItemGoodsItemLayoutBinding
import com.quarinex.pos.databinding.ReturnOrderListItemLayoutBinding
import com.quarinex.pos.databinding.ReturnOrderListLayoutBinding
import com.quarinex.pos.event.AfterSaleEvent
import com.quarinex.pos.model.AfterSaleProductInfo
import com.daldenia.app.pos.returngoods.model.PosOrderList
import com.daldenia.app.pos.returngoods.model.PosUserOrder
import com.daldenia.app.pos.returngoods.ui.mvvm.request.ReturnOrderListRequest
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnOrderListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import decoration.ItemDecoration
import app.event.EventBusHelper
import jp.lorronia.DataBindingConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route

/**
 * 选择订单页面
 */
@Route(path = ["returnorderlist"])
class ReturnOrderListActivity : JPBaseActivity<ReturnOrderListLayoutBinding>() {
    /**
     * Read from the "uid" intent extra in initData and handed to the view model as an empty string
     * when absent.
     */
    var uid: String? = null //选择订单的uid
    /**
     * Filled from the Serializable "data" extra and passed to the view model unchanged, so it may
     * be null.
     */
    var data: PosOrderList? = null
    /**
     * Assigned only in initViewModel, and any read before that throws
     * UninitializedPropertyAccessException, so initViewModel must run before initDataBindConfig
     * and bindData.
     */
    private lateinit var mPageViewModel: ReturnOrderListViewModel

    override fun getLayoutId(): Int = R.layout.return_order_list_layout
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选择订单")
        mPageViewModel.uid.value = uid ?: ""
        mPageViewModel.posOrderList.value = data
        // This local shadows the data field and reads the view model's list. A load is triggered
        // only when that list is null or empty, so a view model that still holds rows is not
        // reloaded.
        val data = mPageViewModel.listData.value
        if (data?.list.isNullOrEmpty()) {
            binding.recyclerView.refresh()
        }

        observeLiveData(mPageViewModel.是否选中) { }
        observeLiveData(mPageViewModel.选中项) { }

    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        uid = intent.getStringExtra("uid")
        // The cast is to a nullable type, so a missing extra gives null, but an extra of another
        // type would still throw ClassCastException.
        data = intent.getSerializableExtra("data") as PosOrderList?
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // The layout gets the view model as vm and a new ItemActionHandler as click.
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ItemActionHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(ReturnOrderListViewModel::class.java)
        return mPageViewModel
    }

    override fun initView(view: View?) {
        super.initView(view)
        //UI
        binding.recyclerView
            .setAdapter(OrderItemAdapter(mContext))
            .enablePullRefresh(false)
            .enableLoadMore(false)
            .setRefreshPageIndex(1)
            .setItemDecoration(
                ItemDecoration.create(
                    20f,
                    ContextCompat.getColor(mContext, android.R.color.transparent)
                )
            )
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // Both callbacks ignore the refresh flag and page number and call performRequest.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    performRequest()
                }
            }).create()
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AfterSaleEvent) {
        // Closes this screen whenever an AfterSaleEvent is delivered on the main thread, for
        // example the one ReturnGoodsSelectRequest.submitSelected posts.
        finish()
    }

    fun performRequest() {

    }


    /**
     * Forwards row and button actions to mPageViewModel.request. Each binding gets its own
     * instance, and all instances share the activity's view model.
     */
    inner class ItemActionHandler() {

        fun onItemChecked(item: PosUserOrder) {
            mPageViewModel.request.toggleOrderExpanded(item)
        }

        fun onItemUnchecked(item: PosUserOrder) {
            mPageViewModel.request.selectOrder(item)
        }

        fun submitReturn() {
            mPageViewModel.request.confirmSelectedOrder(object : ReturnOrderListRequest.OrderCallback {
                override fun onOrderSelected(order: PosUserOrder) {
                    // The order's details object itself is posted, not wrapped in an
                    // AfterSaleEvent, and the screen then closes.
                    EventBusHelper.post(order.details)

                    finish()
                }
            })
        }
    }

    inner class OrderItemAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PosUserOrder>(context) {
        override fun needLoadMore(): Boolean = false
        override fun isShowEmptyView(): Boolean = false
        /**
         * View type 0 uses the order row layout, and any other type falls back to the base
         * adapter's layout.
         */
        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == 0) {
                return R.layout.return_order_list_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is ReturnOrderListItemLayoutBinding) {
                val item = getData()[dataPosition] as PosUserOrder
                binding.vm = item
                binding.click = ItemActionHandler()

                // Each bind creates a new nested adapter and layout manager. When details,
                // dealList, its first entry or itemList is null, the nested list is empty.
                val adapter2 = GoodsItemAdapter(context)
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter2
                val list = ArrayList<AfterSaleProductInfo>()
                val tempList = item.details?.dealList?.getOrNull(0)?.itemList ?: ArrayList()
                // The nested adapter gets its own ArrayList, although its elements are the same
                // product objects.
                list.addAll(tempList)
                adapter2.data = list
            }
        }


    }

    /**
     * Every view type uses one goods row layout, and each product is bound as vm.
     */
    inner class GoodsItemAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<AfterSaleProductInfo>(context) {
        override fun needLoadMore(): Boolean = false
        override fun isShowEmptyView(): Boolean = false
        override fun getLayoutId2(viewType: Int): Int {
            return R.layout.return_order_list_item_goods_item_layout
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            if (binding is ReturnOrderListItemGoodsItemLayoutBinding) {
                val item = getData()[dataPosition] as AfterSaleProductInfo
                binding.vm = item
            }
        }
    }
}
