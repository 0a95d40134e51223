/*
 * Base detail screen for a single bill: it lists the bill's goods lines, accepts scanned input,
 * and filters lines by pick status, for both a pick scene and a review scene chosen by the view
 * model's page scene. Subclasses supply the adapter, the view model, the views and the goods
 * check. initViewModel stores the view model, initView builds the list, and bindData wires
 * LiveData observers and then loads data. Observers push view-model changes into the UI, such as
 * totals, location groups, adapter contents and scrolling. The filter popup edits a temporary copy
 * and only writes back to the view model on confirm.
 */
package com.daldenia.app.pick.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pda.service.AppPdaAudioPlayer
import com.daldenia.app.pick.dialog.PdaPickGoodsLocationListDialog
import com.daldenia.app.pick.dialog.PdaPickRemarkContentDialog
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import com.daldenia.app.pick.ui.mvvm.request.PdaPickBaseDetailRequest
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillDetailViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import keyscan.clicks
import popup.PopupDialog
import pick.acceptor.PickStatus
import common.DepartmentUtils.hideKeyboard
import app.common2.DensityUtil
import callback.ConfirmCallback

/**
 * B is the screen's data binding; T is the view model type, returned by getPageViewModel.
 */
abstract class PdaPickBaseBillDetailActivity<B : ViewDataBinding?, T : PdaPickBaseBillDetailViewModel>
    : JPBaseActivity<B>(), PdaPickGoodsLocationListDialog.LocationSelectListener, PdaPickRemarkContentDialog.RemarkConfirmListener {
    /**
     * Created and registered as a lifecycle observer in bindData; while it is null, playFailSound
     * does nothing.
     */
    private var audioPlayer: AppPdaAudioPlayer? = null
    /**
     * Holds only the latest tip dialog from showToastDialog; it is replaced on each call and
     * dismissed in onDestroy.
     */
    private var confirmDialog: BaseConfirmDialog? = null
    /**
     * The lateinit views here are not assigned in this class, so realInitView must set them;
     * initView reads mRecyclerView and mInputEditText right after calling it.
     */
    lateinit var mAppBarLayout: AppBarLayout
    lateinit var mInputEditText: EditText
    lateinit var mRecyclerView: BBSRecyclerView2<PdaPickBillInfo>
    lateinit var mAdapter: JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>
    /**
     * Set in initViewModel; initView, bindData and every observer read it.
     */
    lateinit var mPageViewModelPda: T
    lateinit var mFiliterView: View
    /**
     * Working copy of the filter while the popup is open; it is null until showMarkPopWindow first
     * runs.
     */
    var mTempFilterList: MutableList<PickStatus?>? = null

    abstract fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaPickBillInfo>
    abstract fun getPageViewModel(): T

    /**
     * Runs when the input field is clicked and from ViewActions.onConfirmInput.
     */
    abstract fun checkGoods()

    /**
     * Scene 1 gives the picking word and scene 2 the review word; any other scene gives an empty
     * string, which then drops out of the dialog messages.
     */
    val sceneKeyWord: String get() = when (mPageViewModelPda.getPageScene()) {
        1 -> "拣货"
        2 -> "复核"
        else -> ""
    }

    /**
     * Builds the visible list from billInfoList, returning an empty list when it is null. Example:
     * with filter [PART_PICK], pickAmount 3 and distAmount 5 is kept, but 5 and 5 is not. With
     * [PICKED], 6 and 5 is kept because the test is >=.
     */
    private fun filterBills(filterList: List<PickStatus?>): List<PdaPickBillInfo> {
        val noPick = filterList.contains(PickStatus.NO_PICK)
        val partPick = filterList.contains(PickStatus.PART_PICK)
        val picked = filterList.contains(PickStatus.PICKED)
        val list: MutableList<PdaPickBillInfo> = ArrayList()
        mPageViewModelPda.billInfoList.value?.let {
            for (pdaPickBillInfo in it) {
                // All three statuses selected means the whole list. Because this is an else-if
                // chain, each bill is added at most once, even when it matches several statuses.
                if (noPick && partPick && picked) {
                    list.add(pdaPickBillInfo)
                } else if (noPick && !pdaPickBillInfo.isPicking) {
                    list.add(pdaPickBillInfo)
                } else if (partPick && (pdaPickBillInfo.pickAmount > 0 && pdaPickBillInfo.pickAmount != pdaPickBillInfo.distAmount)) {
                    list.add(pdaPickBillInfo)
                } else if (picked && (pdaPickBillInfo.pickAmount >= pdaPickBillInfo.distAmount)) {
                    list.add(pdaPickBillInfo)
                }
            }
        }
        return list
    }

    /**
     * The initial selection mirrors mTempFilterList. A click toggles both membership and
     * selection, and it touches only the temporary list, never the view model.
     */
    private fun bindFilterOption(view: View, type: PickStatus) {
        view.isSelected = mTempFilterList?.contains(type) == true
        view.setOnClickListener {
            if (mTempFilterList?.contains(type) == true) {
                mTempFilterList?.remove(type)
                view.isSelected = false
            } else {
                mTempFilterList?.add(type)
                view.isSelected = true
            }
        }
    }

    /**
     * Scene 1 gets the picking labels and every other scene gets the review labels, unlike
     * sceneKeyWord, which is empty for other scenes.
     */
    private fun initFilterLabels(contentView: View) {
        val tvNoPick = contentView.findViewById<TextView>(com.daldenia.app.pick.R.id.tv_no_pick)
        val tvPickPart = contentView.findViewById<TextView>(com.daldenia.app.pick.R.id.tv_part_pick)
        val tvPicked = contentView.findViewById<TextView>(com.daldenia.app.pick.R.id.tv_picked)
        if (this.mPageViewModelPda.getPageScene() == 1) {
            tvNoPick.text = "未拣货"
            tvPickPart.text = "部分拣货"
            tvPicked.text = "已拣货"
        } else {
            tvNoPick.text = "未复核"
            tvPickPart.text = "部分复核"
            tvPicked.text = "已复核"
        }
    }

    /**
     * Observers are registered before realBindData, so values the subclass posts there are
     * observed. The request runs only when the bill list is null or empty, so a view model that
     * already holds bills is not fetched again.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        audioPlayer = AppPdaAudioPlayer(mContext)
        lifecycle.addObserver(audioPlayer!!)
        setLiveDataObservers()
        realBindData(savedInstanceState)
        if (mPageViewModelPda.billInfoList.value.isNullOrEmpty()) {
            performRequest()
        }
    }

    abstract fun performRequest()

    /**
     * Subclasses that override this without calling super lose all the bindings below.
     */
    open fun setLiveDataObservers() {
        // Each new bill list recomputes the total count and the location grouping.
        mPageViewModelPda.billInfoList.observeNotNull {
            mPageViewModelPda.updateTotalCount(it)
            mPageViewModelPda.groupByLocation(it)
        }
        // Only true collapses the app bar; false leaves it as it is.
        mPageViewModelPda.checkEnabled.observeNotNull {
            if (it == true) {
                mAppBarLayout.setExpanded(false)
            }
        }
        mPageViewModelPda.showFailSound.observeNotNull {
            playFailSound()
        }
        mPageViewModelPda.checkedBillInfo.observeNotNull {
            if (it == null) return@observeNotNull
            // indexOf relies on equals. A value of -1, for a missing bill or a null list, skips
            // scrolling. For index 2 or more, checkEnabled is posted, and its observer collapses
            // the app bar; indexes 0 and 1 only scroll.
            val index = mPageViewModelPda.billInfoList.value?.indexOf(it) ?: -1
            if (index >= 0) {
                mRecyclerView.getRecyclerView().scrollToPosition(index)
                if (index > 1) {
                    mPageViewModelPda.checkEnabled.postValue(true)
                }
            }
        }

        // Every posting of billInfo re-runs this check, including the one made by confirm(). A
        // non-empty sign for the current scene shows the dialog. "返回" calls realFinish and skips
        // finish's own prompt. "继续" keeps the screen open.
        mPageViewModelPda.billInfo.observeNotNull {
            val message = when (mPageViewModelPda.getPageScene()) {
                1 -> {
                    it?.pickSign
                }
                2 -> {
                    it?.reviewSign
                }
                else -> {
                    null
                }
            }
            message?.takeIf { it.isNotEmpty() }?.let {
                val str = message + " 已在按照本单进行" + sceneKeyWord + "，是否仍要继续"
                BaseConfirmDialog.newConfirmDialogWithButtons(str, false, true, "返回", "继续", object : ConfirmCallback {
                    override fun onConfirm() {
                    }

                    override fun onCancel() {
                        realFinish()
                    }
                }).show(supportFragmentManager, null)
            }
        }

        // Clears the adapter data first, so a null or empty filter leaves the list empty. The
        // adapter is not notified here; notifyCurrentListChanged is posted instead.
        mPageViewModelPda.filterList.observeNotNull { filterList ->
            mAdapter?.let {
                it.data.clear()
                if (!filterList.isNullOrEmpty()) {
                    mAdapter.data.addAll(filterBills(filterList))
                }
                mPageViewModelPda.notifyCurrentListChanged.postValue(true)
            }
        }
    }

    /**
     * Every finish call, such as onCloseClick, first asks for confirmation; the screen actually
     * closes only through realFinish. Cancelling keeps the screen open.
     */
    override fun finish() {
        val message = "取消后" + sceneKeyWord + "货数据将不被保存，是否确定取消"
        BaseConfirmDialog.newConfirmDialog(message, true, object : ConfirmCallback {
            override fun onConfirm() {
                // submitRepeatCheck is sent only when the bill carries neither sign, and only if
                // the first request is a PdaPickBaseDetailRequest; the screen closes either way.
                if (mPageViewModelPda.billInfo.value?.pickSign.isNullOrEmpty()&& mPageViewModelPda.billInfo.value?.reviewSign.isNullOrEmpty()) {
                    mPageViewModelPda.getRequests()?.let {
                        if (it.isNotEmpty()) {
                            val request = it.get(0)
                            if (request is PdaPickBaseDetailRequest<*>) {
                                (request as PdaPickBaseDetailRequest<*>).submitRepeatCheck()
                            }
                        }
                    }
                }
                realFinish()
            }

            override fun onCancel() {
            }
        }).show(supportFragmentManager, "")
    }

    /**
     * Calls Activity.finish directly and skips the confirmation prompt.
     */
    open fun realFinish() {
        super.finish()
    }

    /**
     * Only full onChanged notifications post dataChanged; range notifications are not overridden
     * and so post nothing. It is registered in initView and unregistered in onDestroy.
     */
    private val mAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            getPageViewModel()?.dataChanged?.postValue(true)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        realInitView(view)
        mAdapter = getAdapter()
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)
        // Bottom padding of 20dp, converted to pixels for the device.
        mRecyclerView.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 20.0f))
        // Refresh and load-more are off and the request listener is a no-op, so list data comes
        // only from the filterList observer.
        mRecyclerView.setBbsAdapter(mAdapter)
            .setRefreshEnabled(false)
            .setLoadMoreEnabled(false)
            .setStartPage(1)
            .setEmptyText("暂无商品")
            .setEmptyIcon(com.daldenia.app.pick.R.drawable.pda_pick_no_data_icon)
            .setRequestListener(EmptyRecyclerCallback())
            .build()

        mInputEditText.clicks {
            checkGoods()
        }
    }

    abstract fun realInitView(view: View?)

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModelPda = getPageViewModel()
        return mPageViewModelPda
    }

    /**
     * Both callbacks are empty because paging is disabled in initView.
     */
    class EmptyRecyclerCallback : AbsBBSRecyclerView.BbsRequestListener {
        override fun sendRequestData(isRefresh: Boolean, pageNum: Int) {
        }

        override fun sendRequestLoadMoreData(page: Int) {
        }
    }

    /**
     * Inner class, so its handlers reach the activity's view model and dialogs.
     */
    open inner class ViewActions {
        fun onConfirmInput() {
            checkGoods()
            hideKeyboard(mInputEditText)
        }

        /**
         * Opens with the current remark; the result comes back through confirm().
         */
        fun onRemarkClick() {
            PdaPickRemarkContentDialog.newInstance(mPageViewModelPda.billInfo.value?.remark).show(supportFragmentManager, "")
        }

        /**
         * The chosen location comes back through onPdaPickGoodsLocationListDialogCallback.
         */
        fun onLocationClick() {
            PdaPickGoodsLocationListDialog.LocationListBuilder()
                .setInfo(mPageViewModelPda.selectedLocation.value)
                .setList(mPageViewModelPda.locationListData.value)
                .build().show(supportFragmentManager, "location")
        }

        fun onCloseClick() {
            finish()
        }

        fun onFilterClick() {
            showMarkPopWindow()
        }
    }

    override fun onPdaPickGoodsLocationListDialogCallback(bean: PdaPickBillInfo?) {
        mPageViewModelPda?.selectedLocation?.postValue(bean)
    }

    /**
     * With no bill yet, a new PdaPickBillInfoResult is created. Otherwise the existing object is
     * changed in place and posted again so observers fire.
     */
    override fun confirm(remark: String?) {
        val oldInfo = mPageViewModelPda.billInfo
        val billInfo = oldInfo.value ?: PdaPickBillInfoResult()
        billInfo.remark = remark
        oldInfo.postValue(billInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //进入页面时隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The soft-input mode is set before super.onCreate so the keyboard starts hidden.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)
        confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = null
    }


    /**
     * Seeds the working copy from the current filter, so closing the popup without confirming
     * discards the edits. The popup drops below the filter view, raised by a third of its height:
     * for a height of 90px, the y offset is -30.
     */
    open fun showMarkPopWindow() {
        mTempFilterList = mutableListOf<PickStatus?>().apply {
            mPageViewModelPda.filterList.value?.let { addAll(it) }
        }
        val contentView = LayoutInflater.from(mContext).inflate(com.daldenia.app.pick.R.layout.pda_pick_filter_list, null)
        initFilterLabels(contentView)
        val popup = PopupDialog.PopupDialogBuilder(mContext)
            .setContentView(contentView)
            .create()
        val llNoPick = contentView.findViewById<View>(com.daldenia.app.pick.R.id.ll_no_pick)
        val llPartPick = contentView.findViewById<View>(com.daldenia.app.pick.R.id.ll_part_pick)
        val llPicked = contentView.findViewById<View>(com.daldenia.app.pick.R.id.ll_picked)
        bindFilterOption(llNoPick, PickStatus.NO_PICK)
        bindFilterOption(llPartPick, PickStatus.PART_PICK)
        bindFilterOption(llPicked, PickStatus.PICKED)
        // "All" only adds missing statuses and never clears any.
        contentView.findViewById<View>(com.daldenia.app.pick.R.id.ll_all).setOnClickListener {
            if (mTempFilterList?.contains(PickStatus.NO_PICK) == false) {
                mTempFilterList?.add(PickStatus.NO_PICK)
                llNoPick.isSelected = true
            }
            if (mTempFilterList?.contains(PickStatus.PART_PICK) == false) {
                mTempFilterList?.add(PickStatus.PART_PICK)
                llPartPick.isSelected = true
            }
            if (mTempFilterList?.contains(PickStatus.PICKED) == false) {
                mTempFilterList?.add(PickStatus.PICKED)
                llPicked.isSelected = true
            }
        }
        contentView.findViewById<View>(com.daldenia.app.pick.R.id.tv_reset).setOnClickListener {
            // Replaces the list object; the option listeners read the field at click time, so they
            // act on the new list.
            mTempFilterList = mutableListOf<PickStatus?>().apply {
                mPageViewModelPda.filterList.value?.let { addAll(it) }
            }
            llNoPick.isSelected = mTempFilterList?.contains(PickStatus.NO_PICK) == true
            llPartPick.isSelected = mTempFilterList?.contains(PickStatus.PART_PICK) == true
            llPicked.isSelected = mTempFilterList?.contains(PickStatus.PICKED) == true
        }
        contentView.findViewById<View>(com.daldenia.app.pick.R.id.tv_confirm).setOnClickListener {
            // Posts this list object itself; the next popup copies it again, so later edits do not
            // reach the view model.
            mPageViewModelPda.filterList.postValue(mTempFilterList)
            popup.dismiss()
        }
        popup.showAsDropDown(mFiliterView, 0, -(mFiliterView.height / 3))
    }

    fun playFailSound() {
        audioPlayer?.play()
    }

    /**
     * Plays the fail sound first if asked. A null or empty message runs callback at once without a
     * dialog; otherwise any previous tip dialog is dismissed before the new one is shown.
     */
    fun showToastDialog(
        message: String?,
        isShowFailSound: Boolean = false,
        callback: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null
    ) {
        if (isShowFailSound) {
            playFailSound()
        }
        if (message.isNullOrEmpty()) {
            callback?.invoke()
        } else {
            confirmDialog?.dismissAllowingStateLoss()
            // The third argument is true only when cancelCallBack is given.
            confirmDialog = BaseConfirmDialog.newTipDialog(message, false, cancelCallBack != null,
                 ToastDialogCallback(cancelCallBack,callback))
            confirmDialog?.show(supportFragmentManager, "")
        }

    }

    /**
     * Confirm runs callback and cancel runs cancelCallBack; either may be null, and then that
     * button does nothing.
     */
    class ToastDialogCallback(private val cancelCallBack: (() -> Unit)?, private val callback: (() -> Unit)?) : ConfirmCallback {
        override fun onConfirm() {
            callback?.invoke()
        }

        override fun onCancel() {
            cancelCallBack?.invoke()
        }
    }

    /**
     * Hook that runs after the observers are registered and before the initial request.
     */
    open fun realBindData(savedInstanceState: Bundle?) {
    }

    /**
     * Observes this value for as long as the screen lives; the observer hears only non-null values.
     */
    fun <V> LiveData<V>.observeNotNull(observer: (V) -> Unit) {
        observeNonNullable(this) { observer(it) }
    }

}
