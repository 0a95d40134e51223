/*
 * Base screen for an allocation bill detail page that shows PdaAllocateDetailItem rows in a
 * BBSRecyclerView2 supplied by a subclass, with refresh and paging turned off, and lets the user
 * filter rows by PickStatus through a drop-down popup. Subclasses supply the view model, recycler
 * view, adapter and LiveData observers. initViewModel stores the view model, and initView then
 * wires the adapter so that each whole-data change hands the adapter's list back to the view
 * model. Filter choices are edited in mTempFilterList and reach the view model's filterList only
 * on confirm. A lifecycle-bound audio player backs playFailSound.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtil
import app.pda.permission2.PickStatus
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDetailBaseViewModel
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProduct
import com.daldenia.app.pda.service.AppPdaAudioPlayer
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import popup.PopupDialog

/**
 * 通用的详情页面
 */
abstract class PdaAllocateDetailBaseActivity<B : ViewDataBinding, T : PdaAllocateDetailBaseViewModel> : JPBaseActivity<B>() {

    /**
     * Request codes for startActivityForResult; of these, only REQUEST_EDIT_PRODUCT is handled in
     * this class's onActivityResult.
     */
    companion object {
        const val REQUEST_CHOOSE_DEPARTMENT = 0x20001
        const val REQUEST_CHOOSE_PRODUCT = 0x20002
        const val REQUEST_EDIT_PRODUCT = 0x20003
        const val REQUEST_ORIGINAL = 0x20004
    }

    /**
     * Read from the "key_bill_id" intent extra in initData; stays null when the launching intent
     * lacks it.
     */
    var billId: String? = null

    /**
     * Anchor for the filter popup; when it is null, showMarkPopWindow uses a vertical offset of 0.
     */
    var mFiliterView: View? = null
    private var audioPlayer: AppPdaAudioPlayer? = null

    lateinit var mAdapter: JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem>
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaAllocateDetailItem>

    /**
     * Working copy of the filter selection while the popup is open; rebuilt from the view model's
     * filterList on each open and on reset, and posted back only on confirm.
     */
    var mTempFilterList: MutableList<PickStatus>? = null
    lateinit var mPageViewModel: T

    /**
     * Only onChanged is overridden, so only whole-data notifications such as notifyDataSetChanged
     * push the adapter list to updateDataListDesc; range notifications like notifyItemInserted do
     * not. It is registered in initView and unregistered in onDestroy.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            mPageViewModel.updateDataListDesc(mAdapter.data)
        }
    }

    /**
     * Flattens each item's detailList into one new list in adapter order, skipping null items and
     * null detail lists; an empty adapter gives an empty list. Needs mAdapter set, so call it only
     * after initView.
     */
    fun collectAllProducts(): ArrayList<PdaAllocateProduct> {
        val productList = arrayListOf<PdaAllocateProduct>()
        mAdapter.data?.forEach {
            it?.detailList?.apply {
                productList.addAll(this)
            }
        }
        return productList
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)

        // Added as a lifecycle observer so the player follows this activity's lifecycle;
        // playFailSound does nothing until this line has run.
        audioPlayer = AppPdaAudioPlayer(mContext)
        lifecycle.addObserver(audioPlayer!!)
        addLiveDataObservers()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        billId = intent.getStringExtra("key_bill_id")
    }

    override fun initView(view: View?) {
        super.initView(view)

        // onInitViews runs first, so getBBSRecyclerView and getAdapter may rely on views it
        // prepares.
        onInitViews()

        bbsRecyclerView = getBBSRecyclerView()
        mAdapter = getAdapter()

        // mPageViewModel must already be set by initViewModel when the first onChanged arrives,
        // because the observer calls into it.
        mAdapter.registerAdapterDataObserver(adapterDataObserver)

        // Vertical gap between items; when isAddItemDecoration returns false, the 10dp resource is
        // replaced by a gap of 0.
        val itemNormalDividerHeight = resources.getDimension(R.dimen.pda_dp_10).toInt()

        // With pull-to-refresh and load-more off and a request listener that does nothing, the
        // list shows only what the subclass puts into the adapter, plus 80dp of space below it.
        bbsRecyclerView
            .setAdapter(mAdapter)
            .setPullDownRefreshEnabled(false)
            .setLoadMoreFooterEnabled(false)
            .setRecyclerViewCount(1)
            .setLoadMoreFooterSpace(Rect(0, 0, 0, DensityUtil.dp2px(80f)))
            .setPadding(AppSpacesItemDecoration(0, if (isAddItemDecoration()) itemNormalDividerHeight else 0))
            .setRequestDataListener(NoOpRecyclerListener())
            .apply()

    }

    class NoOpRecyclerListener : AbsBBSRecyclerView.BbsRequestListener {

        override fun sendRequestData(refresh: Boolean, page: Int) {
        }

        override fun sendRequestLoadMoreData(page: Int) {
        }

    }


    /**
     * Non-OK results are dropped before the request code is checked; only REQUEST_EDIT_PRODUCT is
     * passed on, to handleEditGoods, and other codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_EDIT_PRODUCT -> {
                handleEditGoods(data)
            }
            else -> {
            }
        }
    }


    /**
     * 处理编辑商品页面返回的数据
     *
     */
    abstract fun handleEditGoods(data: Intent?)

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initView so the adapter stops calling back into this
        // activity once it is destroyed.
        mAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Copies the view model's current filters into a fresh mTempFilterList, so toggling options
     * leaves filterList untouched until confirm; closing the popup without confirming changes
     * nothing.
     */
    open fun showMarkPopWindow() {
        // 初始化临时选项
        mTempFilterList = arrayListOf()
        mPageViewModel.filterList.value?.apply {
            mTempFilterList?.addAll(this)
        }


        val view = LayoutInflater.from(mContext).inflate(R.layout.pda_allocate_in_filter_list, null)
        initFilterLabels(view)
        val popupWindow = PopupDialog.PopupDialogBuilder(mContext).setContentView(view).create()

        //==================筛选中事件处理===================

        val noPickLayout: View = view.findViewById(R.id.ll_no_pick)!!
        val partPickLayout: View = view.findViewById(R.id.ll_part_pick)!!
        val pickedLayout: View = view.findViewById(R.id.ll_picked)!!
        // The three options are wired in the fixed order NO_PICK, PART_PICK, PICKED;
        // selectAllFilters and resetFilters index their view arguments in this same order.
        bindFilterOption(noPickLayout, PickStatus.NO_PICK)
        bindFilterOption(partPickLayout, PickStatus.PART_PICK)
        bindFilterOption(pickedLayout, PickStatus.PICKED)
        view.findViewById<View>(R.id.ll_all)!!.setOnClickListener {
            selectAllFilters(noPickLayout, partPickLayout, pickedLayout)
        }
        view.findViewById<View>(R.id.tv_reset)!!.setOnClickListener {
            resetFilters(noPickLayout, partPickLayout, pickedLayout)
        }
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            applyFilters(popupWindow)
        }

        // Drops the popup below the anchor, raised by a third of its height: a 90px anchor gives a
        // y offset of -30.
        popupWindow.showAsDropDown(mFiliterView, 0, -(mFiliterView?.height ?: 0)/3)
    }

    /**
     * Sets the initial selected state from mTempFilterList; each click then toggles both list
     * membership and the view's selected state, keeping the two in step.
     */
    fun bindFilterOption(optionView: View, type: PickStatus) {
        optionView.isSelected = mTempFilterList?.contains(type) ?: false
        optionView.setOnClickListener {
            if (mTempFilterList?.contains(type) == true) {
                mTempFilterList?.remove(type)
                optionView.isSelected = false
            } else {
                mTempFilterList?.add(type)
                optionView.isSelected = true
            }

        }
    }

    fun initFilterLabels(view: View) {
        val tvNoPick = view.findViewById<TextView>(R.id.tv_no_pick)!!
        val tvPartPick = view.findViewById<TextView>(R.id.tv_part_pick)!!
        val tvPicked = view.findViewById<TextView>(R.id.tv_picked)!!
        tvNoPick.text = "未验收"
        tvPartPick.text = "部分验收"
        tvPicked.text = "已验收"
    }

    /**
     * Adds only the statuses not yet in the list, so repeated taps create no duplicates, and never
     * deselects anything. Views are indexed 0 NO_PICK, 1 PART_PICK, 2 PICKED. When mTempFilterList
     * is null, nothing changes.
     */
    private fun selectAllFilters(vararg filterViews: View?) {
        if (mTempFilterList?.contains(PickStatus.NO_PICK) == false) {
            mTempFilterList?.add(PickStatus.NO_PICK)
            filterViews[0]?.isSelected = true
        }
        if (mTempFilterList?.contains(PickStatus.PART_PICK) == false) {
            mTempFilterList?.add(PickStatus.PART_PICK)
            filterViews[1]?.isSelected = true
        }
        if (mTempFilterList?.contains(PickStatus.PICKED) == false) {
            mTempFilterList?.add(PickStatus.PICKED)
            filterViews[2]?.isSelected = true
        }
    }

    /**
     * Discards the popup edits by replacing mTempFilterList with a new copy of the view model's
     * filterList (empty when its value is null), then syncs each view's selected state to it.
     */
    private fun resetFilters(vararg filterViews: View) {
        // 原有选项支持指定选项
        val originalFilterList = arrayListOf<PickStatus>()
        mPageViewModel.filterList.value?.apply {
            originalFilterList.addAll(this)
        }
        mTempFilterList = originalFilterList
        filterViews[0].isSelected = mTempFilterList?.contains(PickStatus.NO_PICK) == true
        filterViews[1].isSelected = mTempFilterList?.contains(PickStatus.PART_PICK) == true
        filterViews[2].isSelected = mTempFilterList?.contains(PickStatus.PICKED) == true
    }

    private fun applyFilters(popupWindow: PopupDialog) {
        // postValue delivers the list to observers asynchronously on the main thread, while the
        // popup is dismissed at once.
        mPageViewModel.filterList.postValue(mTempFilterList)
        popupWindow.dismiss()
    }

    /**
     * The view model is stored before returning because the data observer and filter code read
     * mPageViewModel.
     */
    override fun initViewModel(): T {
        mPageViewModel = getPageViewModel()
        return mPageViewModel
    }

    open fun updatePageData() {

    }

    abstract fun addLiveDataObservers()

    /**
     * view初始化
     */
    open fun onInitViews() {

    }

    /**
     * Does nothing while audioPlayer is null, that is, before bindData has created it.
     */
    fun playFailSound() {
        audioPlayer?.play()
    }

    abstract fun getBBSRecyclerView(): BBSRecyclerView2<PdaAllocateDetailItem>

    abstract fun getPageViewModel(): T

    open fun isAddItemDecoration(): Boolean = true

    abstract fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem>
}
