/*
 * Shows the after-sale products handed over in the intent and lets the user set how many of each
 * to return. initData reads the first deal's item list and the order id from the intent, bindData
 * copies them into the view model, and initView wires the list to InnerAdapter, which picks a
 * layout from each item's SaleType. Quantity changes for plain and combo items go straight to the
 * view model's request, while expiry-type items open routed batch screens with request codes.
 * Their results come back through onActivityResult, which either merges a returned batch into the
 * item held in mPageViewModel.edit or replaces an item with the returned one. mPageViewModel is
 * lateinit and assigned only in initViewModel, so every use depends on that having run first.
 */
package com.daldenia.app.pos.returngoods.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ReturnGoodsSelectItemLayoutBinding
import com.quarinex.pos.databinding.ReturnGoodsSelectLayoutBinding
import com.quarinex.pos.databinding.ReturnGoodsSelectXiaoqiItemLayoutBinding
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheItemLayoutBinding
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheXiaoqiItemLayoutBinding
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.CanAfterSaleListResponse
import com.quarinex.pos.model.QueryBatchInfoResponse
import com.quarinex.router.Router
import com.daldenia.app.pos.returngoods.SubListAdapter
import com.daldenia.app.pos.returngoods.XiaoQiBatchAdapter
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel
import com.daldenia.component.lkui.view.AppAddSubView
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2

import io.reactivex.functions.Consumer

import router.Route

import jp.lorronia.DataBindingConfig

import util.CollectionUtils
import util.DimenUtils

import format.AfterSaleFormatter

import cn.udesk.BR

/**
 * Registered under this path so other screens can open it through Router; callers supply the
 * "list" and "orderid" extras that initData reads.
 */
@Route(path = ["orderreturnchoiceproduct"])
class ReturnGoodsSelectActivity : JPBaseActivity<ReturnGoodsSelectLayoutBinding>() {
    /**
     * Assigned in initViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: ReturnGoodsSelectViewModel

    /**
     * Read from the "orderid" extra and passed both to queryBatchInfo and to the batch screens; it
     * stays null if the extra is absent.
     */
    var orderId: String? = null

    /**
     * Holds the item list of the first deal in the "list" extra until bindData pushes it into
     * mList.
     */
    var productList: MutableList<AfterSaleProductInfo>? = null


    /**
     * onActivityResult sorts results by these codes: the add and edit batch codes merge a returned
     * batch into the edited item, while the multi-batch code and any other code,
     * editExpiryRequestCode included, replace an item with the returned "info".
     */
    private val addBatchRequestCode = 101
    private val editBatchRequestCode = 102
    private val editExpiryRequestCode = 103
    private val multiBatchRequestCode = 104

    override fun getLayoutId(): Int {
        return R.layout.return_goods_select_layout
    }

    /**
     * Copies the values read in initData into the view model's LiveData, so the dialogs below look
     * items up in mList rather than in productList.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选择商品")
        mPageViewModel.orderid.value = orderId
        mPageViewModel.mList.value = productList
        performRequest()
    }

    // The items are handed over by the caller, so there is nothing to load here.
    fun performRequest() {
    }

    /**
     * If the check fails it has already shown a toast, and the new value is dropped rather than
     * forwarded to updateReturnNum.
     */
    fun changeReturnNum(
        newValue: Int,
        itemInfo: AfterSaleProductInfo
    ) {
        val isValid = 校验是否可操作售后(itemInfo)
        if (!isValid) {
            return
        }

        mPageViewModel.request.updateReturnNum(newValue, itemInfo)
    }

    /**
     * A list adapter with both footer and load more switched off, since the whole list is present
     * up front; its view type is the ordinal of each item's SaleType.
     */
    inner class InnerAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<AfterSaleProductInfo>(context) {
        override fun getLayoutId2(viewType: Int): Int {
            // For example, an item of type 组合商品 gets that enum's ordinal from getItemViewType and
            // is given the zuhe item layout; any SaleType not named here falls through to the
            // plain item layout.
            return if (viewType == AfterSaleProductInfo.SaleType.效期商品.ordinal) {
                R.layout.return_goods_select_xiaoqi_item_layout
            } else if (viewType == AfterSaleProductInfo.SaleType.组合效期.ordinal) {
                R.layout.return_goods_select_zuhe_xiaoqi_item_layout
            } else if (viewType == AfterSaleProductInfo.SaleType.组合商品.ordinal) {
                R.layout.return_goods_select_zuhe_item_layout
            } else {
                R.layout.return_goods_select_item_layout
            }
        }

        override fun needFooter(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        /**
         * Each branch checks for one binding class and fills in vm, pageVm and a fresh
         * ReturnItemActions, then attaches a counter listener; a binding matches only one branch.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            // For combo-expiry items, both a counter change and a tap on the count open the
            // multi-batch screen, so the quantity is never changed directly in this row.
            if (binding is ReturnGoodsSelectZuheXiaoqiItemLayoutBinding) {
                val info = data.get(dataPosition)
                binding.vm = info
                binding.pageVm = mPageViewModel
                binding.click = ReturnItemActions()

                binding.addSubView.setOnValueChangeListener(object :
                    AppAddSubView.ValueChangeListener {
                    override fun onValueChanged(appAddSubView: AppAddSubView, newValue: Int) {
                        组合效期编辑(info)
                    }

                    override fun onCountClick() {
                        组合效期编辑(info)
                    }
                })
            }
            // For combo items, counter changes go straight to changeReturnNum, and a tap on the
            // count opens a numeric input dialog instead.
            if (binding is ReturnGoodsSelectZuheItemLayoutBinding) {
                val info = data.get(dataPosition)
                binding.vm = info
                binding.pageVm = mPageViewModel
                binding.click = ReturnItemActions()

                binding.addSubView.setOnValueChangeListener(object :
                    AppAddSubView.ValueChangeListener {
                    override fun onValueChanged(appAddSubView: AppAddSubView, newValue: Int) {
                        changeReturnNum(newValue, info)
                    }

                    override fun onCountClick() {
                        // This is the same check that 校验是否可操作售后 makes, because that method only
                        // delegates here.
                        val isValid = 处理可售后数量小于0(info)
                        if (!isValid) {
                            return
                        }

                        val dialog = AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                            .setTitle("退货数量")
                            .setCallback(object :
                                AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                                override fun onInputDialogCallback(content: String?) {
                                    // The item is looked up again in mList at this position when
                                    // the dialog returns, and the callback does nothing if the
                                    // list is null.
                                    val itemInfo =
                                        mPageViewModel.mList.value?.get(dataPosition) ?: return
                                    // Input that is empty or not a number becomes 0, so "3" sets 3
                                    // and "abc" sets 0.
                                    mPageViewModel.request.updateReturnNum(content?.toIntOrNull() ?: 0, itemInfo)
                                }
                            })
                            .setNumberInput()
                            .create()
                        dialog.show(supportFragmentManager, "AppSimpleInputDialog")
                    }
                })

                // A new layout manager and SubListAdapter are set each time the row is bound.
                binding.recyclerSubItems.layoutManager = LinearLayoutManager(mContext)
                binding.recyclerSubItems.adapter = SubListAdapter(mContext, null)

                AfterSaleFormatter.addDivider(
                    binding.recyclerSubItems,
                    1f,
                    Color.parseColor("#E8E8E8")
                )
            }
            // For expiry items, a counter change and a tap on the count both open the single-batch
            // screen through 效期商品编辑, which runs no validity check first.
            if (binding is ReturnGoodsSelectXiaoqiItemLayoutBinding) {
                val info = data.get(dataPosition)
                binding.setVm(info)
                binding.setPageVm(mPageViewModel)
                binding.setClick(ReturnItemActions())

                binding.addSubView.setOnValueChangeListener(object :
                    AppAddSubView.ValueChangeListener {
                    override fun onValueChanged(appAddSubView: AppAddSubView, newValue: Int) {
                        效期商品编辑(info)
                    }

                    override fun onCountClick() {
                        效期商品编辑(info)
                    }
                })

                binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
                // Tapping a batch row starts queryEditBatch for that row's item, its AddBatchInfo
                // and its position.
                binding.recyclerView.adapter = XiaoQiBatchAdapter(
                    mContext,
                    object : XiaoQiBatchAdapter.BatchItemListener {
                        override fun onItemSelected(
                            itemInfo: AfterSaleProductInfo,
                            item: AddBatchInfo,
                            position: Int
                        ) {
                            ReturnItemActions()
                                .queryEditBatch(itemInfo, item, position)
                        }
                    }
                )

                // The divider is added only while the list has no decoration, so rebinding a
                // recycled row does not stack dividers.
                if (binding.recyclerView.itemDecorationCount <= 0) {
                    binding.recyclerView.addItemDecoration(
                        AfterSaleFormatter.createDivider(
                            1F,
                            Color.parseColor("#E8E8E8")
                        )
                    )
                }
            }
            // Plain items behave like combo items but have no sub-item list.
            if (binding is ReturnGoodsSelectItemLayoutBinding) {
                val info = data.get(dataPosition)
                binding.vm = info
                binding.pageVm = mPageViewModel
                binding.click = ReturnItemActions()

                binding.addSubView.setOnValueChangeListener(object :
                    AppAddSubView.ValueChangeListener {
                    override fun onValueChanged(appAddSubView: AppAddSubView, newValue: Int) {
                        changeReturnNum(newValue, info)
                    }

                    override fun onCountClick() {
                        val isValid = 校验是否可操作售后(info)
                        if (!isValid) {
                            return
                        }

                        val dialog = AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                            .setTitle("退货数量")
                            .setCallback(object :
                                AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                                override fun onInputDialogCallback(content: String?) {
                                    val itemInfo =
                                        mPageViewModel.mList.value?.get(dataPosition) ?: return
                                    mPageViewModel.request.updateReturnNum(content?.toIntOrNull() ?: 0, itemInfo)
                                }
                            })
                            .setNumberInput()
                            .create()
                        dialog.show(supportFragmentManager, "AppSimpleInputDialog")
                    }
                })
            }
        }

        /**
         * Returns the SaleType ordinal of the item, which getLayoutId2 then maps to a layout.
         */
        override fun getItemViewType(position: Int): Int {
            return data.get(position).type.ordinal
        }

    }

    /**
     * A concrete subclass that adds nothing, and each binding gets its own instance.
     */
    inner class ReturnItemActions : ReturnGoodsClickHandler()

    /**
     * The clicks of the goods list and its submit text; the bindings name it under both names.
     */
    open inner class ReturnGoodsClickHandler {

        /**
         * A null entity or null content leads to an empty result, which shows a toast and stops.
         * Otherwise the item is stored in edit before the settings screen opens with the batch
         * matched to the item's tradeId, and onActivityResult later reads edit to know which item
         * to merge the returned batch into.
         */
        private fun onAddBatchQueried(
            activity: ReturnGoodsSelectActivity,
            itemInfo: AfterSaleProductInfo,
            actions: ReturnGoodsClickHandler,
            entity: BaseAppEntity<*>?
        ) {
            val result = (entity?.content as QueryBatchInfoResponse?)?.result
            if (CollectionUtils.isEmpty(result)) {
                activity.showToast("获取效期失败")
                return
            }

            activity.mPageViewModel.edit.value = itemInfo
            Router.getInstance().build("orderreturnsettingbatch")
                .withSerializable(
                    "querybatchinfo",
                    actions.findBatchByInsideId(
                        itemInfo.tradeId.toString(),
                        (entity!!.content as QueryBatchInfoResponse).result
                    )
                )
                .withSerializable("info", itemInfo)
                .navigation(activity.mContext, activity.get添加批次())
        }

        /**
         * Shows the throwable's message as a toast.
         */
        private fun onQueryFailed(
            activity: ReturnGoodsSelectActivity,
            e: Throwable
        ) {
            activity.showToast(e.message)
        }

        /**
         * Subscribes to the batch query for this order; success goes to onAddBatchQueried and an
         * error goes to onQueryFailed, which shows a toast.
         */
        fun queryAddBatch(itemInfo: AfterSaleProductInfo) {
            var activity = this@ReturnGoodsSelectActivity
            var actions = this
            activity.mPageViewModel.request.queryBatchInfo(
                activity.orderId
            )
                .subscribe(Consumer<BaseAppEntity<*>> { entity ->
                    onAddBatchQueried(
                        activity,
                        itemInfo,
                        actions,
                        entity
                    )
                },
                    Consumer<Throwable> {
                        onQueryFailed(activity, it)
                    })
        }

        /**
         * Works like onAddBatchQueried, but it also passes the row position and the existing batch
         * as "pos" and "batchinfo" and uses the edit request code.
         */
        private fun onEditBatchQueried(
            activity: ReturnGoodsSelectActivity,
            itemInfo: AfterSaleProductInfo,
            actions: ReturnGoodsClickHandler,
            position: Int,
            item: AddBatchInfo,
            entity: BaseAppEntity<*>?
        ) {
            val result = (entity?.content as QueryBatchInfoResponse?)?.result
            if (CollectionUtils.isEmpty(result)) {
                activity.showToast("获取效期失败")
                return
            }

            activity.mPageViewModel.edit.value = itemInfo
            Router.getInstance().build("orderreturnsettingbatch")
                .withSerializable(
                    "querybatchinfo",
                    actions.findBatchByInsideId(
                        itemInfo.tradeId.toString(),
                        (entity!!.content as QueryBatchInfoResponse).result
                    )
                )
                .withSerializable("info", itemInfo)
                .withInt("pos", position)
                .withSerializable("batchinfo", item)
                .navigation(activity.mContext, activity.get编辑批次())
        }

        private fun onEditQueryFailed(
            activity: ReturnGoodsSelectActivity,
            e: Throwable
        ) {
            activity.showToast(e.message)
        }

        /**
         * Runs the same query as queryAddBatch, but success carries the selected batch row into
         * onEditBatchQueried.
         */
        fun queryEditBatch(itemInfo: AfterSaleProductInfo, item: AddBatchInfo, position: Int) {
            val activity = this@ReturnGoodsSelectActivity
            val actions = this
            activity.mPageViewModel.request.queryBatchInfo(
                activity.orderId
            )
                .subscribe(Consumer<BaseAppEntity<*>> { entity ->
                    onEditBatchQueried(
                        activity,
                        itemInfo,
                        actions,
                        position,
                        item,
                        entity
                    )
                },
                    Consumer<Throwable> {
                        onEditQueryFailed(activity, it)
                    })
        }

        /**
         * The return inside forEach exits the whole function, so the first match wins and a null
         * list gives null. For example, with insideIds "7", "9", "9" and tradeid "9", the first
         * "9" is returned. TextUtils.equals treats two nulls as equal.
         */
        fun findBatchByInsideId(
            tradeid: String?,
            queryBatchList: List<QueryBatchInfoResponse.QueryBatchInfo>?
        ): QueryBatchInfoResponse.QueryBatchInfo? {
            var data: QueryBatchInfoResponse.QueryBatchInfo? = null
            queryBatchList?.forEach() { o1 ->
                if (TextUtils.equals(o1.insideId, tradeid)) {
                    data = o1
                    return data
                }
            }

            return data
        }

        /**
         * Only toggles the item's expanded state through the view model's request.
         */
        fun cancelItem(item: AfterSaleProductInfo) {
            mPageViewModel.request.toggleExpanded(item)
        }

        /**
         * Toggles whether the item is selected, through the view model's request.
         */
        fun confirmItem(item: AfterSaleProductInfo) {
            mPageViewModel.request.toggleSelect(item)
        }

        /**
         * Calls submitSelected on the view model's request.
         */
        fun reset() {
            mPageViewModel.request.submitSelected()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or come without data are ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val isSetBatch =
                (requestCode == addBatchRequestCode) || (requestCode == editBatchRequestCode)
            if (isSetBatch) {
                val info = data.getSerializableExtra("batchinfo") as AddBatchInfo
                // If no item is held in edit, the returned batch is discarded.
                mPageViewModel.edit.value?.apply {
                    // Replace the batch with the same number in place, otherwise insert at the front
                    var index = 0
                    for (position in this.addBatchInfoList?.indices!!) {
                        if (TextUtils.equals(this.addBatchInfoList?.get(position)?.batchNo, info.batchNo)) {
                            this.addBatchInfoList?.removeAt(position)
                            index = position
                            break
                        }
                    }
                    // If the batch numbers are A, B, C and B comes back, the B at index 1 is
                    // removed and the new one is put there, giving A, B', C. A new D stays at
                    // index 0, giving D, A, B, C.
                    this.addBatchInfoList?.add(index, info)

                    // When the returned quantity is too large the item is not passed to
                    // replaceItem, but the batch list above has already been changed on the object
                    // held in edit. The stock flag counts as false when it has no value.
                    if (this.returnNum > this.可售后数量(
                            mPageViewModel.是否检查库存.value ?: false
                        )
                    ) {
                        showToast("退货数量超过可退数量")
                    } else {
                        mPageViewModel.request.replaceItem(this)
                    }
                }
            } else if (requestCode == multiBatchRequestCode) {
                val info = data.getSerializableExtra("info") as AfterSaleProductInfo
                mPageViewModel.request.replaceItem(info)
            } else {
                val info = data.getSerializableExtra("info") as AfterSaleProductInfo
                mPageViewModel.request.replaceItem(info)
            }
        }
    }

    /**
     * Only the first deal in the "list" extra supplies items; the other deals are not read.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        var list = intent.getSerializableExtra("list") as CanAfterSaleListResponse
        productList = list.dealList[0].itemList
        orderId = intent.getStringExtra("orderid")
    }

    /**
     * The page layout gets the view model and a click handler, the same pair each row gets.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ReturnItemActions())
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The divider is a transparent rectangle 20 dp high and 0 wide, so it adds space between
        // items without drawing a line.
        val decoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val height = DimenUtils.dpToPx(20F)
        val drawable = GradientDrawable()
        drawable.setColor(
            ContextCompat.getColor(mContext, android.R.color.transparent)
        )
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(0, height)
        decoration.setDrawable(drawable)

        (binding.empty as BBSRecyclerView2<AfterSaleProductInfo>)
            .withAdapter(InnerAdapter(mContext))
            .withRefreshEnabled(false)
            .withLoadMoreEnabled(false)
            .withStartPage(1)
            .setItemDecoration(decoration)
            .withRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // Both refresh and load-more requests go to performRequest, which does nothing,
                // and both features are switched off above.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    performRequest()
                }
            })
            .build()

    }

    /**
     * This is where the lateinit mPageViewModel is assigned.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(ReturnGoodsSelectViewModel::class.java)
        return mPageViewModel
    }

    /**
     * These four getters return the request codes that the navigation calls pass, so the results
     * can be sorted in onActivityResult.
     */
    fun get添加批次(): Int {
        return addBatchRequestCode
    }

    fun get编辑批次(): Int {
        return editBatchRequestCode
    }

    fun get编辑效期(): Int {
        return editExpiryRequestCode
    }

    fun get组合效期编辑(): Int {
        return multiBatchRequestCode
    }

    /**
     * Passes the item and the order id to the single-batch screen; its result arrives under
     * editExpiryRequestCode and replaces the item with the returned "info".
     */
    fun 效期商品编辑(itemInfo: AfterSaleProductInfo) {
        Router.getInstance().build("orderreturnchoicesinglebatch")
            .withSerializable("info", itemInfo)
            .withString("orderid", orderId)
            .navigation(mContext as Activity, get编辑效期())
    }

    /**
     * Returns true when the item's 可售后数量 is above 0. Otherwise it shows one toast and returns
     * false, testing 是否有寄存商品 first and then outNum. For example, with 可售后数量 0, no 寄存 goods and
     * outNum 2, the second message is shown.
     */
    fun 处理可售后数量小于0(itemInfo: AfterSaleProductInfo): Boolean {
        if (itemInfo.可售后数量(mPageViewModel.是否检查库存.value ?: false) > 0) { //可售后数
            return true
        }
        if (itemInfo.是否有寄存商品()) {
            showToast("寄存商品不能退货，请先进行提货操作")
            return false
        }
        if (!itemInfo.是否有寄存商品()
            && itemInfo.outNum > 0 //换货数量>0
        ) {
            showToast("商品已经换货，不能退货，请确认！")
            return false
        }
        if (!itemInfo.是否有寄存商品()
            && itemInfo.outNum <= 0
        ) {
            showToast("没有可退货的商品，请核实！")
            return false
        }

        return true
    }

    /**
     * Adds no check of its own beyond the one it delegates to.
     */
    fun 校验是否可操作售后(itemInfo: AfterSaleProductInfo): Boolean {
        return 处理可售后数量小于0(itemInfo)
    }

    /**
     * Checks first that the item can be returned, then opens the multi-batch screen; its result
     * replaces the item under multiBatchRequestCode.
     */
    fun 组合效期编辑(itemInfo: AfterSaleProductInfo) {
        val isValid = 校验是否可操作售后(itemInfo)
        if (!isValid) {
            return
        }

        Router.getInstance().build("orderreturnchoicemultiplebatch")
            .withSerializable("info", itemInfo)
            .withString("orderid", orderId)
            .navigation(mContext as Activity, get组合效期编辑())
    }
}
