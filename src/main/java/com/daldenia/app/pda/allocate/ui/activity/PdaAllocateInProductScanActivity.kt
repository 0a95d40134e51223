/*
 * Drives a scan-and-check screen for the items of an inbound transfer. A caller stores a
 * ProductEditParameter in ActivityStackHolder and starts this activity for a result; initData
 * reads the parameter back and bindData copies its fields into the view model. EventBus scan
 * results, the keyboard search action and the search button all lead to performRequest, which
 * hands the keyword to the view model's request object. Tapping an item opens a location chooser,
 * a batch-period editor or a quantity dialog, and the item's key is held in currentKey until
 * onActivityResult applies the returned data. Confirming writes the view model's items back into
 * the shared holder and finishes with RESULT_OK, so getDetailItemsFromResult can read them.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInProductScanViewModel
import com.daldenia.app.pda.databinding.PdaAllocateInProductScanItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaAllocateInProductScanLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.service.AppPdaAudioPlayer
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.config4.AppConfig.getUpgradePageUrl
import stack.ActivityStackHolder
import app.common2.DensityUtil
import app.event.EventBusHelper
import logging.loge
import navigation.RouteBuilder
import org.greenrobot.eventbus.Subscribe
import router.Route
import viewext.onSearchAction
import org.greenrobot.eventbus.ThreadMode

/**
 * 调拨入库单商品核对
 */
@Route(path = ["pdaallocateinscandetail"])
class PdaAllocateInProductScanActivity : JPBaseActivity<PdaAllocateInProductScanLayoutBinding>() {


    /**
     * Created and registered in bindData, so it stays null before then and playFailSound does
     * nothing.
     */
    var audioPlayer: AppPdaAudioPlayer? = null

    /**
     * Key of the item whose location or batch editor is open, or empty when none is open;
     * onActivityResult reads it and then clears it.
     */
    var currentKey: String = ""

    companion object {

        /**
         * Request codes that onActivityResult uses to tell the location chooser's result from the
         * batch-period editor's result.
         */
        const val REQUEST_CHOOSE_LOCATION = 5
        const val REQUEST_EDIT_ACTUAL_AMOUNT = 7

        /**
         * Callback name passed to the scanner route; onEventMainThread ignores scan events that
         * carry any other name.
         */
        const val CALL_BACK_PDA_CHOOSE_PRODUCT = "call_back_pda_choose_product"

        /**
         * The parameter travels through the shared ActivityStackHolder rather than through Intent
         * extras, and context!! throws if the caller passes null.
         */
        fun start(context: Activity?, requestCode: Int, parameter: ProductEditParameter) {
            ActivityStackHolder.instance.get().allocateInDetails = parameter
            RouteBuilder.create(getUpgradePageUrl()).withPath("pdaallocateinscandetail").startForResult(context!!, requestCode)
        }

        /**
         * 获取返回的结果
         */
        fun getDetailItemsFromResult(data: Intent?): MutableList<PdaAllocateDetailItem> {

            // Only the nullness of data is checked and its contents are never read, so the empty
            // Intent sent by confirmAndFinish is enough. It returns an empty list when the holder
            // has no parameter.
            if (data != null) {
                return ActivityStackHolder.instance.get().allocateInDetails?.detailItems ?: arrayListOf()
            }
            return arrayListOf()
        }
    }


    /**
     * Single-type adapter with load-more switched off; every row uses the scan item layout.
     */
    inner class ProductListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem>(context) {
        val TYPE_SCAN_PAGE_ITEM = 131103

        override fun needLoadMore(): Boolean {
            return false
        }

        fun isHeaderEnabled(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == TYPE_SCAN_PAGE_ITEM) {
                return R.layout.pda_allocate_in_product_scan_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        /**
         * Every position reports TYPE_SCAN_PAGE_ITEM, so getLayoutId2 always resolves to the item
         * layout.
         */
        override fun getRealItemViewType(position: Int): Int {
            return TYPE_SCAN_PAGE_ITEM
        }

        /**
         * editable and deptType are read from the view model when the row is bound, and each row
         * gets its own ClickProxy.
         */
        override fun bindItem(mDataBinding: ViewDataBinding, dataPosition: Int) {
            if (mDataBinding is PdaAllocateInProductScanItemLayoutBinding) {
                val item = data[dataPosition] as PdaAllocateDetailItem
                mDataBinding.vm = item
                mDataBinding.click = ClickProxy()
                mDataBinding.editable = mPageViewModel.erp_isAllocateInEditAmountEnable.value
                mDataBinding.deptType = mPageViewModel.inDeptType.value
            }
        }
    }


    /**
     * Carries the caller's transfer data into this screen; billDirection defaults to 1 and
     * enableEdit defaults to false.
     */
    data class ProductEditParameter(

        var enableEdit: Boolean = false,
        var deptCode: String,
        var inDeptCode: String,
        var detailItems: MutableList<PdaAllocateDetailItem>,
        var billDirection: Int = 1,
        var outDeptType: String,
        var inDeptType: String
    )


    lateinit var mPageViewModel: PdaAllocateInProductScanViewModel
    lateinit var parameter: ProductEditParameter

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        // The !! throws a NullPointerException if the holder has no parameter, so this screen
        // depends on start having been called first.
        parameter = ActivityStackHolder.instance.get().allocateInDetails!!
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        loge("eee=$event.keyCode")
        return super.dispatchKeyEvent(event)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Refresh and load-more are disabled, so the request listener's only work is to forward
        // refresh requests to performRequest.
        binding.recyclerView.let {
            (it as BBSRecyclerView2<PdaAllocateDetailItem>).setBbsAdapter(ProductListAdapter(mContext))
                .setRefreshEnable(false)
                .setLoadMoreEnable(false)
                .setSpanCount(1)
                .setItemDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(10f)))
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    override fun sendRequestData(isClean: Boolean, page: Int) {
                        performRequest()
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                    }
                })
                .build()
        }
        binding.etSearchStr.let {
            // The keyboard search action goes straight to performRequest and skips the empty-text
            // check that onSearchClick makes.
            it.onSearchAction {
                performRequest()
            }
        }


    }


    /**
     * Binds the view model and a ClickProxy as the page layout's vm and click variables.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())

    }

    /**
     * mPageViewModel is lateinit, so any access to it before this runs throws.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateInProductScanViewModel::class.java)
        return mPageViewModel
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        val audioPlayer = AppPdaAudioPlayer(mContext)
        this.audioPlayer=audioPlayer
        // Registered as a lifecycle observer so the player follows this activity's lifecycle.
        lifecycle.addObserver(audioPlayer)
        addLiveDataObservers()
        mPageViewModel.title.set("扫码核对")
        // The LiveData gets the holder's own list reference, not a copy.
        mPageViewModel.detailItems.value = parameter.detailItems
        mPageViewModel.deptCode.value = parameter.deptCode
        mPageViewModel.inDeptCode.value = parameter.inDeptCode
        mPageViewModel.billDirection.value = parameter.billDirection
        mPageViewModel.outDeptType.value = parameter.outDeptType
        mPageViewModel.inDeptType.value = parameter.inDeptType
    }


    override fun getLayoutId(): Int = R.layout.pda_allocate_in_product_scan_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the soft keyboard hidden when the window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        EventBusHelper.registerSafely(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerSafely in onCreate.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSScanToH5Event?) {
        if (TextUtils.equals(CALL_BACK_PDA_CHOOSE_PRODUCT, event?.h5CallBack)) {
            // An empty scan result shows a toast and stops without searching.
            if (TextUtils.isEmpty(event?.scanResult)) {
                showToast("扫码结果失败")
                return
            }
            // The scan is written into the observable search text, so the search field shows it
            // before the search runs.
            mPageViewModel.searchStr.set(event?.scanResult)
            startSearch()
        }
    }

    fun startSearch() {
        performRequest()
    }

    inner class ClickProxy {
        fun onBackClick(view: View) {
            finish()
        }

        fun onSearchClick(view: View) {
            // The search button does nothing while the search text is empty.
            if (TextUtils.isEmpty(mPageViewModel.searchStr.get())) {
                return
            }
            startSearch()
        }

        fun onScanClick(vm: View) {
            // Opens the scanner with type "3" and this screen's callback name; the scan returns
            // through onEventMainThread, not onActivityResult.
            Router.getInstance().build("lsscan")
                .withString("type", "3").withString("callbackName", CALL_BACK_PDA_CHOOSE_PRODUCT)
                .navigation(mContext)
        }

        fun clickActualAmount(vm: PdaAllocateDetailItem) {

            // The number dialog starts with the item's current actual count as its text.
            AppSimpleInputBottomDialog
                .SimpleInputDialogFactory()
                .setTitle("输入实收数量")
                .setInputMode(6)
                .setNumberInput()
                .setContent(vm.actualInProductCount.toString())
                .setCallback(AppSimpleInputBottomDialog.ISimpleInputDialogCallback {

                    // The entered text is applied to the item found by its key; a null inDeptType
                    // is replaced with an empty string.
                    mPageViewModel.request.applyActualAmount(vm.getKey(mPageViewModel.inDeptType.value ?: ""), it)

                }).create().show(this@PdaAllocateInProductScanActivity.supportFragmentManager, "DpaInputDialog")

        }

        fun onConfirmClick(vm: View) {
            confirmAndFinish()
        }

        fun onItemClick(vm: PdaAllocateDetailItem) {
            // The key is stored before navigating so that onActivityResult knows which item the
            // chosen location belongs to.
            currentKey = vm.getKey(mPageViewModel.inDeptType.value ?: "")
            // Only the first detail entry's location is offered as the current one; a null
            // detailList gives no current location.
            val location = vm.detailList?.first()
            // Only pass the current location when the product already has a location code
            val currentLocation = if (!TextUtils.isEmpty(location?.location_code)) {
                PdaLocationInfo().apply {
                    locationCode = location?.location_code.orEmpty()
                    locationName = location?.location_name.orEmpty()
                }
            } else {
                null
            }
            PdaAllocateLocationListActivity.navigateForResult(this@PdaAllocateInProductScanActivity.mContext,
                REQUEST_CHOOSE_LOCATION, parameter.inDeptCode,
                vm.goodsCode,
                currentLocation
            )

        }

        fun onBatchItemClick(vm: PdaAllocateDetailItem) {
            // Batch goods open the period editor, in mode "2" when amount editing is enabled and
            // "3" otherwise; other goods fall back to the quantity dialog.
            if (vm.isBatchGood) {
                currentKey = vm.getKey(mPageViewModel.inDeptType.value ?: "")
                val currentDetailPeriodList = arrayListOf<PdaAllocateProductPeriodInfo>()
                vm.detailList?.forEach {
                    val periodInfo = PdaAllocateProductPeriodInfo()
                    // Each detail entry's actualAmount is carried into the editor as tempAmount,
                    // together with its batch and dates.
                    periodInfo.tempAmount = it.actualAmount
                    periodInfo.batchNum = it.batchNum
                    periodInfo.productDate = it.productDate
                    periodInfo.expirateDate = it.expirateDate
                    currentDetailPeriodList.add(periodInfo)
                }
                PdaAllocateProductPeriodInfoActivity.start(this@PdaAllocateInProductScanActivity.mContext,
                    REQUEST_EDIT_ACTUAL_AMOUNT,
                    if (mPageViewModel.erp_isAllocateInEditAmountEnable.value == true) "2" else "3",
                    parameter.deptCode,
                    vm.goodsCode, currentDetailPeriodList.toList()

                )
            } else {
                clickActualAmount(vm)
            }

        }
    }


    fun confirmAndFinish() {
        // The Intent stays empty because the items go back through the shared holder.
        var intent = Intent()
        // If the holder is empty, nothing is written, but RESULT_OK is still returned.
        ActivityStackHolder.instance.get().allocateInDetails?.let { allocateInDetails ->
            allocateInDetails.detailItems = this.mPageViewModel.detailItems.value ?: arrayListOf()
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    fun performRequest() {
        // Sends whatever search text is currently set, which can be null or empty on the keyboard
        // path.
        mPageViewModel.request.scanKeywords(mPageViewModel.searchStr.get())

    }

    fun playFailSound() {
        audioPlayer?.play()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chosen location is applied to the item that onItemClick stored in currentKey.
        if (requestCode == REQUEST_CHOOSE_LOCATION && resultCode == Activity.RESULT_OK) {
            val location = PdaAllocateLocationListActivity.parseLocation(data)
            mPageViewModel.request.applyLocation(currentKey, location)
            currentKey = ""
        }
        // The edited batch periods replace the stored item's data through applyBatchPeriods.
        if (requestCode == REQUEST_EDIT_ACTUAL_AMOUNT && resultCode == Activity.RESULT_OK) {
            val list = PdaAllocateProductPeriodInfoActivity.obtainProductPeriodList(data)
            mPageViewModel.request.applyBatchPeriods(currentKey, list)
            currentKey = ""
        }

        // Clearing the key again covers cancelled results and other request codes, so a stale key
        // is never reused.
        currentKey = ""
    }

    fun addLiveDataObservers() {
        // Any non-empty warning plays the fail sound and shows a confirm dialog holding the
        // warning text.
        observeLiveData(mPageViewModel.errorWarings) {
            if (!TextUtils.isEmpty(it)) {
                playFailSound()
                BaseConfirmDialog.newInstance(it, false, false, null).show(supportFragmentManager, "")
            }
        }
    }
}
