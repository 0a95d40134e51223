/*
 * Shows the pick bill list with paging and pull-to-refresh, a bill-number search box, an acceptor
 * filter panel and a pick-state dialog, and opens the chosen bill's detail screen. The page view
 * model holds the shared state: filter flags, the selected state and acceptor, and a request
 * object that loads bills and acceptor lists. List reloads go through reloadList. AcceptorHandler
 * is bound into the layout as its click handler. The companion functions take the activity
 * explicitly and are called from observers and editor listeners. The observers in bindData offer
 * to resume a cached bill on the first list result and reload the list when the time filter
 * changes.
 */
package com.daldenia.app.pick.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickBillListItemLayoutBinding
import com.daldenia.app.pick.databinding.PdaPickBillListLayoutBinding
import com.daldenia.app.pick.dialog.PdaPickProductStateSelectedDialog
import com.daldenia.app.pick.model.PdaPdaPickBill
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import cn.udesk.BR
import app.common2.DensityUtil
import callback.ConfirmCallback
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import common.DepartmentUtils as KeyboardUtils
import prefs.SpUtils
import router.Route

/**
 * 拣货单列表页面
 */
@Route(path = ["pdapickbilllist"])
class PdaPickBillListActivity : PdaPickBaseBillListActivity<PdaPickBillListLayoutBinding, PdaPickBillListViewModel>(), PdaPickProductStateSelectedDialog.StateSelectListener {

    inner class AcceptorHandler : PdaPickBaseBillListActivity<PdaPickBillListLayoutBinding, PdaPickBillListViewModel>.AcceptorHandler() {
        /**
         * Runs the base behaviour first, then drops the keyboard opened for the bill search box.
         */
        override fun showPickerAndReset() {
            super.showPickerAndReset()
            KeyboardUtils.hideKeyboard(binding.etSearch)
        }

        /**
         * Flips canConfirm. The value!! throws if canConfirm was never set, so the view model must
         * give it a start value. The department list is fetched only while it is still null or
         * empty, so reopening the filter after a load sends no new request.
         */
        fun toggleAcceptorFilter() {
            mPageViewModelPda.canConfirm.postValue(!(mPageViewModelPda.canConfirm.value!!))
            if (mPageViewModelPda.acceptorDepartmentListSource.value.isNullOrEmpty()) {
                mPageViewModelPda.request.loadAcceptorDepartments()
            }
        }

        /**
         * Sets canSubmit to true while the dialog is up, and
         * onPdaPickProductStateSelectedDialogCallback sets it back to false. The dialog starts on
         * the current state, which must not be null because of the !!.
         */
        fun showStateDialog() {
            mPageViewModelPda.canSubmit.postValue(true)
            PdaPickProductStateSelectedDialog.StateSelectedBuilder()
                    .setState(mPageViewModelPda.state.value!!).build().show(supportFragmentManager, "")
        }

        /**
         * The view argument is not read; this is only a click target for the layout.
         */
        fun onSearchClick(view: View?) {
            search()
        }
    }

    companion object {
        /**
         * The new time values in ls are not read; any change just reloads the list with the
         * filters held in the view model.
         */
        fun onTimeChanged(activity: PdaPickBillListActivity, ls: Array<Long>) {
            activity.reloadList()
        }

        /**
         * Only the Done action searches and is consumed. Every other action returns false, so the
         * view's default handling runs.
         */
        fun onSearchAction(activity: PdaPickBillListActivity, tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.search()
                return true
            }
            return false
        }

        /**
         * Same rule as onSearchAction, but it searches the acceptor list.
         */
        fun onAcceptorSearchAction(activity: PdaPickBillListActivity, tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.searchAcceptorList()
                return true
            }
            return false
        }

        // Offers to resume a cached pick bill, only once per page
        fun checkCachedBill(activity: PdaPickBillListActivity, t: ListDataModel) {
            // searchEnabled doubles as the once-only gate: it must be true to go on, and it is
            // cleared before the cache is read. Later list updates therefore never prompt again,
            // even when this first check found nothing. The list data t is not read.
            if (activity.mPageViewModelPda.searchEnabled.get() != true) return

            activity.mPageViewModelPda.searchEnabled.set(false)
            // The cache entry is a JSON object and only its billNumber field is read. A null or
            // empty string, a missing field or an empty number shows no dialog.
            val strJson = SpUtils.getString(UVBaseApplication.getInstance(), "pick_bill_cache_sp", "key_bill_detail", null)
            if (!TextUtils.isEmpty(strJson)) {
                JSON.parseObject(strJson)?.getString("billNumber")?.let { billNumber ->
                    if (billNumber.isNotEmpty()) {
                        val cachedBillNumber = billNumber
                        BaseConfirmDialog.newInstance("存在已拣货记录，是否继续拣货？",
                                true, object : ConfirmCallback {
                            override fun onConfirm() {
                                // is_cache tells the detail screen that it resumes cached work.
                                // The request code 10001 is the same one that row clicks use.
                                val intent = Intent(activity, PdaPickBillDetailActivity::class.java)
                                intent.putExtra("billNumber", cachedBillNumber)
                                intent.putExtra("is_cache", true)
                                activity.startActivityForResult(intent, 10001)
                            }

                            // Cancelling only closes the dialog; the cache entry is left as it is.
                            override fun onCancel() {
                            }
                        }).show(activity.supportFragmentManager, "")
                    }
                }
            }
        }
    }


    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // listData fires on every list load, but checkCachedBill acts only on the first.
        observe(mPageViewModelPda.listData) {
            checkCachedBill(this, it)
        }

        observe(mPageViewModelPda.time) {
            onTimeChanged(this, it)
        }
    }

    /**
     * Gives the layout the view model as vm and a new AcceptorHandler as handler.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .addBindingParam(BR.vm, mPageViewModelPda)
                .addBindingParam(BR.handler, AcceptorHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.run {
            bbsRecyclerView = billRecyclerView
            // Top and bottom padding and the gap between items are all 4.33 dp. Pages are
            // requested by the index the view passes in.
            bbsRecyclerView
                    .setAdapter(InnerAdapter(mContext))
                    .setRefreshEnable(true)
                    .setLoadMoreEnable(true)
                    .setItemLongClickEnable(false)
                    .setEmptyType(1)
                    .setEmptyImageRes(R.drawable.pda_pick_no_data_icon)
                    .setRecyclerViewPadding(Rect(0, DensityUtil.dp2px(4.33f), 0, DensityUtil.dp2px(4.33f)))
                    .addItemDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(4.33f)))
                    .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                        override fun sendRequestData(refresh: Boolean, page: Int) {
                            // Passes !refresh as showToast, so a pull-to-refresh loads quietly
                            // while any other first-page request asks for a toast.
                            requestBills(page, !refresh)
                        }

                        override fun sendRequestLoadMoreData(page: Int) {
                            // Load-more requests never ask for a toast.
                            requestBills(page, false)
                        }
                    })
                    .build()
            setupAcceptorList(acceptorRecyclerView)
            etAcceptorSearch.setOnEditorActionListener(TextView.OnEditorActionListener { tv, actionId, event -> onAcceptorSearchAction(this@PdaPickBillListActivity, tv, actionId, event) })
            // The hardware Enter key searches on key release, through SearchKeyListener.
            etSearch.setOnKeyListener(SearchKeyListener(arrayListOf(KeyEvent.KEYCODE_ENTER), this@PdaPickBillListActivity))
            etSearch.setOnEditorActionListener(SearchEditorListener(arrayListOf(EditorInfo.IME_ACTION_DONE), this@PdaPickBillListActivity))
            etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { tv, actionId, event -> onSearchAction(this@PdaPickBillListActivity, tv, actionId, event) })
        }
    }


    /**
     * Both list callbacks go through this one call to the request object.
     */
    fun requestBills(pageIndex: Int, showToast: Boolean) {
        mPageViewModelPda.request.queryBillList(pageIndex, showToast)
    }


    /**
     * Runs when the state dialog returns. canSubmit is cleared and the keyboard hidden on every
     * callback, but only a state above -2 replaces the filter and reloads; -2 and below keep the
     * current state.
     */
    override fun onPdaPickProductStateSelectedDialogCallback(state: Int) {
        mPageViewModelPda.canSubmit.postValue(false)
        KeyboardUtils.hideKeyboard(binding.etSearch)
        if (state > -2) {
            // setValue, unlike postValue, stores the state at once, before reloadList runs.
            mPageViewModelPda.state.setValue(state)
            reloadList()
        }
    }

    /**
     * 搜索单号
     */
    fun search() {
        // Clears canConfirm, the flag that toggleAcceptorFilter flips, before the list reloads.
        mPageViewModelPda.canConfirm.postValue(false)
        reloadList()
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    /**
     * 搜索负责人
     */
    override fun searchAcceptorList() {
        KeyboardUtils.hideKeyboard(binding.etAcceptorSearch)
        // Type 0 loads the departments; types 1 (customers) and 2 (members) both load the wave
        // list, which filterAcceptorList shows for either. Any other value, including null, sends
        // no request.
        if (mPageViewModelPda.acceptorType.value == 0) {
            mPageViewModelPda.request.loadAcceptorDepartments()
        } else if (mPageViewModelPda.acceptorType.value == 1) {
            mPageViewModelPda.request.loadAcceptorBatches()
        } else if (mPageViewModelPda.acceptorType.value == 2) {
            mPageViewModelPda.request.loadAcceptorBatches()
        }
    }


    override fun getPageViewModel(): PdaPickBillListViewModel {
        return getActivityViewModel(PdaPickBillListViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_pick_bill_list_layout
    }

    /**
     * Row adapter with load-more paging and a footer; every data row uses the one item layout.
     */
    inner class InnerAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaPdaPickBill>(context) {

        /**
         * Single row type; its only role is to be matched in getLayoutId2.
         */
        val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                // Any other view type falls through to the base adapter.
                itemViewType -> R.layout.pda_pick_bill_list_item_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun needLoadMore(): Boolean {
            return true
        }

        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            // Bindings of any other type are left alone. Each row gets its bill, the page view
            // model and the acceptor as it is at bind time, so a later acceptor change shows only
            // on rows bound again.
            if (binding is PdaPickBillListItemLayoutBinding) {
                val item = getData()[dataPosition]
                binding.vm = item
                binding.pageVm = mPageViewModelPda
                binding.acceptor = mPageViewModelPda.acceptor.value
                binding.itemLayout.setOnClickListener { openBillDetail(item, this@PdaPickBillListActivity, it) }
            }
        }

        fun openBillDetail(bill: PdaPdaPickBill?, activity: PdaPickBillListActivity, view: View?) {
            // Bills whose pickState passes isShippableState go to the send-product detail route,
            // and all others go to the bill detail route. A null bill or number sends an empty
            // billNumber. Both routes use request code 10001.
            if (PdaPickBaseBillListViewModel.isShippableState(bill?.pickState)) {
                Router.getInstance().build("pdapicksendproductdetail").withString("billNumber", bill?.billNumber ?: "").navigation(activity, 10001)
            } else {
                Router.getInstance().build("pdapickbilldetail").withString("billNumber", bill?.billNumber ?: "").navigation(activity, 10001)
            }
        }
    }

}
