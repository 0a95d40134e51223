/*
 * Shows the goods of one pick bill in a list so they can be shipped, with totals above the list
 * and a remark that can be edited. The bill number comes from the intent extra "billNumber" and is
 * put into the view model; the bill list is then loaded from cache through the view model's
 * request. Any full data change in the adapter posts `dataChanged`, and that recomputes the
 * statistics array from `billInfoList`. When `sendSuccess` fires, the page returns RESULT_OK to
 * its caller and closes.
 */
package com.daldenia.app.pick.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtil
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickSendProductBillListItemLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickSendProductLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickRemarkContentDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import cn.udesk.BR
import router.Route
import jp.lorronia.DataBindingConfig
import kotlin.math.abs

@Route(path = ["pdapicksendproductdetail"])
class PdaPickSendProductActivity : JPBaseActivity<PdaPickSendProductLayoutBinding>(),
    PdaPickRemarkContentDialog.RemarkConfirmListener {
    private lateinit var mPageViewModel: PdaPickSendProductViewModel
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaPickBillInfo>
    private lateinit var mAdapter: InnerAdapter
    /**
     * Only the full `onChanged` callback is overridden. Range notifications such as item inserts
     * do not post `dataChanged`, so they do not refresh the statistics.
     */
    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver(){
        override fun onChanged() {
            super.onChanged()
            mPageViewModel.dataChanged?.postValue(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_send_product_layout
    }

    override fun initView(view: View?) {
        super.initView(view)
        bbsRecyclerView = (getBinding() as PdaPickSendProductLayoutBinding).bbsRecyclerView as BBSRecyclerView2<PdaPickBillInfo>
        mAdapter = InnerAdapter(mContext)
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)
        // Refresh and load-more are both turned off. Because of that, the request listener below
        // does nothing, and paging never asks it for data.
        bbsRecyclerView.withAdapter(mAdapter).setRefreshEnabled(false).setLoadMoreEnabled(false)
            .setLoadMoreWhenNotFull(false)
            .setStartPage(1)
            .setEmptyIcon(R.drawable.pda_pick_no_data_icon)
            .setContentPadding(Rect(0, DensityUtil.dip2px(16f), 0, DensityUtil.dip2px(16f)))
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(refresh: Boolean, page: Int) {
                }

                override fun sendRequestLoadMoreData(page: Int) {
                }
            }).build()
    }

    /**
     * A missing or empty bill number shows a toast and closes the page. The early return stops the
     * empty value from ever reaching the view model.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        val billNumber = intent.getStringExtra("billNumber")
        if (billNumber.isNullOrEmpty()) {
            showToast("拣货单单号不能为空")
            super.finish()
            return
        }
        mPageViewModel.billNumber.value = billNumber
    }

    /**
     * `mPageViewModel` is lateinit, so reading it in the binding config or the observers before
     * this assignment throws.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(PdaPickSendProductViewModel::class.java) as PdaPickSendProductViewModel
        return mPageViewModel
    }



    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.action, PdaPickSendProductActions())
    }

    /**
     * The observers are registered before the cache load is started.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        setLiveDataObservers()
        performRequest()
    }

    fun setLiveDataObservers() {
        observeLiveData(mPageViewModel.dataChanged) {
            updateStatistics(mPageViewModel.billInfoList.value)
        }
        observeLiveData(mPageViewModel.billInfoList) {
        }
        // The caller gets extra "KEY_SAVE_SUCCESS" = true in the result intent.
        observeLiveData(mPageViewModel.sendSuccess) {
            showToast("发货成功")
            val intent = Intent()
            intent.putExtra("KEY_SAVE_SUCCESS", true)
            setResult(Activity.RESULT_OK, intent)
            super.finish()
        }
    }
    fun performRequest() {
        mPageViewModel.request.loadBillInfoFromCache()
    }

    /**
     * Index 0 holds the item count, 1 the total delivered amount and 2 the summed absolute gap
     * between distributed and delivered amounts. Index 3 is never written here. For example, items
     * (dist 5, deliver 3) and (dist 2, deliver 4) give count 2, total 7 and diff 2 + 2 = 4. A null
     * list gives 0, 0, 0.
     */
    fun updateStatistics(dataList: List<PdaPickBillInfo>?){
        var array = mPageViewModel.sendProductStatisticsArray.value
        if (array == null) {
            array = Array(4){0}
        }
        var total = 0
        var diff = 0
        dataList?.forEach { data ->
            total += data.deliverAmount
            diff += abs(data.distAmount - data.deliverAmount)
        }
        array[0] = dataList?.size?:0
        array[1] = total
        array[2] = diff
        // The same array instance is assigned back, which still notifies the observers of
        // `sendProductStatisticsArray`.
        mPageViewModel.sendProductStatisticsArray.value = array
    }

    /**
     * Called back by the remark dialog. If a bill info already exists, its instance is changed in
     * place and then posted again; if none exists, an empty result is created to hold the remark.
     */
    override fun confirm(content: String?) {
        mPageViewModel.billInfo.postValue(
            (mPageViewModel.billInfo.value?: PdaPickBillInfoResult())
                .apply {
                    this.remark = content
                }
        )
    }

    /**
     * Unregisters the observer that was added in `initView`, so the adapter does not keep posting
     * to the view model after the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)
    }


    /**
     * Uses one item view type with no footer and no load-more row. Every position is rendered with
     * the bill item layout.
     */
    inner class InnerAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>(context) {
        private val itemViewType = 0x2001F
        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.pda_pick_send_product_bill_list_item_layout
            } else {
                return super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(
            binding: ViewDataBinding,
            dataPosition: Int
        ) {
            if (binding is PdaPickSendProductBillListItemLayoutBinding) {
                binding.vm = data[dataPosition] as PdaPickBillInfo
                // In a list with one item, `isFirst` and `isBottom` are both true.
                binding.isFirst = dataPosition == 0
                binding.isBottom = dataPosition == dataSize - 1
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun needFooter(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
           return false
        }
    }

    /**
     * Bound as `BR.action`, so the layout can call these methods from click handlers.
     */
    inner class PdaPickSendProductActions{
        fun closePage(){
            finish()
        }
        fun reloadData(){
            mPageViewModel.request.requestBillInfo()
        }
        fun showRemarkDialog(){
            // The dialog opens with the current remark filled in. Its result comes back through
            // `confirm`.
            PdaPickRemarkContentDialog.newInstance(mPageViewModel.billInfo.value?.remark)
                .show(supportFragmentManager, "")
        }
    }

}
