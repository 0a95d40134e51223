/*
 * Lets the user pick one product specification from a paged, searchable list and hands it back to
 * the calling screen as an activity result. Search text comes from the text field or from a scan,
 * whose result arrives as an EventBus event matched by callback name; both end in a list refresh.
 * Each page request goes through the shared PdaCommonViewModel, and its specificationList LiveData
 * is wrapped into the page view model's listData. Provider, department, bill type and whether
 * batch goods may be chosen come from the launching intent.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.udesk.BR
import app.common.hideKeyboard
import common.setOnClick
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateChooseProductViewModel
import com.daldenia.app.pda.databinding.PdaAllocateChooseProductLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckChooseProductItemLayoutBinding
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import org.greenrobot.eventbus.Subscribe
import app.event.EventBusHelper
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import viewext.onSearchAction
import org.greenrobot.eventbus.ThreadMode
import router.Route
import app.common2.DensityUtil

/*
* 选择商品页面
* */
@Route(path = ["pdaallocateproductlist"])
class PdaAllocateChooseProductActivity : JPBaseActivity<PdaAllocateChooseProductLayoutBinding>() {
    lateinit var mPageViewModel: PdaAllocateChooseProductViewModel
    lateinit var mPdaCommonViewModel: PdaCommonViewModel
    var provider: String? = null
    var department: String? = null
    /**
     * Default is replaced in initData, which falls back to 13, not 2, when no extra is present.
     */
    var billType: Int = 2
    var supportBatchGood: Boolean = true

    companion object {
        //传递规格给上一页
        const val KEY_SPECIFICATION = "key_Specification"

        // 扫描回调
        const val CALL_BACK_PDA_CHOOSE_PRODUCT = "call_back_pda_choose_product"

        const val KEY_BILL_TYPE = "key_bill_type"
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // LiveData加观察者，监听通知
        addLiveDataObservers()
        // Loads page 1 only when the page view model holds no items, so data it already has is not
        // requested again.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            requestProducts(1)
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Missing extras leave provider and department null, and they are passed to the query as
        // they are.
        provider = intent.getStringExtra("key_provider")
        department = intent.getStringExtra("key_department")
        supportBatchGood = intent.getBooleanExtra("key_IS_SUPPORT_BATCH_GOOD", true)
        // Prefers KEY_BILL_TYPE, then the "bill_type" extra, then 13. Example: an intent with only
        // bill_type=5 gives 5, and one with neither gives 13.
        billType = intent.getIntExtra(KEY_BILL_TYPE, intent.getIntExtra("bill_type", 13))
    }

    override fun getLayoutId(): Int = R.layout.pda_allocate_choose_product_layout

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.vm, mPageViewModel)
                .putBindingParam(BR.handler, SearchClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        //设置list
        binding.list.setBbsAdapter(ProductAdapter(mContext)).apply {
            setRefreshEnable(true).apply {
                // Auto refresh is off, so the first page comes from the request in bindData.
                setAutoRefresh(false).apply {
                    setStartPage(1).apply {
                        setEmptyImageRes(R.drawable.pda_list_empty_icon).apply {
                            setEmptyText("暂无搜索结果哦～").apply {
                                setItemOffsets(Rect(0, 0, 0, DensityUtil.dp2px(12f))).apply {
                                    setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                                        // dataRefresh is ignored; refresh and load-more both ask
                                        // for whatever page the list supplies.
                                        override fun sendRequestData(dataRefresh: Boolean, pagePosition: Int) {
                                            //获取数据，放到recyclerView中渲染显示
                                            requestProducts(pagePosition)
                                        }

                                        override fun sendRequestLoadMoreData(pagePosition: Int) {
                                            requestProducts(pagePosition)
                                        }
                                    }).build()
                                }
                            }
                        }
                    }
                }
            }
        }
        onSearchAction(binding.etSearchStr) {
            // The keyboard search action is refused with a toast while isQueryGoods is true; the
            // search button and scan results call startSearch without this check.
            if (mPdaCommonViewModel.isQueryGoods) {
                showToast("操作频繁，请稍后再试")
            } else {
                startSearch()
            }
        }

    }

    override fun initViewModel(): JPBaseViewModel {
        // mPageViewModel is lateinit and assigned only here; initDataBindConfig and bindData read
        // it, so this must run before them or an UninitializedPropertyAccessException is thrown.
        mPageViewModel = createViewModel(PdaAllocateChooseProductViewModel::class.java)
        return mPageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel?> {
        mPdaCommonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(mPdaCommonViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered after super.onDestroy, so the
        // subscription spans the whole base-class lifecycle.
        EventBusHelper.registerSafely(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        // Handles only scans started with this screen's callback name; TextUtils.equals copes with
        // a null event.
        if (TextUtils.equals(CALL_BACK_PDA_CHOOSE_PRODUCT, event?.h5CallBack)) {
            if (TextUtils.isEmpty(event?.scanResult)) {
                showToast("扫码结果失败")
                return
            }
            // The scanned code becomes the search text, which requestProducts reads for the next
            // query.
            mPageViewModel.searchStr.set(event?.scanResult)
            // 请求数据
            binding.list.onRefresh()
        }
    }

    // 开始搜索
    fun startSearch() {
        // 请求数据
        binding.list.onRefresh()
        // Hides the keyboard after the refresh has been started.
        binding.etSearchStr.hideKeyboard()
    }

    fun requestProducts(page: Int) {
        // Results are not returned here; they arrive later through specificationList, observed in
        // addLiveDataObservers.
        mPdaCommonViewModel.request.querySpecificationList(page, mPageViewModel.searchStr.get(), provider, department, billType = billType)
    }

    // LiveData观察者，监听通知
    fun addLiveDataObservers() {
        observeLiveData(mPdaCommonViewModel.specificationList) {
            // postValue wraps every new page result in ListDataModel with true.
            mPageViewModel.listData.postValue(ListDataModel(it, true))
        }
    }

    inner class SearchClickHandler {
        fun onSearchClick(view: View) {
            startSearch()
        }

        fun onScanClick(view: View) {
            // Opens the scanner with this screen's callback name; its result comes back to
            // onEventMainThread.
            Router.getInstance().build("lsscan")
                    .withString("type", "3")
                    .withString("callbackName", CALL_BACK_PDA_CHOOSE_PRODUCT)
                    .navigation(mContext)
        }
    }

    inner class ProductAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaProductSpecification>(context) {
        /**
         * getRealItemViewType returns this for every data row, so all rows use the product layout,
         * and any other type goes to the superclass.
         */
        private val productViewType = 131103
        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                productViewType -> {
                    R.layout.pda_check_choose_product_item_layout
                }
                else -> {
                    super.getLayoutId2(viewType)
                }
            }
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when (binding) {
                is PdaCheckChooseProductItemLayoutBinding -> {
                    // Nullable cast; the click handler below captures this product.
                    val product = data[dataPosition] as PdaProductSpecification?
                    binding.vm = product
                    binding.productName.setOnClick {
                        // 如果是效期商品，且不支持效期商品
                        if (!supportBatchGood && product?.isBatchGood == 1) {
                            showToast("该商品为效期商品")
                        } else {
                            val intent = Intent()
                            intent.putExtra(KEY_SPECIFICATION, product)
                            // The caller gets RESULT_OK with the product under KEY_SPECIFICATION,
                            // and this screen closes.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }

        // 返回ViewType
        override fun getRealItemViewType(position: Int): Int {
            return productViewType
        }

        // 上拉控制
        fun isPullUpEnabled(): Boolean {
            return true
        }

        // 是否需要加载更多
        override fun needLoadMore(): Boolean {
            return true
        }
    }

}
