/*
 * Runs the detail screen for receiving an allocation bill. It loads the bill either from a stashed
 * copy or from a server query, lists its items, and lets the user scan items, edit one item, enter
 * a remark, stash the bill or submit the receipt. State lives in PdaAllocateInDetailViewModel:
 * `bill` and `sourceList` hold the data, `request` performs loads and submits, and
 * `updatePageData` copies `request.getPageList()` into the adapter. Scan and edit results come
 * back as activity results, change `sourceList` or an item in place, and then call
 * `updatePageData`. `bindData` reads `useStash`, which `initData` sets from the `key_stash` extra,
 * and stash actions read `stashViewModel`, which `initViewModels` assigns.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.adapter.PdaAllocateInDetailAdapter
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInDetailViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateStashModel
import com.daldenia.app.pda.databinding.PdaAllocateInDetailLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaResult
import com.daldenia.app.pda.model.PdaStashBill
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import amount.AmountChecker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.Route
import app.actionbar.ActionList
import app.actionbar.ImageAction
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import app.common2.DensityUtil
import cn.udesk.BR
import stack.ActivityStackHolder

/**
 * 拨入验收单列表 详情页
 */
@Route(path = ["pdaallocateindetail"])
open class PdaAllocateInDetailActivity : PdaAllocateDetailBaseActivity<PdaAllocateInDetailLayoutBinding, PdaAllocateInDetailViewModel>() {
    companion object {
        /**
         * Request code for the scan screen; `onActivityResult` in this class sends only this code
         * to `onScanResult`.
         */
        const val REQUEST_SCAN_CHECK = 196609
    }

    override fun isAddItemDecoration(): Boolean {
        return false
    }

    /**
     * Bound into the layout as `BR.click` by `initDataBindConfig`, so the layout bindings call
     * these handlers.
     */
    inner class ClickProxy {

        /**
         * 扫描按钮
         */
        @SuppressLint("CheckResult")
        fun onScanClick() {
            // Builds the scan parameters on the io scheduler and opens the scan screen on the main
            // thread. The items are added to a new ArrayList, so the scan screen gets its own list
            // object holding the same item objects. A missing bill gives empty department codes
            // and department types of "0".
            Observable.just(true)
                .map {
                    val outBill = mPageViewModel.bill.value
                    val deptCode = outBill?.deptCode ?: ""
                    val inDeptCode = outBill?.inDeptCode ?: ""
                    val detailList: MutableList<PdaAllocateDetailItem> = ArrayList()
                    detailList.addAll(mPageViewModel.sourceList.value ?: ArrayList())
                    val outDeptType = outBill?.outDeptType ?: "0"
                    val inDeptType = outBill?.inDeptType ?: "0"
                    PdaAllocateInProductScanActivity.ProductEditParameter(true, deptCode, inDeptCode, detailList,
                        outDeptType = outDeptType, inDeptType = inDeptType)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    PdaAllocateInProductScanActivity.start(this@PdaAllocateInDetailActivity, REQUEST_SCAN_CHECK, it)
                }
        }

        /**
         * 编辑备注
         */
        fun clickInputRemark() {
            // The dialog is prefilled from `remark`, but the entered text goes to `inputRemark`.
            // Input is capped at 300 characters.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("备注").setDefaultContent(mPageViewModel.bill.value?.remark).setMaxLength(300)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String?) {
                        val m = mPageViewModel.bill
                        // With no bill loaded, a new empty PdaAllocateBill carries the remark.
                        // `postValue` delivers it to observers later, not at once.
                        val bill = m.value ?: PdaAllocateBill()
                        bill.inputRemark = content
                        m.postValue(bill)
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        /**
         * 接收
         */
        fun onReceiveClick() {
            //判断是否有多收
            val inCount = mPageViewModel.sourceList.value?.sumOf { it.actualInDiffOutCount } ?: 0
            // `inCount` is the sum of `actualInDiffOutCount` over all items, for example 2, 0 and
            // 1 give 3, and the dialog then reports a difference of 3 pieces. A sum of zero or
            // less, or an empty or null list, submits without asking.
            if (inCount > 0) {
                BaseConfirmDialog.newInstance("验收数量与发货存在差异${inCount}件，是否确认收货", true, object : ConfirmCallback {
                    override fun onConfirm() {
                        mPageViewModel.request.submitReceive()
                    }

                    override fun onCancel() {

                    }
                }).show(supportFragmentManager, "")
            } else {
                mPageViewModel.request.submitReceive()
            }
        }

        /**
         * 是否暂存？
         */
        fun onStashClick() {
            // The dialog cannot be dismissed by cancelling, so the user must pick yes or no. Yes
            // stores the current bill and items in one PdaStashBill, saves it through
            // `AmountChecker` and puts it in `stashViewModel`, which `bindData` reads when the
            // screen is opened in stash mode.
            BaseConfirmDialog.Builder().setNegativeText("否").setPositiveText("是").setCancelable(false).setMessage("是否暂存本单据，每个设备同一时间只能暂存一个单据").setCallback(object : ConfirmCallback {
                override fun onConfirm() {
                    val stashBill = PdaStashBill()
                    stashBill.bill = mPageViewModel.bill.value
                    stashBill.sourceList = mPageViewModel.sourceList.value
                    AmountChecker.saveStashBill(stashBill)
                    stashViewModel.stashBill.value = stashBill
                    showStashSuccessDialog()

                }

                override fun onCancel() {

                }
            }).build().show(supportFragmentManager, "showStashDialog")
        }

        fun showStashSuccessDialog() {
            // Shown only after a successful stash. Yes closes the screen, and no keeps the user on
            // the bill.
            BaseConfirmDialog.Builder().setNegativeText("否").setPositiveText("是").setCancelable(false).setMessage("单据已暂存成功，是否离开拨入验收").setCallback(object : ConfirmCallback {
                override fun onConfirm() {
                    finish()
                }

                override fun onCancel() {

                }
            }).build().show(supportFragmentManager, "showStashSuccessDialog")
        }

        /**
         * 做记号
         */
        fun onMarkClick() {
            showMarkPopWindow()
        }
    }


    /**
     * 提交成功后刷新首页并关闭页面
     */
    private fun handleSubmitResult(submitResult: PdaResult?) {
        // Only a non-null result with code 1 counts as success: it shows a toast, posts
        // `homeRefresh` when the holder has a view model, and closes the screen. Any other result
        // leaves the page open and shows nothing.
        if (submitResult != null && submitResult.code == 1) {
            showToast(submitResult.message)
            ActivityStackHolder.instance.get().getViewModel()?.homeRefresh?.postValue(true)
            super.finish()
        }
    }

    /**
     * The new filter list itself is not used; any change just rebuilds the page from
     * `request.getPageList()`.
     */
    private fun onFilterListChanged(filterList: List<*>?) {
        updatePageData()
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_in_detail_layout
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        // Registers the stash model and also keeps it in the lateinit `stashViewModel`, which the
        // stash actions and `bindData` need.
        return arrayOf<JPBaseViewModel>(getAndroidViewModel(PdaAllocateStashModel::class.java).apply { stashViewModel = this })
    }


    override fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem> {
        // On a row click the item is kept in `tempSourceItemDetail` so that `handleEditGoods` can
        // write the edit result back into that same object. The edit screen opens with request
        // code 131075.
        return PdaAllocateInDetailAdapter(mContext, { item ->
            mPageViewModel.tempSourceItemDetail.value = item
            val outBill = mPageViewModel.bill.value
            val outDeptCode = outBill?.deptCode ?: ""
            val inDeptCode = outBill?.inDeptCode ?: ""

            val outDeptType = outBill?.outDeptType ?: "0"
            val inDeptType = outBill?.inDeptType ?: "0"

            PdaAllocateInProductEditActivity.start(this, 131075,
                PdaAllocateInProductEditActivity.ProductEditParameter(true, outDeptCode, inDeptCode, item,
                    outDeptType = outDeptType, inDeptType = inDeptType))
        }) {
            // Supplies the adapter with the bill's `inDeptType`, or an empty string when there is
            // no bill.
            val m = mPageViewModel.bill
            val outBill = m.value
            outBill?.inDeptType ?: ""
        }
    }

    /**
     * 编辑商品结果
     */
    override fun handleEditGoods(data: Intent?) {
        // A result that cannot be parsed, or a missing remembered item, leaves the list unchanged.
        val result = PdaAllocateInProductEditActivity.parseDetailItem(data)
        if (result == null) {
            return
        }
        val item = mPageViewModel.tempSourceItemDetail.value ?: return
        // The remembered item is the same object held in `sourceList`, so changing it in place is
        // enough before the list is rebuilt.
        item.detailList = result.detailList
        item.isChecked = result.isChecked
        //刷新列表
        updatePageData()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        //设置右上角按钮
        (mPageViewModel.actions).set(ActionList().apply {
            add(object : ImageAction(R.drawable.pda_bill_setting_icon) {
                override fun getActionView(parent: ViewGroup): View {
                    return super.getActionView(parent).apply {
                        setPadding(DensityUtil.dpToPx(13f), 0, DensityUtil.dpToPx(13f), 0)
                    }
                }

                override fun performAction(view: View) {
                    Router.getInstance().build("pdaallocateinsetting").navigation(this@PdaAllocateInDetailActivity)
                }

            })
        })

        //单号为空，页面不加载
        if (billId?.isNotEmpty() != true) {
            showToast("单据号不能为空")
            return
        }
        // Reached only with a non-empty `billId`; a null or empty id shows a toast above and loads
        // nothing.
        val isStash = mPageViewModel.useStash.value
        if (isStash == true) {
            // Stash mode loads from the in-memory stash, which may be null; otherwise the bill is
            // queried by `billId` with the argument 2.
            mPageViewModel.request.loadStashBill(stashViewModel.stashBill.value)
        } else {
            mPageViewModel.request.queryAllocateBillDetail(billId!!, 2)
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Without the extra, the screen loads from the server.
        val isFromStash = intent.getBooleanExtra("key_stash", false)
        mPageViewModel.maskFlag.set(AmountChecker.getMaskFlag(this))
        mPageViewModel.useStash.value = isFromStash
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId).putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())
    }

    /***
     * 扫描结果
     */
    fun onScanResult(data: Intent?) {
        // The scan result replaces the whole item list and is not merged with it.
        mPageViewModel.sourceList.value = PdaAllocateInProductScanActivity.getDetailItemsFromResult(data)
        //刷新列表
        updatePageData()
    }

    override fun updatePageData() {
        super.updatePageData()
        //拷贝
        val adapterList = mAdapter.data
        adapterList.clear()
        adapterList.addAll(mPageViewModel.request.getPageList())
        mPageViewModel.notifyCurrentListChanged.postValue(true)
    }

    override fun addLiveDataObservers() {
        observeLiveData(mPageViewModel.pdaResult, ::handleSubmitResult)
        observeLiveData(mPageViewModel.filterList, ::onFilterListChanged)
    }

    override fun getPageViewModel(): PdaAllocateInDetailViewModel = createViewModel(PdaAllocateInDetailViewModel::class.java)

    override fun onInitViews() {
        mFiliterView = getBinding().tab
    }

    override fun getBBSRecyclerView(): BBSRecyclerView2<PdaAllocateDetailItem> {
        // Unchecked cast of the layout's recycler view to the item type this screen uses.
        return getBinding().bbsRecyclerView as BBSRecyclerView2<PdaAllocateDetailItem>
    }

    lateinit var stashViewModel: PdaAllocateStashModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results from any child screen are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_SCAN_CHECK) {
            onScanResult(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the `allocateInDetails` reference kept in the activity stack holder once this
        // screen is destroyed.
        ActivityStackHolder.instance.get().allocateInDetails = null
    }
}
