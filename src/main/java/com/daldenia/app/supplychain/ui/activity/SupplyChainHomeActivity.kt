/*
 * Hosts a bottom-tab screen of three pages (product picking, a cart list and a web order page)
 * driven by one shared SupplyChainHomeViewModel. bindData observes the view model's LiveData and
 * requests the supplier list; tabs are built only once that list comes back non-empty, otherwise
 * the empty layout shows a message. Switching pages raises refresh flags on the view model, and
 * the cart total feeds the badge on the second tab. Web pages can send a rebuy request through
 * EventBus, which is registered in initData.
 */
package com.daldenia.app.supplychain.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.h5.BaseH5FragmentWithTitleV2
import com.quarinex.component.base.AppViewPagerBottomTabLayoutActivity
import com.quarinex.component.base.AppViewPagerTabLayoutFragment.TabViewInfo
import com.quarinex.component.eventbus.H5RefreshEvent
import com.quarinex.component.h5.event.H52NativeEvent
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainHomeLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainCartInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment
import com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import jp.lorronia.DataBindingConfig
import app.event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import router.Route
import app.supplychain.cart.SupplyChainDataStore
import supplychain.SupplyChainCartHelper

@Route(path = ["supplycooperation"])
class SupplyChainHomeActivity : AppViewPagerBottomTabLayoutActivity<SupplyChainHomeLayoutBinding, BSBaseView, BSBasePresenter<BSBaseView>>() {

    /**
     * Set in initViewModel; initDataBindConfig and every handler read it, so initViewModel has to
     * run before them or the lateinit access throws.
     */
    lateinit var mPageViewModel: SupplyChainHomeViewModel

    /**
     * A null info does nothing; otherwise the credit dialog is shown for that supplier.
     */
    private fun showSupplierInfo(info: SupplyChainSupplierInfo?) {
        info?.apply {
            SupplyChainCartHelper
                    .showCreditDialog(mContext, supportFragmentManager, this)
        }
    }

    /**
     * Null and empty lists are treated alike: the message is shown and tabs are never built.
     */
    private fun handleSupplierList(list: List<SupplyChainSupplierInfo>?) {
        if (list.isNullOrEmpty()) {
            binding.emptyLayout.setNoDataContent("无协同供应商，请先联系供应商开通订货协同！")
            binding.emptyLayout.setErrorType(3)
        } else {
            binding.emptyLayout.setErrorType(4)
            setupTabs()
        }
    }

    /**
     * Only an explicit true reloads the cart; null and false do nothing.
     */
    private fun handleRefreshSelectProduct(b: Boolean?) {
        if (true == b) {
            mPageViewModel.request.queryCart()
        }
    }

    /**
     * Reads the total from the view model rather than the argument, so a null cart or total gives
     * 0; e.g. totalAmount 5 puts 5 on tab index 1, the cart tab in createTabInfos.
     */
    private fun updateCartCount(info: SupplyChainCartInfo?) {
        val count = mPageViewModel.cartInfo.value?.totalAmount ?: 0
        setUnreadCount(1, count)
    }

    /**
     * Any call made before a non-empty supplier list has loaded does nothing; handleSupplierList
     * calls this again once suppliers exist.
     */
    override fun setupTabs() {
        val size = mPageViewModel.supplierList.value?.size ?: 0
        if (size > 0) {
            super.setupTabs()
        }
    }

    /**
     * Entering the cart tab always sets its refresh flag. Entering the web order tab consumes
     * refreshOrder: it is reset to false before the event is posted, so one true value causes one
     * H5 refresh.
     */
    override fun onPageChanged(position: Int, fragment: Fragment?) {
        if (fragment is SupplyChainShopCartFragment) {
            mPageViewModel.refreshShopCart.value = true
        } else
            if (fragment is BaseH5FragmentWithTitleV2) {
                if (mPageViewModel.refreshOrder.value == true) {
                    mPageViewModel.refreshOrder.value = false
                    EventBusHelper.post(H5RefreshEvent())
                }
            }
    }


    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("选品")
        // ui init event
        observeLiveData(
                mPageViewModel.creditAlertDialog
        ) {
            showSupplierInfo(it)
        }
        observeLiveData(mPageViewModel.supplierList) {
            handleSupplierList(it)
        }
        observeLiveData(mPageViewModel.refreshSelectProductCart) {
            handleRefreshSelectProduct(it)
        }
        observeLiveData(mPageViewModel.cartInfo) {
            updateCartCount(it)
        }
        // Observers are registered first so the supplier list result is handled when it arrives.
        mPageViewModel.request.querySupplierList()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Needed for onEventMainThread to receive H52NativeEvent.
        EventBusHelper.registerSafely(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.supply_chain_home_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.pageViewModel, mPageViewModel)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Initial empty-layout state, replaced by type 3 or 4 once the supplier list arrives.
        binding.emptyLayout.setErrorType(2)
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(SupplyChainHomeViewModel::class.java)
        // Published in the shared data store so other code can reach this view model; onDestroy
        // clears the store.
        SupplyChainDataStore.getInstance().homeViewModel = mPageViewModel
        return mPageViewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        SupplyChainDataStore.getInstance().clear()
    }

    /**
     * Delivered on the main thread, so the view model can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: H52NativeEvent) {
        try {
            // Events with any other code are ignored.
            if (event.isCodeRight("supplychain_buy_product")) {
                // optString yields an empty string for a missing key, so absent fields still reach
                // rebuyOrder as empty values; malformed JSON throws and is swallowed by the catch.
                val jsonObject = JSONObject(event.parseData())
                val billNumber: String = jsonObject.optString("billNumber")
                val supplierTenantId: String = jsonObject.optString("supplierTenantId")
                val supplierGoodsCode: String = jsonObject.optString("supplierGoodsCode")
                mPageViewModel.request.rebuyOrder(mContext, billNumber, supplierTenantId, supplierGoodsCode)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Tab order sets the indices used elsewhere: 0 picks products, 1 is the cart whose badge
     * updateCartCount sets, 2 is the web order page that onPageChanged refreshes.
     */
    override fun createTabInfos(): MutableList<TabViewInfo> {
        val infos = ArrayList<TabViewInfo>()
        val textColor = R.color.app_common_theme_text_color_2
        val selectedTextColor = R.color.supply_chain_tab_text_on_color

        val info = TabViewInfo()
        infos.add(info)
        info.fragment = SupplyChainChooseProductFragment.create(mContext, null)
        info.title = "选品"
        info.unselectedTextColor = textColor
        info.unselectedIconRes = R.drawable.supply_chain_choose_product_icon
        info.selectedTextColor = selectedTextColor
        info.selectedIconRes = R.drawable.supply_chain_choose_product_on_icon

        val info1 = TabViewInfo()
        infos.add(info1)
        info1.fragment = SupplyChainShopCartFragment.open(mContext, null)
        info1.title = "要货清单"
        info1.unselectedTextColor = textColor
        info1.unselectedIconRes = R.drawable.supply_chain_cart_icon
        info1.selectedTextColor = selectedTextColor
        info1.selectedIconRes = R.drawable.supply_chain_cart_on_icon

        val info2 = TabViewInfo()
        infos.add(info2)
        // The final argument passes true to the web fragment's factory.
        info2.fragment = BaseH5FragmentWithTitleV2.getInstance("https://app.example/m/lsgc/yunerp/requestGoodsOrder/index?hideFeedback=1&showTitleBackView=1", true)
        info2.title = "订单"
        info2.unselectedTextColor = textColor
        info2.unselectedIconRes = R.drawable.supply_chain_order_icon
        info2.selectedTextColor = selectedTextColor
        info2.selectedIconRes = R.drawable.supply_chain_order_on_icon

        return infos
    }


}
