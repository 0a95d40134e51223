/*
 * Shows a searchable, paged list of purchase bills and hands one chosen bill back to the screen
 * that opened it. A caller opens it through start with a PdaOrderListParameter, which initData
 * copies into the page view model. Every list page request, first load or load-more, goes through
 * loadPage to the view model's request object, and tapping a row asks that request for the bill's
 * detail. A change to the view model's bill LiveData triggers goods validation, while a non-null
 * resultBill is stored in Navigation.holder and ends the screen with RESULT_OK. The caller then
 * reads the bill back with parseBill.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import app.common.hideKeyboard
import common.setOnClick
import app.common2.DensityUtil
import app.parcel.ClassLevelMarker
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPurchaseOrderListViewModel
import com.daldenia.app.pda.databinding.PdaCheckPurchaseOrderListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckPurchaseOrderListLayoutBinding
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import cache.Navigation
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 说明: 查询采购单
 */
@Route(path = ["checkpurchaseorderlist"])
class PdaCheckOrderListActivity : JPBaseActivity<PdaCheckPurchaseOrderListLayoutBinding>() {
    /**
     * Assigned in initViewModel and read by the data binding config, the observers and every
     * request call, so it must be set before those run or the lateinit read throws.
     */
    lateinit var mPageViewModel: PdaCheckPurchaseOrderListViewModel

    //验货数据请求viewmodel
    lateinit var mPdaCommonViewModel: PdaCommonViewModel
    /**
     * Created in initView; the same instance is handed to the list view.
     */
    lateinit var innerAdapter: BillListAdapter

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckPurchaseOrderListViewModel::class.java)
        return mPageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        mPdaCommonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(mPdaCommonViewModel)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(
            layoutId
        ).putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickHandler())
    }

    /**
     * If the intent has no parameter extra, the view model keeps whatever parameter it already
     * holds.
     */
    override fun initData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        super.initData(savedInstanceState, persistentState)
        //从intent中读取传递过来的参数
        val parcelableExtra = intent.getParcelableExtra<PdaOrderListParameter>(KEY_PARAMETER)
        if (parcelableExtra != null) {
            mPageViewModel.parameter = parcelableExtra
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        val recyclerView = binding.listView
        innerAdapter = BillListAdapter(mContext)
        //设置间距
        val spaceSize = DensityUtil.dp2px(8.toFloat())
        // A single column with load-more on and pull-to-refresh off, and an 8dp side padding that
        // is also used as the item spacing. Both listener callbacks call loadPage with the page
        // they receive, and isPullRefresh is ignored, so a refresh and a load-more differ only in
        // the page number.
        recyclerView.setAdapter(innerAdapter).setLoadMoreEnable(true)
            .setPullRefreshEnabled(false)
            .setSpanCount(1)
            .setEmptyDrawable(R.drawable.pda_list_empty_icon)
            .setEmptyString("暂无搜索结果哦～")
            .setListPadding(Rect(spaceSize, 0, spaceSize, 0))
            .addDecoration(AppSpacesItemDecoration(0, spaceSize))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(isPullRefresh: Boolean, page: Int) {
                    loadPage(page)
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    loadPage(page)
                }
            }).loadData()

        //增加搜索时回车操作
        binding.etSearchStr.setOnEditorActionListener { textView, actionId, keyEvent ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                binding.listView.onRefresh()
                // Searching through the keyboard action behaves exactly like onSearchClick:
                // refresh the list, then hide the keyboard.
                binding.etSearchStr.hideKeyboard()
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_purchase_order_list_layout
    }

    /**
     * 响应数据变更
     */
    fun addLiveDataObservers() {
        //单据被更新, 那么可以进行其他业务.
        observeLiveData(mPageViewModel.bill) { bill ->
            mPageViewModel.request.validateBillGoods(mPdaCommonViewModel.request, bill)
        }
        //响应最终更新单据处理, 关闭单据处理界面, 返回单据给调用方
        observeLiveData(mPageViewModel.resultBill) { bill ->
            if (bill != null) {
                //获得返回的最新的单据信息, 返回给调用方
                returnBillResult(bill)
            }
        }
    }

    /**
     * Observers are registered before any list load is started. When the view model already holds
     * a non-empty list, for example because it survived a recreation, nothing is reloaded.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        //添加数据变更
        addLiveDataObservers()
        //避免重复加载更新
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            //需要手动加载一次 (through the list, which then asks no second time on attach)
            binding.listView.refresh()
        }
    }

    /**
     * The only path from the list view's requests to the view model; the page number is passed on
     * unchanged.
     */
    fun loadPage(page: Int) {
        mPageViewModel.request.loadPage(page)
    }

    inner class ClickHandler {

        /**
         * 搜索功能
         */
        fun onSearchClick(view: View) {
            binding.listView.onRefresh()
            binding.etSearchStr.hideKeyboard()
        }

        /**
         * 清空搜索内容
         */
        fun onClearClick(view: View) {
            // Only clears the search key; the list keeps its current results until the next
            // search.
            mPageViewModel.billKey.set(null)
        }
    }

    /**
     * 列表适配器
     */
    inner class BillListAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaBill>(context) {
        //单据列表项的类型
        private val billViewType = 131103

        /**
         * Only billViewType gets the item layout; every other view type the base adapter produces
         * keeps the base layout.
         */
        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == billViewType) {
                return R.layout.pda_check_purchase_order_list_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaCheckPurchaseOrderListItemLayoutBinding) {
                // The row is bound to the bill at this data position, and a click asks for the
                // detail by that bill's number.
                @Suppress("UNCHECKED_CAST") val cast = data[dataPosition] as PdaBill?
                binding.vm = cast
                binding.itemLayout.setOnClick {
                    mPageViewModel.request.loadBillDetail(cast?.billNumber.toString())
                }
            }
        }

        override fun hasFooterView(): Boolean {
            return true
        }

        /**
         * Every data position returns the same type, whatever the position, so all rows use the
         * bill item layout.
         */
        override fun getRealItemViewType(position: Int): Int {
            return billViewType
        }

        /**
         * 返回需要加载更多
         */
        override fun needLoadMore(): Boolean {
            return true
        }
    }

    /**
     * 返回单据信息
     */
    fun returnBillResult(pdaBill: PdaBill) {
        // The intent stays empty: the bill goes through the shared Navigation holder rather than
        // through intent extras.
        val resultIntent = Intent()
        //单据信息暂存, 由 parseBill 读取
        val navigationKey = Navigation.holder
        val navigation = navigationKey.get()
        navigation.setPdaBill(pdaBill)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    companion object {
        const val KEY_PARAMETER = "key_parameter"
        fun start(
            context: Activity?,
            requestCode: Int,
            parameter: PdaOrderListParameter
        ) {
            val builder =
                Router.getInstance().build("checkpurchaseorderlist").withParcelable(KEY_PARAMETER, parameter)
            builder.navigation(context, requestCode)
        }

        /**
         * 解析验货单据信息
         */
        fun parseBill(data: Intent?): PdaBill? {
            // The data argument is ignored; the bill comes from the same holder that
            // returnBillResult wrote to.
            val navigationKey = Navigation.holder
            val navigation = navigationKey.get()
            val pdaBillNullable = navigation.getPdaBill()
            return pdaBillNullable
        }
    }

    /**
     * 参数
     */
    @ClassLevelMarker
    data class PdaOrderListParameter(
        //部门信息
        var deptCode: String?,
        //单据方向
        var billDirection: Int = 0,
        //供应商编号
        var supplierCode: String?,
        var isSupportLocation: Boolean = false,
    ) : Parcelable {

        /**
         * Fields are written in the order deptCode, billDirection, supplierCode,
         * isSupportLocation, and createFromParcel reads them back in that order, so the two must
         * change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deptCode)
            parcel.writeInt(billDirection)
            parcel.writeString(supplierCode)
            parcel.writeInt(if (isSupportLocation) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PdaOrderListParameter> {
            /**
             * The boolean travels as an int: true is written as 1 and read back as 1 != 0, which
             * is true; false travels as 0.
             */
            override fun createFromParcel(parcel: Parcel): PdaOrderListParameter {
                return PdaOrderListParameter(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PdaOrderListParameter?> {
                return arrayOfNulls(size)
            }
        }


    }


}
