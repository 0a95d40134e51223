/*
 * Shows the supply-chain order list ("要货清单") as a refreshable list of supplier groups, each with
 * its product rows, plus a header row for the invalid-goods section. Taps on rows, the title-bar
 * edit action and the bottom bar all work the same way: they build request parameters with
 * SupplyChainCartProcessor from the activity-scoped cart in parentViewModel, then send them
 * through pageViewModel.request. The edit flag in pageViewModel.editOpen decides which select-all
 * flag a tap reads, and whether unbound goods may be selected. Some flows span two steps: a tap
 * first stores the supplier and product in clickedSupplier and clickedProduct, and a later
 * callback reads them and then clears them. That callback is the amount dialog, the bound-product
 * picker result or the H5 create-product event. Both view models are lateinit and are assigned in
 * initViewModel, so every method that uses them must run after it.
 */
package com.daldenia.app.supplychain.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.actionbar.ActionList
import app.actionbar.TextAction
import app.common2.DensityUtil
import app.event.EventBusHelper
import app.login.UserSession
import app.supplychain.cart.SupplyChainCartProcessor
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.JPLazyFragment
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog.SimpleInputDialogFactory
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.view.xlinearlayout.ItemAdapter2
import com.quarinex.component.view.xlinearlayout.XLinearLayout
import com.quarinex.router.Router
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartItemLoseTitleLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartProductItemLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import jp.lorronia.DataBindingConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import callback.ConfirmCallback
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog.ISimpleInputDialogCallback
import java.util.ArrayList
import navigation.RouteBuilder
import keyscan.ClickUtils
import router.Route
import cn.udesk.BR
import kotlin.math.max

/**
 * @description 要货清单
 */
@Route(path = ["supplyorderconfirm"])
class SupplyChainShopCartFragment : JPLazyFragment<SupplyChainShopCartLayoutBinding>() {

    /**
     * Fragment-scoped view model; it holds the list data, the edit flag, the unbound-selection map
     * and the request object that every cart call goes through.
     */
    private lateinit var pageViewModel: SupplyChainShopCartViewModel

    /**
     * Activity-scoped view model, shared with the other screens of the same activity; it holds the
     * cart object and the LiveData that this fragment observes.
     */
    private lateinit var parentViewModel: SupplyChainHomeViewModel

    /**
     * 在界面点击的供应商节点缓存
     */
    private var clickedSupplier: SupplyChainCartSupplierInfo? = null

    /**
     * 在界面点击的商品节点缓存
     */
    private var clickedProduct: SupplyChainCartProductInfo? = null

    /**
     * 记录指定项点击的供应商和商品节点信息
     */
    private fun setClickedItems(
        clickSupplier : SupplyChainCartSupplierInfo?,
        clickProduct : SupplyChainCartProductInfo?) {
        // Both fields are set together so that a later callback never pairs a product with the
        // supplier from a different tap; passing nulls ends the pending flow.
        this.clickedSupplier = clickSupplier
        this.clickedProduct = clickProduct
    }

    /**
     * 重新请求数据
     */
    private fun reloadCartData() {
        // Reloads only after the base fragment reports its data as loaded; the true flag is passed
        // on to loadCart as is.
        if (isDataLoaded) {
            pageViewModel.request.loadCart(parentViewModel, true)
        }
    }

    /**
     * The same layout id is also passed to DataBindingConfig in initDataBindConfig.
     */
    override fun getLayoutId(): Int {
        return R.layout.supply_chain_shop_cart_layout
    }

    /**
     * Registers the observers that react to results posted on the shared and page view models.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // 标题
        pageViewModel.title.set("要货清单")
        // 绑定提交订单事件
        observeLiveData(parentViewModel.confirmCartInfo) {
            it?.let {
                // Copies the confirmed total onto the shared cart object before opening the submit
                // route, so the activity-scoped cart carries the confirmed amount when that screen
                // opens.
                parentViewModel.cartInfo.value?.totalMoney = it.totalMoney
                RouteBuilder.newBuilder()
                    .setPath("supplyordersubmit")
                    .navigate(mContext)
            }
        }
        // 为指定商品绑定线下商品
        observeLiveData(parentViewModel.selectBindProduct) {
            it?.let {
                // Joins the supplier and product cached by the stock-label tap with the offline
                // SKU and ERP code just picked. If nothing was cached, nulls are passed for the
                // first three values.
                pageViewModel.request.queryBindProduct(parentViewModel,
                    clickedSupplier?.supplierTenantId,
                    clickedProduct?.supplierGoodsCode,
                    clickedProduct?.supplierSkuId,
                    it.skuId, it.erpCode)
                // 还原临时设置的指定项
                setClickedItems(null, null)
            }
        }
        // 监听刷新状态改变
        observeLiveData(parentViewModel.refreshShopCart) {
            if (it == true) {
                // Only a true value triggers a refresh; false and null are ignored.
                getBinding().recyclerView.refresh()
            }
        }
        // An empty or missing list turns edit mode off, so the title action and the rows fall back
        // to normal mode.
        observeLiveData(pageViewModel.listData) {
            if (it == null || it.list.isNullOrEmpty()) {
                pageViewModel.editOpen.value = false
            }
        }
    }

    /**
     * Builds the list and the title-bar edit action; the list's request listener is the path by
     * which a refresh reloads the cart.
     */
    override fun initView(view: View?) {
        super.initView(view)
        val recyclerView = getBinding().recyclerView
        recyclerView.setBbsAdapter(InnerAdapter(mContext))
            .setRefreshEnable(true)
            .setLoadMoreEnable(false)
            .setEmptyViewEnable(false)
            .setStartPage(1)
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // The refresh flag and page size are ignored, and the whole cart is requested each
                // time. That is why load-more is turned off above.
                override fun sendRequestData(refresh: Boolean, pageSize: Int) {
                    reloadCartData()
                }

                // Left empty because load-more is disabled both here and in InnerAdapter.
                override fun sendRequestLoadMoreData(newPageSize: Int) {}
            })
            .build()

        // 导航标题栏
        val actionList = ActionList()
        actionList.add(object : TextAction("编辑") {
            // The label is taken from the current edit flag each time the view is built, so a
            // rebuilt bar shows "完成" while editing and "编辑" otherwise.
            override fun getActionView(parent: ViewGroup?): View? {
                val action = super.getActionView(parent)
                val tv = action as TextView
                tv.text = if (pageViewModel.editOpen.value == true) "完成" else "编辑"
                tv.setTextColor(resources.getColor(android.R.color.white))
                return action
            }

            // Fixed width of 50dp, converted to pixels, with the full height of the bar.
            override fun getLayoutParams(): ViewGroup.LayoutParams? {
                return ViewGroup.MarginLayoutParams(
                    DensityUtil.dpToPx(this@SupplyChainShopCartFragment.mContext, 50f),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Flips edit mode and its label together. For example, tapping while not editing shows
            // "完成", sets editOpen to true, and then asks the list to redraw so the rows switch to
            // their edit-mode state.
            override fun performAction(view: View) {
                // 1.切换编辑状态
                if (pageViewModel.editOpen.value == true) {
                    replaceText("编辑")
                    pageViewModel.editOpen.value = false
                } else {
                    replaceText("完成")
                    pageViewModel.editOpen.value = true
                }
                // 2.通知列表刷新
                pageViewModel.notifyCurrentListChanged.value = true
                // 3.重新设置全选状态
                parentViewModel.cartInfo.value?.selectAll =
                    parentViewModel.cartInfo.value?.selectAll ?: false
                // Writes the current select-all flags back onto the cart object. If the cart is
                // null, the safe calls skip both assignments.
                parentViewModel.cartInfo.value?.selectAllForEdit =
                    parentViewModel.cartInfo.value?.selectAllForEdit ?: false
            }
        })
        // Posting the action list to the view model is what puts the edit action on the bar.
        pageViewModel.actions.value = actionList
    }

    /**
     * Registers with the event bus, so onEventMainThread receives H5 events on the main thread.
     */
    override fun initData(mainArg: Bundle?, assistArg: Bundle?) {
        super.initData(mainArg, assistArg)
        EventBusHelper.registerSafely(this)
    }

    /**
     * Must run before bindData, initView and initDataBindConfig, because these read the two
     * lateinit fields and would throw if the fields were unassigned.
     */
    override fun initViewModel(): JPBaseViewModel {
        pageViewModel =
            getFragmentViewModel(SupplyChainShopCartViewModel::class.java) as SupplyChainShopCartViewModel
        parentViewModel =
            getActivityViewModel(SupplyChainHomeViewModel::class.java) as SupplyChainHomeViewModel
        return pageViewModel
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Exposes both view models, and the bottom-bar handlers as "click", to the layout's
        // bindings.
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, pageViewModel)
            .putBindingParam(BR.parentVm, parentViewModel)
            // 底部选中操作
            .putBindingParam(BR.click, SelectionActions())
    }

    /**
     * The lazy hook sends nothing. The cart is requested by the list's request listener, the
     * refresh observer and the H5 event handler.
     */
    override fun doLazyRequest() {
        // no-op
    }

    /**
     * 收到H5创建商品的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: H52NativeEvent) {
        // Reloads directly through loadCart rather than reloadCartData, so the isDataLoaded check
        // does not apply here.
        try {
            if (event.isCodeRight("supplychain_create_product")) {
                // The event payload is parsed as JSON. A malformed payload throws here and is
                // swallowed by the catch, so the cart is not reloaded and the cached items stay
                // set.
                val jsonObj = JSONObject(event.parseData())
                val skuId = jsonObj.optString("skuId")
                val erpCode = jsonObj.optString("erpCode")
                // 重新触发刷新数据
                pageViewModel.request.loadCart(parentViewModel, true)
                // 还原临时设置的指定项
                setClickedItems(null, null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 列表
     */
    inner class InnerAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainCartSupplierInfo>(context) {

        /**
         * Two distinct view-type ids: one for supplier groups and one for the invalid-goods title
         * row.
         */
        private val normalViewType = 0x2001F
        private val loseTitleViewType = 0x2002F

        override fun getRealItemViewType(position: Int): Int {
            val vm = data[position]
            // A row flagged loseEfficacyTitle uses the title layout; every other row, including a
            // null entry, uses the supplier layout.
            if (vm?.loseEfficacyTitle == true) {
                return loseTitleViewType
            }
            return normalViewType
        }

        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getLayoutId2(itemViewType: Int): Int {
            if (itemViewType == normalViewType) {
                return R.layout.supply_chain_shop_cart_item_layout
            } else if (itemViewType == loseTitleViewType) {
                return R.layout.supply_chain_shop_cart_item_lose_title_layout
            }
            // Any other view type falls back to the base adapter's layout.
            return super.getLayoutId2(itemViewType)
        }

        /**
         * Binds each row according to the generated binding class. Supplier groups get product
         * rows and a supplier select toggle; the title row gets the clear-invalid-goods action.
         */
        override fun bindItem(binding: ViewDataBinding, position: Int) {
            when (binding) {
                is SupplyChainShopCartItemLayoutBinding -> {
                    val supplierInfo = data[position]
                    // The row binds both the supplier and the page view model, so its layout can
                    // read the edit flag.
                    binding.vm = supplierInfo
                    binding.setPageVm(pageViewModel)
                    // 绑定商品数据
                    (binding.productListLayout as XLinearLayout<SupplyChainCartProductInfo>).setAdapter(object :
                        ItemAdapter2<SupplyChainCartProductInfo>(mContext, 0) {
                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup?,
                            isNew: Boolean
                        ): View {
                            // Here data is the product list given to this inner adapter by setData
                            // below, not the supplier list.
                            val productInfo = data[position]
                            val cBinding = if (isNew) {
                                // New views are inflated. Reused views get their existing binding
                                // back from convertView, which must be non-null whenever isNew is
                                // false.
                                DataBindingUtil.inflate<ViewDataBinding>(
                                    LayoutInflater.from(this@InnerAdapter.mContext),
                                    R.layout.supply_chain_shop_cart_product_item_layout,
                                    parent,
                                    false
                                )
                            } else {
                                DataBindingUtil.getBinding<ViewDataBinding>(convertView!!)
                            }
                            if (cBinding is SupplyChainShopCartProductItemLayoutBinding) {
                                // Throttled to one tap per 500 ms. Outside edit mode, a product
                                // with goodsState 0 cannot be selected. In edit mode any product
                                // can be toggled, with unbound ones tracked in
                                // unBindProductSelectedMap.
                                ClickUtils.setThrottledClickListener(cBinding.cbSelect, 500L) {
                                    // 1.判断是否为编辑
                                    val redied = pageViewModel.editOpen.value ?: false
                                    // 2.非编辑状态,检查是否绑定商品
                                    if (!redied && productInfo.goodsState == 0) {
                                        showToast("请绑定商品!")
                                        return@setThrottledClickListener
                                    }
                                    // 3.切换商品选中
                                    val editOpen = pageViewModel.editOpen.value ?: false
                                    val cartObj = parentViewModel.cartInfo.value
                                    val params =
                                        SupplyChainCartProcessor.toggleProductSelection(
                                            editOpen,
                                            cartObj,
                                            supplierInfo,
                                            productInfo,
                                            pageViewModel.unBindProductSelectedMap
                                        )
                                    // A request is sent only when the processor returns at least
                                    // one supplier.
                                    if (!params.supplierList.isNullOrEmpty()) {
                                        pageViewModel.request.updateCartState(parentViewModel, params)
                                    }
                                }
                                ClickUtils.setThrottledClickListener(cBinding.ivAdd, 500L) {
                                    // This button lowers the amount by one, never below zero. For
                                    // example, an amount of 3 becomes 2 and is updated, while 1 or
                                    // null becomes 0 and the product is deleted instead.
                                    productInfo.amount = max(0, (productInfo.amount ?: 0) - 1)
                                    if ((productInfo.amount ?: 0) > 0) {
                                        // 更新数量
                                        pageViewModel.request.addProductToCart(
                                            parentViewModel,
                                            supplierInfo,
                                            productInfo
                                        )
                                    } else {
                                        // 删除商品
                                        val params = SupplyChainCartProcessor.toSingleProductParams(
                                            supplierInfo, productInfo)
                                        pageViewModel.request.deleteCart(parentViewModel, params)
                                    }
                                }
                                ClickUtils.setThrottledClickListener(cBinding.ivSubtract, 500L) {
                                    // This button raises the amount by one, up to six digits. For
                                    // example, 999999 + 1 = 1000000 has 7 digits, so the toast
                                    // shows and the amount stays unchanged.
                                    val number = (productInfo.amount ?: 0) + 1
                                    val digits = number.toString().length
                                    if (digits > 6) {
                                        showToast("最多只能输入6个字符")
                                        return@setThrottledClickListener
                                    } else {
                                        productInfo.amount = number
                                    }

                                    pageViewModel.request.addProductToCart(
                                        parentViewModel,
                                        supplierInfo,
                                        productInfo
                                    )
                                }
                                // The supplier and product are cached before the dialog opens,
                                // because the input callback reads clickedSupplier and
                                // clickedProduct, not the values captured here.
                                ClickUtils.setThrottledClickListener(cBinding.tvAmount, 500L) {
                                    // 记录指定项
                                    setClickedItems(supplierInfo, productInfo)
                                    // 弹出输入框进行二次确认
                                    SimpleInputDialogFactory()
                                        .setTitle("输入数量")
                                        .setDefaultText("${productInfo.amount ?: 0}")
                                        .setMaxLength(6)
                                        .useNumberInput()
                                        .setInputCallback(object : ISimpleInputDialogCallback {
                                            override fun onInputDialogCallback(content: String) {
                                                // Empty input does nothing and leaves the cached
                                                // items set.
                                                if (!TextUtils.isEmpty(content)) {
                                                    try {
                                                        // A negative number is raised to 0, which deletes
                                                        // the product. Non-numeric text makes parseInt throw
                                                        // before the amount is changed, and the catch then
                                                        // leaves the cached items set.
                                                        clickedProduct?.amount =
                                                            max(
                                                                0,
                                                                Integer.parseInt(content)
                                                            )
                                                        // An amount above zero updates the cart line; zero
                                                        // removes it. For example, input "0" or "-4" deletes
                                                        // the product, while "12" updates it to 12.
                                                        val amount = clickedProduct?.amount ?: 0
                                                        if (amount > 0) {
                                                            pageViewModel.request.addProductToCart(
                                                                parentViewModel,
                                                                clickedSupplier!!,
                                                                clickedProduct!!
                                                            )
                                                        } else {
                                                            val params =
                                                                SupplyChainCartProcessor.toSingleProductParams(
                                                                    clickedSupplier!!,
                                                                    clickedProduct!!
                                                                )
                                                            pageViewModel.request.deleteCart(
                                                                parentViewModel,
                                                                params
                                                            )
                                                        }
                                                        // 清空指定项
                                                        setClickedItems(null, null)
                                                    } catch (e: Exception) {
                                                    }
                                                }
                                            }
                                        })
                                        .create()
                                        .show(
                                            childFragmentManager, "AppSimpleInputDialog"
                                        )
                                }
                                // Caches the tapped items and opens an H5 page with the product's
                                // barcode, name, SKU id and supplier id, each sent as an empty
                                // string when null. The H5 create-product event later reloads the
                                // cart and clears the cache.
                                cBinding.tvAttrLabel.setOnClickListener {
                                    setClickedItems(supplierInfo, productInfo)
                                    RouteBuilder.fromUrl(
                                            "https://app.supply-portal.example/m/lsgc/ltproductmanage/post?refresh=no&cmd=share&sharetype=0&hideFeedback=1&type=1"
                                        )
                                        .putParam("barCode", productInfo.supplierGoodsBarCode ?: "")
                                        .putParam("skuName", productInfo.supplierGoodsName ?: "")
                                        .putParam("skuId", productInfo.supplierSkuId ?: "")
                                        .putParam("supplier_platform", supplierInfo.supplierTenantId ?: "")
                                        .navigate(this@InnerAdapter.mContext)
                                }
                                // Caches the tapped items and opens the bound-goods chooser. The
                                // choice comes back through parentViewModel.selectBindProduct,
                                // whose observer in bindData reads this cache.
                                cBinding.tvStockLabel.setOnClickListener {
                                    setClickedItems(supplierInfo, productInfo)
                                    RouteBuilder.newBuilder()
                                        .setPath("supplygoodsbindchose")
                                        .putParam("platformId", UserSession.getInstance().platformNum ?: "")
                                        .navigate(this@InnerAdapter.mContext)
                                }
                            }
                            // The first and last flags let the product layout style the ends of
                            // each supplier's group.
                            cBinding?.setVariable(BR.firstItem, position == 0)
                            cBinding?.setVariable(BR.lastItem, (data.size - 1) == position)
                            cBinding?.setVariable(BR.vm, productInfo)
                            cBinding?.setVariable(BR.supplierVm, supplierInfo)
                            cBinding?.setVariable(BR.pageVm, pageViewModel)
                            // Bindings are flushed at once, so a reused view shows the new product
                            // before it is returned.
                            cBinding?.executePendingBindings()
                            return cBinding!!.root
                        }
                    })
                    // setData, not the public data field, so that the goods views are built.
                    binding.productListLayout.adapter.setData(
                        supplierInfo.goodsList as ArrayList<SupplyChainCartProductInfo>?)
                    // Toggles every product of this one supplier. In edit mode the current state
                    // comes from selectAllForEdit, otherwise from selectAll, and the target is its
                    // opposite. The false argument is the bottom bar's true swapped for the
                    // single-supplier case.
                    binding.statusIcon.setOnClickListener {
                        // 1.判断是否为编辑
                        val redied = pageViewModel.editOpen.value ?: false
                        // 2.判断当前状态
                        val state = if (redied) supplierInfo.selectAllForEdit else supplierInfo.selectAll
                        val params =
                            SupplyChainCartProcessor.applySelectAll(
                                redied,
                                false,
                                parentViewModel.cartInfo.value,
                                mutableListOf<SupplyChainCartSupplierInfo>(supplierInfo),
                                pageViewModel.unBindProductSelectedMap,
                                state.not()
                            )
                        // 3.全选/全不选
                        if (!redied && state.not() && params.supplierList.isNullOrEmpty()) {
                            // When selecting outside edit mode yields no suppliers, no product of
                            // this supplier could be selected, so the user is asked to bind goods.
                            showToast("请绑定商品!")
                            return@setOnClickListener
                        }
                        if (!params.supplierList.isNullOrEmpty()) {
                            // The local flag is set only when a request is actually sent.
                            supplierInfo.selectAll = state.not()
                            pageViewModel.request.updateCartState(parentViewModel, params)
                        }
                    }
                }
                is SupplyChainShopCartItemLoseTitleLayoutBinding -> {
                    val supplierInfo = data[position]
                    binding.vm = supplierInfo
                    // Throttled to one tap per 500 ms. After confirmation, all invalid goods in
                    // totalLoseEfficacyList are deleted in one call.
                    ClickUtils.setThrottledClickListener(binding.clearLoseEfficacyView, 500L) {
                        BaseConfirmDialog.newInstance("确认要清除所有的失效商品吗？", true, true, object :
                            ConfirmCallback {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                                val cartObj = parentViewModel.cartInfo.value
                                // A null cart passes null to the processor.
                                val removeParam =
                                    SupplyChainCartProcessor.toLoseEfficacyParams(cartObj?.totalLoseEfficacyList)
                                pageViewModel.request.deleteCart(parentViewModel, removeParam)
                            }
                        }).show(
                            childFragmentManager,
                            "clear_lose_alert_dialog"
                        )
                    }
                }
            }
        }
    }

    /**
     * 底部选中操作
     */
    inner class SelectionActions {
        // The bottom bar's confirm, delete and select-all buttons
        fun onConfirmClick() = submitSelectedProducts()

        /**
         * Bound as the bottom bar's handlers through the "click" binding parameter.
         */
        fun onDeleteClick() = deleteSelectedProducts()

        /**
         * isChecked is the checkbox state before the tap; selectAllProducts aims for its opposite.
         */
        fun onSelectAllClick(isChecked: Boolean?) = selectAllProducts(isChecked)

        /**
         * 提交订单
         */
        fun submitSelectedProducts() {
            // Only the normal products are read, never the invalid ones, and the processor keeps
            // the checked suppliers.
            val arrayList = parentViewModel.cartInfo.value?.normalProductList
            val params = SupplyChainCartProcessor.toCheckedSupplierParams(arrayList)
            // No checked product means no request. Otherwise confirmCart runs, and the
            // confirmCartInfo observer in bindData navigates when that value is set.
            if (params.supplierList.isNullOrEmpty()) {
                showToast("当前未选中任何商品")
                return
            }
            pageViewModel.request.confirmCart(parentViewModel, params)
        }

        /**
         * 删除商品
         */
        fun deleteSelectedProducts() {
            // Unlike submit, deletion also passes unBindProductSelectedMap, so unbound products
            // picked in edit mode can be deleted.
            val arrayList = parentViewModel.cartInfo.value?.normalProductList
            val params = SupplyChainCartProcessor.toSelectedProductParams(arrayList, pageViewModel.unBindProductSelectedMap)
            if (params.supplierList.isNullOrEmpty()) {
                showToast("当前未选中任何商品")
                return
            }
            pageViewModel.request.deleteCart(parentViewModel, params)
        }

        /**
         * 全选商品
         */
        fun selectAllProducts(isChecked: Boolean?) {
            // With a missing cart or an empty normal list, only the select-all flag is reset and
            // nothing is sent.
            val cartObj = parentViewModel.cartInfo.value
            if (cartObj?.normalProductList.isNullOrEmpty()) {
                // 重置全选状态
                parentViewModel.cartInfo.value?.selectAll = false
                return
            }
            // 1.判断状态
            val finished = pageViewModel.editOpen.value ?: false
            // A null checkbox state counts as unchecked, so the target becomes select all. For
            // example, true leads to deselect all, and false or null leads to select all.
            val selected = isChecked ?: false
            val params =
                SupplyChainCartProcessor.applySelectAll(
                    finished,
                    true,
                    cartObj,
                    cartObj?.normalProductList,
                    pageViewModel.unBindProductSelectedMap,
                    selected.not()
                )
            // 2.全选/全不选
            if (finished.not() && !selected && params.supplierList.isNullOrEmpty()) {
                // Selecting all outside edit mode with no supplier returned means nothing could be
                // selected, so the user is asked to bind goods.
                showToast("请绑定商品!")
                return
            }
            // The cart's flag follows the new state only when a request goes out.
            if (!params.supplierList.isNullOrEmpty()) {
                parentViewModel.cartInfo.value?.let {
                    it.selectAll = !selected
                }
                pageViewModel.request.updateCartState(parentViewModel, params)
            }
        }
    }

    companion object {

        fun open(
            context: Context,
            args: Bundle?
        ): SupplyChainShopCartFragment {
            // A null argument bundle is replaced by an empty one, so the fragment always gets a
            // non-null bundle.
            val arg = args ?: Bundle()
            // The fragment is built through the router's "supplyorderconfirm" path and cast to
            // this class, so that path must resolve to this fragment.
            val fragment = Router.getInstance()
                .build("supplyorderconfirm")
                .skip()
                .navigation(context) as SupplyChainShopCartFragment
            fragment.arguments = arg
            return fragment
        }

    }
}
