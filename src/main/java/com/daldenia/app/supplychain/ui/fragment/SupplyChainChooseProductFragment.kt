/*
 * Shows a searchable, paged product list for the selected supplier and lets the user change each
 * product's cart quantity. The fragment reads and writes two view models: the page one holds the
 * keyword, title, selected supplier, brand and category lists and list data, while the home one
 * holds the supplier list and a map of cart counts. Choosing a supplier, confirming or cancelling
 * a filter, searching and clearing the keyword all end in refreshProductList. Cart count changes
 * rebind every row, so ProductAdapter copies the current count into each item. Brand, category and
 * supplier choices open as drop-down popups that are built anew on every show.
 */
package com.daldenia.app.supplychain.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.quarinex.album.GridSpacingItemDecoration
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.JPLazyFragment
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainBrandItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainCategoryItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainChooseProductItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainChooseProductLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainSupplierItemLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory
import com.daldenia.app.supplychain.model.SupplyChainProductInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.recyclerview.WrapGridLayoutManager

import cn.udesk.BR
import jp.lorronia.DataBindingConfig
import kotlin.math.max
import router.Route
import navigation.RouteBuilder
import supplychain.SupplyChainCartHelper
import app.common2.DensityUtil

/**
 * Registered under the same path that create() in the companion object builds through the router.
 */
@Route(path = ["supplyhomesearchlist"])
class SupplyChainChooseProductFragment : JPLazyFragment<SupplyChainChooseProductLayoutBinding>() {
    /**
     * Holds the keyword, title, selected supplier, filter lists and list data, and is also bound
     * to the layout as its vm variable.
     */
    private lateinit var mPageViewModel: SupplyChainChooseProductViewModel
    /**
     * Source of the supplier list and of the cart count map keyed by
     * SupplyChainCartHelper.buildCartKey; every cart write also goes through its request.
     */
    private lateinit var mSupplyChainHomeViewModel: SupplyChainHomeViewModel

    override fun getLayoutId(): Int {
        return R.layout.supply_chain_choose_product_layout
    }

    /**
     * Reads mPageViewModel, so initViewModel must have run first or the lateinit access throws.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        val dataBinding = DataBindingConfig(getLayoutId())
        return dataBinding.putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())
    }

    override fun initViewModel(): JPBaseViewModel {
        // The page and home view models come from two different factory methods of the base
        // fragment; only the page one is returned.
        mPageViewModel = createViewModelFromFragment(SupplyChainChooseProductViewModel::class.java) as SupplyChainChooseProductViewModel
        mSupplyChainHomeViewModel = createViewModel(SupplyChainHomeViewModel::class.java) as SupplyChainHomeViewModel
        return mPageViewModel
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The title comes from the fragment arguments under the key title; a missing key sets
        // null.
        mPageViewModel.title.set(arguments?.getString("title"))

        // Each observer routes one LiveData to a handler below: load flags open popups, list
        // changes redraw an open grid, a supplier change resets filters and reloads, and cart map
        // changes rebind product rows.
        observeLiveData(mPageViewModel.brandListLoadSuccess) { onBrandListLoaded(it) }
        observeLiveData(mPageViewModel.categoryListLoadSuccess) { onCategoryListLoaded(it) }
        observeLiveData(mPageViewModel.brandList) { onBrandListChanged(it) }
        observeLiveData(mPageViewModel.categoryList) { onCategoryListChanged(it) }
        observeLiveData(mPageViewModel.selectedSupplierInfo) { onSelectedSupplierChanged(it) }
        observeLiveData(mSupplyChainHomeViewModel.supplierList) { onSupplierListLoaded(it) }
        observeLiveData(mSupplyChainHomeViewModel.cartProductCountMap) { this.onCartCountChanged(it) }
        observeLiveData(mPageViewModel.hasSelectedFilter) { onHasSelectedFilterChanged(it) }
    }

    /**
     * Loads only when a supplier is already chosen and no product is held yet, so a lazy revisit
     * that already has data keeps its list; with no supplier, the first load comes from
     * onSelectedSupplierChanged instead.
     */
    override fun doLazyRequest() {
        if (mPageViewModel.selectedSupplierInfo.value == null) {
            return
        }

        val listData = mPageViewModel.listData.value
        val listCollection = listData?.list
        if (listCollection == null || listCollection.isEmpty()) {
            requestCurrentPage()
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        val subtitle = getBinding()


        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the refresh starts.
        subtitle.searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshProductList()
                }
                return false
            }
        })

        subtitle.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(p0: Editable?) {
                // postValue applies the keyword later on the main thread, which is why
                // clearKeyword sets the value directly before refreshing.
                mPageViewModel.keywords.postValue(p0.toString())
            }
        })
        // Read once here: the down arrow on cancelView appears only if more than one supplier is
        // already loaded, the same count onSupplierSelectClick needs before it opens the supplier
        // popup.
        val supplierList = mSupplyChainHomeViewModel.supplierList.value
        if ((supplierList?.size ?: 0) > 1) {
            subtitle.cancelView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getTintedDrawable(R.drawable.supply_chain_filter_arrow_down_selector), null
            )
        }
        (subtitle.recyclerView as BBSRecyclerView2<SupplyChainProductInfo>).setAdapter(ProductAdapter(mContext))
            .setPullRefreshEnabled(true)
            .setLoadMoreEnabled(false)
            .setShouldShowNoMore(false)
            .setStartPage(1)
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // A pull refresh ignores nextPageIndex and reloads whatever page the list view
                // reports as current.
                override fun sendRequestData(isRefresh: Boolean, nextPageIndex: Int) {
                    requestCurrentPage()
                }

                // Load-more asks for the page index the list view supplies; paging starts at 1 as
                // set above.
                override fun sendRequestLoadMoreData(nextPageIndex: Int) {
                    requestProductPage(nextPageIndex)
                }
            })
            .start()
    }

    /**
     * Hides the keyboard, then asks the list view to refresh. Page loads go out through the
     * request listener set in initView.
     */
    fun refreshProductList() {
        KeyboardUtils.hideSoftInput(getBinding().searchEditText)
        getBinding().recyclerView.refresh()
    }

    private fun requestProductPage(nextPageIndex: Int) {
        mPageViewModel.request.loadProducts(nextPageIndex)
    }

    /**
     * Requests the page the list view reports as current, not a next page index.
     */
    fun requestCurrentPage() {
        val currentPage = getBinding().recyclerView.currentPage
        mPageViewModel.request.loadProducts(currentPage)
    }

    /**
     * The row being edited in the amount dialog, kept on the fragment so the dialog's callback can
     * reach it; the callback clears it once a parsed amount has been applied.
     */
    var mClickProduct: SupplyChainProductInfo? = null

    /**
     * Popup fields stay null until their popup is first shown, and each show replaces the window,
     * layout manager, view and adapter with new ones.
     */
    private var brandFilterPopup: PopupWindow? = null
    private var brandLayoutManager: WrapGridLayoutManager? = null
    private var brandRecyclerView: RecyclerView? = null

    private var brandAdapter: BrandFilterAdapter? = null

    private var categoryFilterPopup: PopupWindow? = null
    private var categoryLayoutManager: WrapGridLayoutManager? = null
    private var categoryRecyclerView: RecyclerView? = null

    private var categoryAdapter: CategoryFilterAdapter? = null

    private var supplierFilterPopup: PopupWindow? = null
    private var supplierLayoutManager: LinearLayoutManager? = null
    private var supplierRecyclerView: RecyclerView? = null

    private var supplierAdapter: SupplierFilterAdapter? = null
    /**
     * Clears only the selection in the view model; callers decide whether to reload.
     */
    fun resetBrandFilter() {
        mPageViewModel.request.clearBrandSelection()
    }

    fun resetCategoryFilter() {
        mPageViewModel.request.clearCategorySelection()
    }

    /**
     * Only a true flag opens the popup; false or null is ignored. A null brand list opens the
     * popup with an empty grid.
     */
    private fun onBrandListLoaded(loadSuccess: Boolean?) {
        if (loadSuccess != true) {
            return
        }

        val brandList: ArrayList<SupplyChainProductBrandOrCategory> =
            mPageViewModel.brandList.value ?: ArrayList()
        showBrandFilterPopup(brandList)
    }

    private fun onCategoryListLoaded(loadSuccess: Boolean?) {
        if (loadSuccess != true) {
            return
        }

        val categoryList: ArrayList<SupplyChainProductBrandOrCategory> =
            mPageViewModel.categoryList.value ?: ArrayList()
        showCategoryFilterPopup(categoryList)
    }

    /**
     * The list argument is not used; only a popup that is open gets redrawn.
     */
    private fun onBrandListChanged(brandList: ArrayList<SupplyChainProductBrandOrCategory>?) {
        refreshBrandAdapter()
    }

    private fun onCategoryListChanged(categoryList: ArrayList<SupplyChainProductBrandOrCategory>?) {
        refreshCategoryAdapter()
    }

    /**
     * Skipped when the popup is closed or was never created, because the next show builds its grid
     * again from the list.
     */
    private fun refreshBrandAdapter() {
        if (brandFilterPopup?.isShowing == true) {
            brandAdapter?.notifyDataSetChanged()
        }
    }

    private fun refreshCategoryAdapter() {
        if (categoryFilterPopup?.isShowing == true) {
            categoryAdapter?.notifyDataSetChanged()
        }
    }

    fun refreshSupplierAdapter() {
        if (supplierFilterPopup?.isShowing == true) {
            supplierAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs on every emission, including null, and ignores its argument; it scrolls to the top,
     * clears both filters, then reloads.
     */
    private fun onSelectedSupplierChanged(selectedSupplierInfo: SupplyChainSupplierInfo?) {
        getBinding().recyclerView.recyclerView.scrollToPosition(0)
        // 供应商改变后，重置品牌和分类筛选
        resetBrandFilter()
        resetCategoryFilter()
        refreshProductList()
    }

    private fun onSupplierListLoaded(supplierList: List<SupplyChainSupplierInfo>?) {
        // Picks the first supplier by default. A null or empty list leaves the selection as it is.
        // Setting selectedSupplierInfo fires onSelectedSupplierChanged through the observer in
        // bindData, which resets the filters and reloads.
        val firstSupplier = supplierList?.firstOrNull() ?: return
        mPageViewModel.selectedSupplierInfo.value = firstSupplier
    }

    /**
     * Builds a new popup on every call from the shared filter layout: a three-column brand grid, a
     * mask, a cancel view and a confirm view. The popup is focusable and ignores outside touches,
     * so the mask's click listener is what closes it on a tap outside the grid.
     */
    fun showBrandFilterPopup(brandList: ArrayList<SupplyChainProductBrandOrCategory>) {
        brandFilterPopup = PopupWindow(mContext)
        brandFilterPopup?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        brandFilterPopup?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        val content = LayoutInflater.from(mContext)
            .inflate(R.layout.supply_chain_dialog_select_filter, null)
        brandFilterPopup?.setContentView(content)
        brandFilterPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        brandFilterPopup?.setOutsideTouchable(false)
        brandFilterPopup?.setFocusable(true)
        brandRecyclerView = content.findViewById<RecyclerView>(R.id.recycler_view)
        val maskView = content.findViewById<View>(R.id.v_mask)
        val cancelView = content.findViewById<View>(R.id.tv_cancel)
        val confirmView = content.findViewById<View>(R.id.tv_confirm)

        val recyclerViewLayoutParams = brandRecyclerView?.layoutParams

        // Makes the popup content at least as wide as the screen in pixels.
        content.minimumWidth = (resources.displayMetrics.widthPixels)
        // 每行固定 3 列
        brandLayoutManager = WrapGridLayoutManager(getContext(), 3)
        brandLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        brandRecyclerView?.layoutManager = brandLayoutManager

        // Adds spacing of 12 dp, converted to pixels, for a three-column grid.
        brandRecyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dp2px(12.0f),
                true
            )
        )
        brandAdapter = BrandFilterAdapter(mContext)
        brandRecyclerView?.setAdapter(brandAdapter)

        brandAdapter?.setData(brandList)

        val subtitle = getBinding()
        // The subtitle view shows an up arrow while the popup is open; the dismiss listener puts
        // the down arrow back, whatever closed it.
        subtitle.subtitleView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(R.drawable.supply_chain_filter_arrow_up_selector),
            null
        );
        // Runs on every dismissal, so brandFilterOpen returns to false whether the mask, cancel or
        // confirm closed the popup.
        brandFilterPopup?.setOnDismissListener {
            mPageViewModel.brandFilterOpen.postValue(false)
            val subtitle = getBinding()
            subtitle.subtitleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.supply_chain_filter_arrow_down_selector),
                null
            );
        }

        maskView.setOnClickListener {
            dismissBrandPopup()
        }

        // Cancel drops the brand selection and reloads, so no brand filter applies afterwards.
        cancelView.setOnClickListener {
            dismissBrandPopup()
            resetBrandFilter()
            refreshProductList()
        }

        // Confirm re-emits brandList. Its observer calls refreshBrandAdapter, which does nothing
        // because the popup was dismissed just before; the product list then reloads.
        confirmView.setOnClickListener {
            dismissBrandPopup()
            mPageViewModel.brandList.value = brandList
            refreshProductList()
        }
        // Posted before the popup shows; the dismiss listener posts false.
        mPageViewModel.brandFilterOpen.postValue(true)
        // Anchored below rightLayout, the same anchor the category popup uses.
        brandFilterPopup?.showAsDropDown(getBinding().rightLayout)
    }

    /**
     * Does nothing when the popup was never built or is already closed.
     */
    private fun dismissBrandPopup() {
        val popup = brandFilterPopup ?: return
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    /**
     * Mirrors showBrandFilterPopup, but with the category adapter, the categoryFilterOpen flag and
     * the title view's arrow in place of the subtitle view's.
     */
    fun showCategoryFilterPopup(categoryList: ArrayList<SupplyChainProductBrandOrCategory>) {
        categoryFilterPopup = PopupWindow(mContext)
        categoryFilterPopup?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        categoryFilterPopup?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        val content = LayoutInflater.from(mContext)
            .inflate(R.layout.supply_chain_dialog_select_filter, null)
        categoryFilterPopup?.setContentView(content)
        categoryFilterPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        categoryFilterPopup?.setOutsideTouchable(false)
        categoryFilterPopup?.setFocusable(true)
        categoryRecyclerView = content.findViewById<RecyclerView>(R.id.recycler_view)
        val maskView = content.findViewById<View>(R.id.v_mask)
        val cancelView = content.findViewById<View>(R.id.tv_cancel)
        val confirmView = content.findViewById<View>(R.id.tv_confirm)

        val recyclerViewLayoutParams = categoryRecyclerView?.layoutParams

        content.minimumWidth = (resources.displayMetrics.widthPixels)
        // 每行固定 3 列
        categoryLayoutManager = WrapGridLayoutManager(getContext(), 3)
        categoryLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        categoryRecyclerView?.layoutManager = categoryLayoutManager

        categoryRecyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dp2px(12.0f),
                true
            )
        )
        categoryAdapter = CategoryFilterAdapter(mContext)
        categoryRecyclerView?.setAdapter(categoryAdapter)

        categoryAdapter?.setData(categoryList)

        val subtitle = getBinding()
        subtitle.run {
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.supply_chain_filter_arrow_up_selector),
                null
            )
        }

        categoryFilterPopup?.setOnDismissListener {
            mPageViewModel.categoryFilterOpen.postValue(false)
            val subtitle = getBinding()
            subtitle.run {
                titleView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.supply_chain_filter_arrow_down_selector),
                    null
                )
            }
        }

        maskView.setOnClickListener {
            dismissCategoryPopup()
        }

        // Cancel clears only the category selection; a chosen brand stays applied in the reload.
        cancelView.setOnClickListener {
            dismissCategoryPopup()
            resetCategoryFilter()
            refreshProductList()
        }

        confirmView.setOnClickListener {
            dismissCategoryPopup()
            // Re-emits categoryList. As with brands, the observer finds the popup closed and skips
            // the redraw.
            mPageViewModel.categoryList.value = categoryList
            refreshProductList()
        }
        mPageViewModel.categoryFilterOpen.postValue(true)
        categoryFilterPopup?.showAsDropDown(getBinding().rightLayout)
    }

    private fun dismissCategoryPopup() {
        val popup = categoryFilterPopup ?: return
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    private fun dismissSupplierPopup() {
        val popup = supplierFilterPopup ?: return
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    /**
     * Builds a single-column supplier list from its own layout, anchored below bottomFrame. It has
     * no confirm or cancel: choosing a row goes through onSupplierSelected, which closes the
     * popup, and the mask closes it too.
     */
    fun showSupplierFilterPopup(supplierList: ArrayList<SupplyChainSupplierInfo>) {
        supplierFilterPopup = PopupWindow(mContext)
        supplierFilterPopup?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        supplierFilterPopup?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        val content = LayoutInflater.from(mContext)
            .inflate(R.layout.supply_chain_dialog_supplier_select_filter, null)
        supplierFilterPopup?.setContentView(content)
        supplierFilterPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        supplierFilterPopup?.setOutsideTouchable(false)
        supplierFilterPopup?.setFocusable(true)
        supplierRecyclerView = content.findViewById<RecyclerView>(R.id.recycler_view)
        val maskView = content.findViewById<View>(R.id.v_mask)

        val recyclerViewLayoutParams = supplierRecyclerView?.layoutParams

        content.minimumWidth = (resources.displayMetrics.widthPixels)
        supplierLayoutManager = LinearLayoutManager(mContext)
        supplierLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        supplierRecyclerView?.layoutManager = supplierLayoutManager

        supplierAdapter = SupplierFilterAdapter(mContext)
        supplierRecyclerView?.setAdapter(supplierAdapter)

        supplierAdapter?.setData(supplierList)

        // cancelView's arrow is tinted white through getTintedDrawable, like the arrow set in
        // initView, and it flips back to down on dismissal.
        val subtitle = getBinding()
        subtitle.run {
            cancelView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getTintedDrawable(R.drawable.supply_chain_filter_arrow_up_selector),
                null
            )
        }

        supplierFilterPopup?.setOnDismissListener {
            val subtitle = getBinding()
            subtitle.run {
                cancelView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getTintedDrawable(R.drawable.supply_chain_filter_arrow_down_selector),
                    null
                )
            }
        }

        maskView.setOnClickListener {
            dismissSupplierPopup()
        }
        supplierFilterPopup?.showAsDropDown(getBinding().bottomFrame)
    }

    /**
     * Wraps the drawable with DrawableCompat and applies the white color state list as its tint.
     */
    private fun getTintedDrawable(drawableId: Int): Drawable {
        val drawable = DrawableCompat.wrap(resources.getDrawable(drawableId))
        DrawableCompat.setTintList(drawable, resources.getColorStateList(R.color.white))
        return drawable
    }

    /**
     * With a filter active, an empty list shows a no-result text and the search-empty icon;
     * otherwise the empty text is blank and icon id 0 is passed.
     */
    private fun onHasSelectedFilterChanged(hasSelectedFilter: Boolean?) {
        if (hasSelectedFilter == true) {
            getBinding().recyclerView.setEmptyText("无搜索结果")
            getBinding().recyclerView.setEmptyIcon(R.drawable.app_common_search_empty_icon)
        } else {
            getBinding().recyclerView.setEmptyText("")
            getBinding().recyclerView.setEmptyIcon(0)
        }
    }

    /**
     * Passes the product and supplier to the home view model's removeFromCart; decreaseAmount and
     * the amount dialog reach it when a count drops to 0.
     */
    fun removeProductFromCart(
        clickProduct: SupplyChainProductInfo,
        selectedSupplierInfo: SupplyChainSupplierInfo
    ) {
        mSupplyChainHomeViewModel.request.removeFromCart(clickProduct, selectedSupplierInfo)
    }

    /**
     * The cart key combines the selected supplier's tenantId with the product's erpCode and skuId.
     * A null map or an absent key returns 0, and with no supplier a null tenantId is passed into
     * the key.
     */
    fun getProductCartCount(item: SupplyChainProductInfo): Int {
        val cartMap = mSupplyChainHomeViewModel.cartProductCountMap.value
        val supplier = mPageViewModel.selectedSupplierInfo.value
        val cacheKey = SupplyChainCartHelper.buildCartKey(supplier?.tenantId, item.erpCode, item.skuId)
        return cartMap?.get(cacheKey) ?: 0
    }

    /**
     * Ignores the map and rebinds every row; ProductAdapter.bindItem then reads each count again
     * through getProductCartCount.
     */
    private fun onCartCountChanged(cartMap: Map<String, Int>?) {
        getBinding().recyclerView.notifyDataChanged()
    }

    /**
     * Cell adapter for the brand grid. Every position reports the same fixed view type, which
     * getLayoutId2 maps to the brand item layout; any other type falls through to the base class.
     */
    inner class BrandFilterAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainProductBrandOrCategory>(context) {
        val itemViewType: Int = 131103

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.supply_chain_brand_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            // A binding of any other class is left unbound.
            if (binding !is SupplyChainBrandItemLayoutBinding) {
                return
            }

            val item = getData().get(dataPosition)
            binding.vm = item
            // Each bind gets a new ClickProxy; all of them act on this same fragment.
            binding.click = ClickProxy()
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        /**
         * Filter grids show no footer and never ask for another page.
         */
        override fun isFooterEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }
    }

    /**
     * Same as BrandFilterAdapter, but it inflates the category item layout.
     */
    inner class CategoryFilterAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainProductBrandOrCategory>(context) {
        val itemViewType: Int = 131103

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.supply_chain_category_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding !is SupplyChainCategoryItemLayoutBinding) {
                return
            }

            val item = getData().get(dataPosition)
            binding.vm = item
            binding.click = ClickProxy()
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }
    }

    /**
     * Row adapter for the supplier popup. Besides the row's own supplier, it binds the currently
     * selected supplier, read at bind time, as selected.
     */
    inner class SupplierFilterAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainSupplierInfo>(context) {
        val itemViewType: Int = 131103

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.supply_chain_supplier_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding !is SupplyChainSupplierItemLayoutBinding) {
                return
            }

            val item = getData().get(dataPosition)
            binding.vm = item
            binding.selected = mPageViewModel.selectedSupplierInfo.value
            binding.click = ClickProxy()
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }
    }

    /**
     * Adapter for the main product list; unlike the filter adapters, it enables the footer and
     * load-more.
     */
    inner class ProductAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<SupplyChainProductInfo>(context) {
        val itemViewType: Int = 131103

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.supply_chain_choose_product_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding !is SupplyChainChooseProductItemLayoutBinding) {
                return
            }

            val item = getData().get(dataPosition)
            // Overwrites item.amount with the cart count on each bind. An amount set locally by
            // decreaseAmount or increaseAmount therefore lasts only until the next rebind.
            item.amount = getProductCartCount(item)
            binding.vm = item
            binding.click = ClickProxy()
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun needLoadMore(): Boolean {
            return true
        }
    }


    /**
     * One instance goes to the page binding and a new one to each row binding; every method acts
     * on this fragment's view models and views.
     */
    inner class ClickProxy {
        // 返回事件
        fun onBackClick() {
            finishActivity()
        }

        /**
         * setText fires afterTextChanged, which only posts an empty keyword; setting the value
         * directly makes the keyword empty before the refresh starts.
         */
        fun clearKeyword() {
            getBinding().searchEditText.setText("")
            mPageViewModel.keywords.value = ""
            refreshProductList()
        }

        /**
         * Passes the selected supplier as a JSON string parameter; with no supplier selected, Gson
         * writes the text null.
         */
        fun onCreditInfoClick() {
            val selectedSupplierInfo = mPageViewModel.selectedSupplierInfo.value
            RouteBuilder.create()
                .path("supplychaincreditinfo")
                .withParam("supplier", Gson().toJson(selectedSupplierInfo))
                .navigate(mContext)
        }

        /**
         * Copies the supplier list and opens the popup only when there are two or more suppliers;
         * a null list or a single supplier does nothing.
         */
        fun onSupplierSelectClick() {
            val supplierList: ArrayList<SupplyChainSupplierInfo> = ArrayList()
            supplierList.addAll(mSupplyChainHomeViewModel.supplierList.value ?: ArrayList())
            if (supplierList.size <= 1) {
                return
            }
            showSupplierFilterPopup(supplierList)
        }

        fun onBrandSelected(brandInfo: SupplyChainProductBrandOrCategory) {
            mPageViewModel.request.toggleBrand(brandInfo)
        }

        fun onCategorySelected(categoryInfo: SupplyChainProductBrandOrCategory) {
            mPageViewModel.request.toggleCategory(categoryInfo)
        }

        /**
         * The view model receives the choice first, then the popup closes.
         */
        fun onSupplierSelected(supplierInfo: SupplyChainSupplierInfo) {
            mPageViewModel.request.selectSupplier(supplierInfo)
            dismissSupplierPopup()
        }

        // The search button, the category and brand filters of the layout
        fun onSearchClick() = refreshProductList()

        /**
         * Only starts the category load; the popup opens later from the categoryListLoadSuccess
         * observer when that flag reports true.
         */
        fun onCategoryFilterClick() = mPageViewModel.request.loadCategories()

        /**
         * Only starts the brand load; the popup opens from the brandListLoadSuccess observer.
         */
        fun onBrandFilterClick() = mPageViewModel.request.loadBrands()

        // A product row's minus, amount and plus buttons
        fun onPictureClick(item: SupplyChainProductInfo) = decreaseAmount(item)

        fun onAmountClick(item: SupplyChainProductInfo) = inputAmount(item)

        fun onDeleteClick(item: SupplyChainProductInfo) = increaseAmount(item)

        // 刷新事件
        fun onRefreshClick() {
            refreshProductList()
        }

        fun onResetClick() {
            mPageViewModel.request.reset()
        }

        fun onSubmitClick() {
            mPageViewModel.request.submit()
        }

        fun onRemoveFromCart(
            clickProduct: SupplyChainProductInfo,
            selectedSupplierInfo: SupplyChainSupplierInfo
        ) {

            removeProductFromCart(clickProduct, selectedSupplierInfo)
        }

        /**
         * Clears focus and hides the keyboard first, stores the row in mClickProduct, then opens a
         * numeric dialog of at most six characters, seeded with the row's current amount.
         */
        fun inputAmount(item: SupplyChainProductInfo) {
            val searchEditText = getBinding().searchEditText
            searchEditText.clearFocus()
            KeyboardUtils.hideSoftInput(searchEditText)

            this@SupplyChainChooseProductFragment.mClickProduct = item

            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("输入数量")
                .setContent("${item.amount}")
                .setMaxLength(6)
                .setNumericInput()
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        // Empty input changes nothing.
                        if (TextUtils.isEmpty(content)) {
                            return
                        }

                        // Any exception in this block is swallowed, whether it comes from toInt on
                        // text that is not an integer or from a null selected supplier at the !!.
                        // In the supplier case the amount has already been written to
                        // mClickProduct, and mClickProduct stays set.
                        try {
                            val selectedSupplierInfo = mPageViewModel.selectedSupplierInfo.value
                            // Negative input is clamped, so "-5" becomes 0 and removes the
                            // product, as "0" does; "12" sends a total of 12 to addToCart.
                            val amount = max(0, content.toInt())
                            mClickProduct?.amount = amount
                            if (amount > 0) {
                                mSupplyChainHomeViewModel.request.addToCart(
                                    mClickProduct!!,
                                    mClickProduct!!.amount,
                                    selectedSupplierInfo!!
                                )
                            } else {
                                removeProductFromCart(mClickProduct!!, selectedSupplierInfo!!)
                            }
                            mClickProduct = null
                        } catch (ex: Exception) {
                            // 非数字输入时忽略
                        }
                    }

                })
                .create()
                .show(childFragmentManager, "AppSimpleInputDialog")
        }

        /**
         * Expects input to be a decimal integer and a supplier to be selected; toInt and !! throw
         * otherwise, and nothing here catches them.
         */
        fun setAmountFromInput(item: SupplyChainProductInfo, input: String) {
            val selectedSupplierInfo = mPageViewModel.selectedSupplierInfo.value
            mSupplyChainHomeViewModel.request.addToCart(item, input.toInt(), selectedSupplierInfo!!)
        }

        /**
         * Works from the cart map count, not item.amount. A count of 0 does nothing, 1 drops to 0
         * and removes the product, and 3 sends a new total of 2 to addToCart.
         */
        fun decreaseAmount(item: SupplyChainProductInfo) {
            val selectedSupplierInfo = mPageViewModel.selectedSupplierInfo.value
            val amount = getProductCartCount(item)
            if (amount > 0) {
                val newAmount = amount - 1
                item.amount = newAmount
                if (newAmount > 0) {
                    mSupplyChainHomeViewModel.request.addToCart(
                        item,
                        newAmount,
                        selectedSupplierInfo!!
                    )
                } else {
                    onRemoveFromCart(item, selectedSupplierInfo!!)
                }
            }
        }

        /**
         * Sends the new total, the cart count plus one, to addToCart. The six-character cap
         * matches the input dialog: a count of 999999 would become 1000000, which has seven
         * characters, so a toast is shown and nothing changes.
         */
        fun increaseAmount(item: SupplyChainProductInfo) {
            val selectedSupplierInfo = mPageViewModel.selectedSupplierInfo.value
            val amount = getProductCartCount(item)
            val newAmount = amount + 1
            if (newAmount.toString().length > 6) {
                showToast("最多只能输入6个字符")
                return
            }
            item.amount = newAmount
            mSupplyChainHomeViewModel.request.addToCart(item, newAmount, selectedSupplierInfo!!)
        }
    }

    companion object {
        /**
         * Builds the fragment through the router by its route path and attaches args, or an empty
         * Bundle when args is null; the as cast throws if the path resolves to another type.
         */
        fun create(context: Context, args: Bundle?): SupplyChainChooseProductFragment {
            val bundle = args ?: Bundle()
            val fragment = Router.getInstance()
                .build("supplyhomesearchlist").skip().navigation(context)
                    as SupplyChainChooseProductFragment
            fragment.arguments = bundle

            return fragment
        }
    }
}
