/*
 * Shows the service-sales cart: a searchable list of cart lines whose header icon and row layout
 * depend on ServiceSalesDataManager's groupType, with per-line dialogs for quantity, price,
 * discount, salesperson and deletion. The fragment binds two view models: its own page model holds
 * the title, keywords and toolbar actions, and a shared main model provides the cartRequest calls
 * for every cart change and a request that reloads the list. Searches come from the keyboard, the
 * search button or a scan event, and each one goes through performSearch. initDataBindConfig reads
 * both lateinit view-model fields, so initViewModel and initViewModels must run before it.
 */
package com.daldenia.app.pos.service.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.actionbar.ActionList
import app.actionbar.ImageAction
import cn.udesk.BR
import app.constants4.AppConstants
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.basic.base.mvp.ExBaseView
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.function.event.LSScanToH5Event
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesCartFragmentBinding
import com.quarinex.pos.databinding.ServiceSalesCartItemLayoutBinding
import com.quarinex.pos.databinding.ServiceSalesCartPkgcardItemLayoutBinding
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.dialog.PosInputJeDialog
import com.quarinex.pos.dialog.PosSaleManDialog
import com.quarinex.pos.model.SalesInfo
import com.quarinex.router.Router
import com.daldenia.app.pos.service.dialog.ServiceSalesCashierDiscountDialog
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.StkListItem
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesCartViewModel
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel
import app.config4.AppConfig
import callback.ConfirmCallback
import jp.lorronia.DataBindingConfig
import pos.util.MoneyDecimal
import app.common2.DensityUtil
import edittext.setOnSearchAction
import ui.callback.TextInputListener
import login.LoginView
import navigation.RouteBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.PriceFormatter
import router.Route
import config.ConfigStore

/**
 * <p>
 *  购物车页面
 */
@Route(path = ["servicesalescart"])
class ServiceSalesCartFragment : JPBaseFragment<ServiceSalesCartFragmentBinding>(), LoginView {

    /**
     * Shared model for cart operations and POS settings. It is assigned only in initViewModels, so
     * reading it before that call throws.
     */
    lateinit var serviceSalesMainViewModel: ServiceSalesMainViewModel
    lateinit var mPageViewModel: ServiceSalesCartViewModel

    companion object{

        /**
         * Builds the fragment through the router by its route path, then attaches the given
         * bundle, or an empty one when data is null, so arguments is never null afterwards.
         */
        fun open(context: Context, data: Bundle?): ServiceSalesCartFragment {
            val arguments = data ?: Bundle()
            val fragment = Router.getInstance().build("servicesalescart")
                .skip()
                .navigation(context) as ServiceSalesCartFragment
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.service_sales_cart_fragment
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(ServiceSalesCartViewModel::class.java)
        return mPageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        serviceSalesMainViewModel = createViewModel(ServiceSalesMainViewModel::class.java)
        return arrayOf<JPBaseViewModel>(serviceSalesMainViewModel)
    }

    /**
     * Exposes the page model as vm, the shared model as mainVm and a new ScanSearchActions as
     * click to the layout; both lateinit fields must already be set here.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .addBindingParam(BR.vm, mPageViewModel)
            .addBindingParam(BR.mainVm, serviceSalesMainViewModel)
            .addBindingParam(BR.click, ScanSearchActions())
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.apply {
            // Picks the header icon from groupType: 2 and 3 share the card icon, 1 uses the
            // service icon, and any other value leaves the image as the layout set it.
            when(ServiceSalesDataManager.get().groupType){
                3 ->{
                    saleFlagImage.setImageResource(R.drawable.service_sales_icon_type_card)
                }
                2 ->{
                    saleFlagImage.setImageResource(R.drawable.service_sales_icon_type_card)
                }
                1 ->{
                    saleFlagImage.setImageResource(R.drawable.service_sales_icon_type_service)
                }
            }
            // Both this search action and the Enter key listener below call performSearch, so
            // either way of submitting goes through the same empty check and navigation.
            keywordsEdit.setOnSearchAction { performSearch() }
            // The list only displays the cart: refresh and load-more are off here, and CartAdapter
            // also reports no load-more and no footer.
            recyclerView.setRecyclerAdapter(CartAdapter(mContext))
                .setRefreshEnable(false)
                .setLoadMoreEnable(false)
                .setInitPage(1)
                .build()
            recyclerView.emptyLayout.setOnLayoutClickListener {  }
            // Only an event whose key code is Enter is consumed. A null event falls through to
            // return false, because the safe call yields null, which never equals KEYCODE_ENTER.
            keywordsEdit.setOnEditorActionListener { v, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    performSearch()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        /**
         * 订单设置变化
         */
        observeLiveData(serviceSalesMainViewModel.posSettings) {
            // The title joins department code and name with no separator, so code 01 and name Spa
            // show as 01Spa.
            mPageViewModel.title.set(it.deptCode + it.deptName)
        }
        observeLiveData(serviceSalesMainViewModel.createOrderError) {
            // After a failed order creation, the cart for the current member uid is loaded again;
            // the false flag is passed through to loadCartList unchanged.
            serviceSalesMainViewModel.request.loadCartList(ServiceSalesDataManager.get().uid,false)
        }
        mPageViewModel.actions.set(ActionList().apply {
            /**
             * 设置入口点击时
             */
            add(object :ImageAction(R.drawable.ls_sz){
                override fun getActionView(parent: ViewGroup): View {
                    return super.getActionView(parent).apply {
                        // Adds 13dp of padding on the left and right of the settings icon,
                        // converted to pixels for the device density.
                        setPadding(DensityUtil.dp2px(13f),0,DensityUtil.dp2px(13f),0)
                    }
                }

                override fun performAction(view: View) {
                    // Settings open only while the cart is empty; otherwise a toast reports that
                    // sales data already exists, so settings cannot change under existing lines.
                    if (serviceSalesMainViewModel.cartRequest.isCartEmpty()){
                        Router.getInstance()
                            .build("possetting")
                            .navigation(mContext)
                    }else{
                        showToast("当前已存在销售数据不能选择设置")
                    }
                }
            })
        })
    }

    /**
     * 订阅事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(lsScanEvent: LSScanToH5Event) {
        // Only scan results tagged query are used, the same tag that onBackClick sends as
        // callbackName. The scanned text replaces the keywords and runs the same search as typed
        // input.
        if (TextUtils.equals("query", lsScanEvent.h5CallBack)) {
            mPageViewModel.keywords.value = lsScanEvent.scanResult
            performSearch()
        }
    }

    /**
     * Hands this fragment to dialogs as the login handler; selectSalesman passes it together with
     * getExBaseView as the loading view.
     */
    fun getExLoginView(): LoginView = this

    fun getExBaseView(): ExBaseView = this


    /**
     * Click handler bound as click in the fragment layout. onBackClick opens the scanner, and its
     * result returns through onEventMainThread.
     */
    inner class ScanSearchActions {
        fun onBackClick(){
            Router.getInstance().build("commonscan")
                .withString("callbackName", "query")
                .navigation(mContext)
        }

        fun onSearchClick(){
            performSearch()
        }
    }

    /**
     * 查询
     */
    fun performSearch(){
        // A null or empty keyword stops here with a toast, so no selection page opens without
        // input.
        if (TextUtils.isEmpty(mPageViewModel.keywords.value)){
            showToast("请输入查询信息")
            return
        }
        // Groups 1 and 2 open the goods selection page and group 3 opens the package card page;
        // any other groupType keeps the goods page default.
        var pageKey = "servicesalesgoodsselect"
        when(ServiceSalesDataManager.get().groupType){
            1,2 -> pageKey = "servicesalesgoodsselect"
            3 -> pageKey = "servicesalespkgcardselect"
        }

        // The empty-string fallback only satisfies the type, because the keyword was already
        // checked to be non-empty above.
        RouteBuilder.create(AppConfig.getUpgradePageUrl())
            .page(pageKey)
            .withParam("keyword", mPageViewModel.keywords.value ?: "")
            .withParam("memberUid",ServiceSalesDataManager.get().uid)
            .withParam("groupType",ServiceSalesDataManager.get().groupType.toString())
            .navigate(provideContext())
    }

    /**
     * Click handlers for one cart row. Each action hands its row's StkListItem to the shared
     * cartRequest, which holds the cart changes.
     */
    inner class CartItemActions{
        fun addToCart(item: StkListItem){
            serviceSalesMainViewModel.cartRequest.increaseCount(item)
        }

        fun incrementItem(item: StkListItem){
            serviceSalesMainViewModel.cartRequest.decreaseCount(item)
        }

        /**
         * 点击删除时
         */
        fun confirmDelete(skuListBean: StkListItem){
            val confirmCallback: ConfirmCallback = object : ConfirmCallback {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    /**
                     * 删除商品
                     */
                    serviceSalesMainViewModel.cartRequest.fetchSkuDetail(skuListBean)
                }
            }
            // The dialog cannot be cancelled by back press or an outside touch, so the user must
            // answer. Only onConfirm changes the cart; onCancel does nothing.
            BaseConfirmDialog.Builder()
                .setTitle("删除商品")
                .setMessage("确认删除商品")
                .setCancelable(false)
                .setCallback(confirmCallback)
                .build()
                .show(childFragmentManager,null)
        }


        fun openPackageDetail(skuListBean: StkListItem){
            // For groupType 3 the detail page gets the item's outCardCode under cardNum; for other
            // groups it gets stkCode under sktNum. A null code is sent as an empty string.
            RouteBuilder.create(AppConfig.getUpgradePageUrl())
                .page("flutterpospackagedetail")
                .withParam(if (ServiceSalesDataManager.get().groupType == 3){
                    "cardNum"
                }else{
                    "sktNum"
                }, if (ServiceSalesDataManager.get().groupType == 3){
                    skuListBean.outCardCode ?: ""
                }else{
                    skuListBean.stkCode ?: ""
                })
                .navigate(provideContext())
        }

        /**
         * 修改数量
         */
        fun editQuantity(skuListBean: StkListItem){
            val inputListener: TextInputListener = object : TextInputListener {
                override fun onConfirm(content: String) {
                    // The entry is parsed as MoneyDecimal and compared with the configured
                    // maxAmount, which defaults to 1000000000. A larger value shows a toast and
                    // stops; otherwise the value is converted with toInt before the count is
                    // updated.
                    val decimal = MoneyDecimal(content)
                    if (decimal > MoneyDecimal(ConfigStore.getString("maxAmount", "1000000000"))) {
                        showToast("超过数量异常阈值")
                        return
                    }
                    serviceSalesMainViewModel.cartRequest.updateItemCount(skuListBean, decimal.toInt())
                }

                override fun onCancel() {
                }
            }
            PosInputDialog.Builder()
                .setTitle("提示")
                .setMessage("请输入数量")
                .setContent("")
                .setType("number")
                .setListener(inputListener)
                .build()
                .show(childFragmentManager,null)
        }

        /**
         * 跳转到折扣编辑
         */
        fun editDiscount(skuListBean: StkListItem){
            // Gift lines are rejected before the dialog opens, so their discount cannot be edited.
            if (skuListBean.giveFlag == AppConstants.GiftSettings.GIFT){
                showToast("赠品不可以调整折扣")
                return
            }
            // The dialog gets 1 when the current rebate type is amount and 0 otherwise. The base
            // is shouldPay for ratio rebates and salePrice times saleAmount for all others, so 50
            // times 2 gives 100. The callback drops its third value and passes rebateType and
            // value to applyDiscount.
            ServiceSalesCashierDiscountDialog.newInstance(
                mContext,
                if (skuListBean.handRebateType == AppConstants.ValueSettings.AMOUNT){
                    1
                }else{
                    0
                },
                skuListBean.handRebate,
                0,
                if (skuListBean.handRebateType == AppConstants.ValueSettings.RATIO){
                    skuListBean.shouldPay
                }else{
                    (skuListBean.salePrice * skuListBean.saleAmount).toString()
                },
                0
            ) { rebateType, value, _ ->
                serviceSalesMainViewModel.cartRequest.applyDiscount(rebateType, skuListBean, value)
            }.show(childFragmentManager,null)
        }

        /**
         * 修改单价
         */
        fun editPrice(skuListBean: StkListItem){
            // Lines whose revisePrice is OFF cannot be repriced; the toast stops the action before
            // any dialog opens.
            if (skuListBean.revisePrice == AppConstants.ToggleSettings.OFF){
                showToast("此商品不允许修改单价")
                return
            }
            val inputJeListener: TextInputListener = object : TextInputListener {
                override fun onConfirm(content: String) {
                    // The price must be above 0 and no more than maxMoney, which defaults to
                    // 1000000000. Only then is the original text converted by
                    // PriceFormatter.getUnitFen and passed to changePrice.
                    val decimal = MoneyDecimal(content)
                    if (decimal > MoneyDecimal(ConfigStore.getString("maxMoney", "1000000000"))) {
                        showToast("超过金额异常阈值")
                        return
                    }
                    if (decimal <= MoneyDecimal(0)) {
                        showToast("金额不可小于或等于0")
                        return
                    }
                    serviceSalesMainViewModel.cartRequest.changePrice(skuListBean, PriceFormatter.getUnitFen(content))
                }

                override fun onCancel() {

                }
            }
            PosInputJeDialog.Builder()
                .setTitle("请输入价格")
                .setMessage("请输入商品单价")
                .setListener(inputJeListener)
                .build()
                .show(childFragmentManager, null)
        }

        /**
         * 选择营业员
         */
        fun selectSalesman(skuListBean: StkListItem){
            val listener = object : PosSaleManDialog.SaleManListener {
                override fun onSalesManResult(
                    resultResponse: SalesInfo?,
                    message: String,
                    posSaleManDialog: PosSaleManDialog
                ) {
                    // With a result, the salesperson code and name are written onto the line
                    // before setTrademan, and then the dialog closes. With null, only the message
                    // is shown and the dialog stays open for another attempt.
                    if (resultResponse != null) {
                        skuListBean.trademanId = resultResponse.code
                        skuListBean.trademanName = resultResponse.name
                        serviceSalesMainViewModel.cartRequest.setTrademan(skuListBean)
                        posSaleManDialog.dismissAllowingStateLoss()
                    } else {
                        showToast(message)
                    }
                }

                override fun onCancel(posSaleManDialog: PosSaleManDialog) {
                    // dismissAllowingStateLoss closes the dialog without the exception that a
                    // normal dismiss throws after the fragment state has been saved.
                    posSaleManDialog.dismissAllowingStateLoss()
                }
            }
            PosSaleManDialog.SaleManDialogBuilder()
                .setTitle("营业员登录")
                .setMessage("请输入营业员工号")
                .setType("text")
                .setLoadingView(getExBaseView())
                .setLoginHandler(getExLoginView())
                .setCallback(listener)
                .build()
                .show(childFragmentManager, null)
        }
    }

    /**
     * Every row uses one view type, chosen from groupType rather than from the item. Groups 1 and
     * 2 share the item layout and group 3 uses the package card layout.
     */
    inner class CartAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<StkListItem>(context) {

        /**
         * Three distinct type ids, one per group; getLayoutId2 maps each of them back to a layout.
         */
        private val itemViewType = 0x0002001f
        private val cardViewType = 0x0002002f
        private val pkgCardViewType = 0x0002003f

        override fun getRealItemViewType(position: Int): Int {
            return when(ServiceSalesDataManager.get().groupType){
                1 ->{
                    itemViewType
                }
                2 ->{
                    cardViewType
                }
                3 ->{
                    pkgCardViewType
                }
                else ->{
                    // Any other groupType falls back to the base adapter's view type and, through
                    // getLayoutId2, to its layout.
                    super.getRealItemViewType(position)
                }
            }
        }


        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType || viewType == cardViewType) {
                R.layout.service_sales_cart_item_layout
            } else if (viewType == pkgCardViewType){
                R.layout.service_sales_cart_pkgcard_item_layout
            } else {
                super.getLayoutId2(viewType)
            }
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }
        /**
         * Binds according to the binding class. Standard rows also receive the shared main model
         * as mainVM, while package card rows do not. isLast marks the final row, such as index 4
         * of 5, and a new CartItemActions is created on every bind.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is ServiceSalesCartItemLayoutBinding){
                binding.apply {
                    vm = data[dataPosition]
                    isLast = (dataPosition == data.size - 1)
                    click = CartItemActions()
                    mainVM = serviceSalesMainViewModel
                }
            }
            if (binding is ServiceSalesCartPkgcardItemLayoutBinding){
                binding.apply {
                    vm = data[dataPosition]
                    isLast = (dataPosition == data.size - 1)
                    click = CartItemActions()
                }
            }
        }
    }
}
