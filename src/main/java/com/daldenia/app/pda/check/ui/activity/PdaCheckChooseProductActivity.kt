/*
 * Lets the user search a paged list of product specifications and returns the chosen one to the
 * caller as an activity result. Launch options arrive as intent extras, read in initData, and
 * decide which items may be picked and whether a storage location is fetched first. The list view
 * asks for pages through loadPage, which sends the query through mPdaCommonViewModel. Its
 * specificationList LiveData is then forwarded into the page view model's listData. Scanned codes
 * come back as an EventBus event matched by callback name, which fills the search text and reloads
 * the list.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckChooseProductViewModel
import com.daldenia.app.pda.databinding.PdaCheckChooseProductItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckChooseProductLayoutBinding
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import app.common2.DensityUtil
import app.event.EventBusHelper
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.udesk.BR
import permission.PermissionManager
import router.Route
import viewext.onSearchAction as setOnSearchListener
import app.common.hideKeyboard
import common.setOnClick

/**
 * 盘点选择商品
 */
@Route(path = ["pdaproductlist"])
class PdaCheckChooseProductActivity : JPBaseActivity<PdaCheckChooseProductLayoutBinding>() {

    /**
     * Created in initViewModel and bound into the layout by initDataBindConfig, so it must exist
     * before that config is built; it holds searchStr and listData.
     */
    lateinit var mPageViewModel: PdaCheckChooseProductViewModel
    lateinit var mPdaCommonViewModel: PdaCommonViewModel
    /**
     * Defaults to 1 when the extra is missing; it is only forwarded to queryStoreLocation.
     */
    var direction: Int = 1

    /**
     * Defaults to 13 when absent and is sent with every specification query.
     */
    var billType: Int = 13
    var provider: String? = null
    var department: String? = null

    //是否支持选择效期商品
    var supportBatchGood: Boolean = true

    /**
     * Set only when launch finds contract-manager permission and a bill with detail lines;
     * otherwise null and sent as null in queries.
     */
    var contractNumber: String? = null

    //是否支持选品选择货位
    var supportLocation: Boolean = false

    /**
     * The observers read mPdaCommonViewModel, so initViewModels must have created it before this
     * runs.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        addLiveDataObservers()
    }

    /**
     * Each field keeps its declared default when its extra is absent. launch always passes false
     * for batch goods, so the true default applies only to other callers.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        direction = intent.getIntExtra(KEY_DIRECTION, 1)
        billType = intent.getIntExtra("bill_type", 13)
        provider = intent.getStringExtra("key_provider")
        department = intent.getStringExtra("key_department")
        supportBatchGood = intent.getBooleanExtra("key_IS_SUPPORT_BATCH_GOOD", true)
        contractNumber = intent.getStringExtra("key_contract_number")
        supportLocation = intent.getBooleanExtra(KEY_IS_SUPPORT_LOCATION, false)
    }

    /**
     * Exposes the page view model and a click handler to the layout as pageVM and clickHandler.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.pageVM, mPageViewModel)
                .putBindingParam(BR.clickHandler, ClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val productListView = binding.productListView as BBSRecyclerView2<PdaProductSpecification>
        // Both refresh and load-more call loadPage with the page number the view supplies,
        // starting at 1. Auto refresh is off, so the list stays empty until a search or scan
        // triggers onRefresh.
        productListView.withAdapter(ProductAdapter(mContext)).withRefreshEnabled(true).withLoadMoreEnabled(true).withStartPage(1).withEmptyImage(R.drawable.pda_list_empty_icon).withEmptyText("暂无搜索结果哦～").withAutoRefresh(false).withItemOffsets(Rect(0, 0, 0, DensityUtil.dpToPx(12f))).withRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
            override fun sendRequestData(isRefresh: Boolean, page: Int) {
                loadPage(page)
            }

            override fun sendRequestLoadMoreData(page: Int) {
                loadPage(page)
            }
        }).build()
        val searchStrEditText = binding.etSearchStr
        // While isQueryGoods is true a query is running, so a repeated search action only shows a
        // toast instead of starting another load.
        setOnSearchListener(searchStrEditText) {
            //防止加载商品列表，快速点击
            if(mPdaCommonViewModel.isQueryGoods) {
                showToast("操作频繁，请稍后再试")
            }else {
                startSearch()
            }
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckChooseProductViewModel::class.java)
        return mPageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        mPdaCommonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(mPdaCommonViewModel)
    }

    /**
     * Registration happens before super.onCreate and is undone in onDestroy, so scan events are
     * received only while the activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHelper.registerSafely(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Only events carrying this screen's callback name are handled; scans requested by other
     * screens are ignored. An empty result shows a toast, otherwise it becomes the search text and
     * the list reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (TextUtils.equals(CALL_BACK_PDA_CHOOSE_PRODUCT, event?.h5CallBack)) {
            if (TextUtils.isEmpty(event?.scanResult)) {
                showToast("扫码结果失败")
            } else {
                mPageViewModel.searchStr.set(event?.scanResult)
                binding.productListView.onRefresh()
            }
        }
    }

    /**
     * onRefresh goes through the request listener to loadPage, which reads the current search
     * text.
     */
    fun startSearch() {
        binding.productListView.onRefresh()
        binding.etSearchStr.hideKeyboard()
    }

    /**
     * The item may be null; the caller then receives a null extra under KEY_SPECIFICATION.
     */
    fun finishWithResult(item: PdaProductSpecification?) {
        val intent = Intent()
        intent.putExtra(KEY_SPECIFICATION, item)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class ClickHandler {
        fun onSearchClick(v: View) {
            startSearch()
        }

        fun onScanClick(v: View) {
            // The scan screen reports back through LSScanToH5Event carrying this callback name,
            // which onEventMainThread checks.
            Router.getInstance().build("lsscan").withString("type", "3")
                    .withString("callbackName", CALL_BACK_PDA_CHOOSE_PRODUCT)
                    .navigation(mContext)
        }
    }

    /**
     * Every row uses the same view type, and a footer is shown for load-more.
     */
    inner class ProductAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaProductSpecification>(context) {
        override fun needLoadMore(): Boolean {
            return true
        }

        override fun hasFooterView(): Boolean {
            return true
        }

        override fun getRealItemViewType(position: Int): Int {
            return productViewType
        }

        /**
         * getRealItemViewType returns this for every position, so getLayoutId2 maps it to the item
         * layout and leaves any other type, such as the footer, to the base class.
         */
        val productViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                productViewType -> {
                    R.layout.pda_check_choose_product_item_layout
                }
                else -> super.getLayoutId2(viewType)
            }
        }

        /**
         * On tap, a batch good is refused when supportBatchGood is false. Otherwise the item is
         * returned at once, or, when supportLocation is true, a location query starts and the
         * specificationLocationInfo observer finishes the activity later.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when (binding) {
                is PdaCheckChooseProductItemLayoutBinding -> {
                    val adapter = getData()[dataPosition] as PdaProductSpecification?
                    binding.vm = adapter
                    binding.itemLayout.setOnClick {
                        if (!supportBatchGood && adapter?.isBatchGood == 1) {
                            showToast("该商品为效期商品")
                        } else {
                            if (!supportLocation) {
                                finishWithResult(adapter)
                            } else {
                                mPdaCommonViewModel.request.queryStoreLocation(
                                    direction,
                                    adapter, department
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_choose_product_layout
    }

    /**
     * The search text is read at request time, so a load-more page uses whatever the field holds
     * at that moment.
     */
    fun loadPage(page: Int) {
        mPdaCommonViewModel.request.querySpecificationList(
            page, mPageViewModel.searchStr.get(), provider,
            department, billType = billType,
            contractNumber = contractNumber
        )
    }

    /**
     * Each result is wrapped with a true flag and posted into listData, which the list view shows.
     */
    fun addLiveDataObservers() {
        observeLiveData(mPdaCommonViewModel.specificationList) {
            mPageViewModel.listData.postValue(ListDataModel(it, true))
        }
        // The first location, if any, is copied onto the specification. With no locations the
        // specification is returned unchanged, and the activity finishes even when the
        // specification is null.
        observeLiveData(mPdaCommonViewModel.specificationLocationInfo) {
            val spec = it.specification
            if (spec != null) {
                val location = it.locationList?.getOrNull(0)
                if (location != null) {
                    spec.locationCode = location.locationCode
                    spec.locationName = location.locationName
                    spec.locationState = location.locationState
                }
            }
            finishWithResult(it.specification)
        }
    }

    companion object {
        const val KEY_SPECIFICATION = "key_Specification"
        const val KEY_DIRECTION = "key_direction"
        const val KEY_IS_SUPPORT_LOCATION = "key_is_support_location"
        const val CALL_BACK_PDA_CHOOSE_PRODUCT = "call_back_pda_choose_product"
        /**
         * Opens this screen for a result with requestCode. Provider and department come from the
         * bill's supplier and department codes, batch goods are always disallowed, and location
         * support follows bill.isDelivery, false when the bill or flag is null.
         */
        fun launch(activity: Activity, requestCode: Int, direction: Int, billType: Int, bill: PdaBill?) {
            val router = Router.getInstance().build("pdaproductlist")
                .withString("key_provider", bill?.supplierCode).withString("key_department", bill?.deptCode)
                .withInt(KEY_DIRECTION, direction)
                .withInt("bill_type", billType)
                .withBoolean("key_IS_SUPPORT_BATCH_GOOD", false)
            // For example, a contract manager with a bill holding detail lines passes its contract
            // number; a null bill or empty detail list skips it.
            if (PermissionManager.instance.get()
                    .getPermissionParams()?.isContractManager == true && !(bill?.newDetailList.isNullOrEmpty())
            ) {
                router.withString("key_contract_number", bill?.contractNumber)
            }
            router.withBoolean(KEY_IS_SUPPORT_LOCATION, bill?.isDelivery ?: false)
                .navigation(activity, requestCode)
        }
    }

}
