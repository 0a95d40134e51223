/*
 * Shows a paged, refreshable product list filtered by keyword, brand and category, with the filter
 * values kept in the page view model and all loads sent through its request object. The brand and
 * category pickers are drop-down popups built on first use and then reused. If the view model has
 * no list cached yet, tapping a filter starts a load instead, and the LiveData observers set up in
 * bindData open the popup once the data arrives. Any search, or any brand change or real category
 * change, calls refresh on the recycler view, which reruns the list request through the listener
 * set in initView.
 */
package com.daldenia.component.garnorex.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.daldenia.component.garnorex.R
import com.daldenia.component.garnorex.databinding.GarnorexFragmentAddSpProductBinding
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent
import com.daldenia.component.garnorex.model.SPBrandInfo
import com.daldenia.component.garnorex.model.SPCategoryInfo
import com.daldenia.component.garnorex.model.SPProductInfo
import com.daldenia.component.garnorex.ui.adapter.SPProductViewHolder
import com.daldenia.component.garnorex.ui.mvvm.viewmodel.GarnoRexSPProductViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import router.Route
import callback.ProductPoolCallback
import org.greenrobot.eventbus.Subscribe
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import adapter.AdapterItem
import org.greenrobot.eventbus.ThreadMode

@Route(path = ["tab_sp_op"])
class GarnoRexSPProductFragment : JPBaseFragment<GarnorexFragmentAddSpProductBinding>() {
    /**
     * Assigned in initViewModel; initDataBindConfig, bindData and every click handler read it, so
     * they must run after that assignment or lateinit access throws.
     */
    lateinit var mPageViewModel: GarnoRexSPProductViewModel

    /**
     * Set only when the host context implements ProductPoolCallback, and cleared in onDetach; each
     * product row receives it through setSelector when the row is created.
     */
    var listener: ProductPoolCallback? = null

    /**
     * Built once and kept; the list passed in at construction is not replaced on later shows.
     */
    private var categoryPopup: CategoryPopupWindow? = null
    private var brandPopup: BrandPopupWindow? = null

    /**
     * Returning false leaves the editor event unconsumed, so default handling still runs after the
     * search refresh.
     */
    fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Search key pressed on the keyboard
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // click is the data-binding variable set in initDataBindConfig; the safe call skips
            // the refresh while it is still null.
            getBinding().click?.hideKeyboardAndRefresh()
        }
        return false
    }

    fun onCategoriesLoaded(categories: List<SPCategoryInfo>?) {
        // A null or empty result opens no popup, so a filter tap that triggered the load shows
        // nothing.
        if (categories.isNullOrEmpty()) return
        showCategoryPopup(categories)
    }

    fun onCategoryPathChanged(newCategoryPath: ArrayList<SPCategoryInfo>?) {
        // The new path is not used here; the popup reads it through the categoryPath getter below,
        // and this call only scrolls a popup that already exists.
        categoryPopup?.apply { scrollSubListToEnd() }
    }

    fun onMajorBrandsLoaded(brandList: List<SPBrandInfo>?) {
        if (brandList.isNullOrEmpty()) return
        showBrandPopup(brandList)
    }

    fun onBrandSelected(info: SPBrandInfo) {
        // isSelected decides both label and filter: true applies the brand code, false restores
        // the placeholder and drops the brand filter.
        if (info.isSelected) {
            getBinding().brandText.text = info.brandName
            mPageViewModel.selectedBrandId = info.brandCode
        } else {
            getBinding().brandText.text = "选择品牌"
            mPageViewModel.selectedBrandId = null
        }
        // Refreshes on every call, even when the brand id did not change.
        getBinding().recyclerView.refresh()
    }

    fun onCategorySelected(category: SPCategoryInfo?) {
        if (category == null) {
            getBinding().categoryText.text = "选择品类"
        } else {
            getBinding().categoryText.text = category.navName
        }
        // TextUtils.equals counts two nulls as equal, so picking the current code, or clearing an
        // already cleared category, updates only the label; for example navCode "A" with
        // selectedCategoryId "A" skips the reload.
        if (!TextUtils.equals(category?.navCode, mPageViewModel.selectedCategoryId)) {
            mPageViewModel.selectedCategoryId = category?.navCode
            getBinding().recyclerView.refresh()
        }
    }

    inner class ClickActions {

        fun clearSearch() {
            // The keyword is cleared before the refresh starts.
            mPageViewModel.productKeywords.value = null
            hideKeyboardAndRefresh()
        }

        fun hideKeyboardAndRefresh() {
            KeyboardUtils.hideSoftInput(getBinding().searchEdit)
            getBinding().recyclerView.refresh()
        }

        fun openBrandPopup() {
            val brandList = mPageViewModel.majorBrandList.value
            // With no cached brands, loading them makes majorBrandList emit, and
            // onMajorBrandsLoaded then opens the popup; otherwise the cached list opens it at
            // once.
            if (brandList.isNullOrEmpty()) {
                mPageViewModel.request.loadMajorBrands()
            } else {
                showBrandPopup(brandList)
            }
        }

        fun openCategoryPopup() {
            val categories = mPageViewModel.categoryList.value
            // Same deferred path as brands: a load here reaches showCategoryPopup through the
            // categoryList observer.
            if (categories.isNullOrEmpty()) {
                mPageViewModel.request.loadCategories("", "1")
            } else {
                showCategoryPopup(categories)
            }
        }
    }

    protected fun showBrandPopup(brandList: List<SPBrandInfo>?) {
        if (brandPopup == null) {
            brandPopup = BrandPopupWindow(
                mContext,
                brandList.orEmpty(),
                object : BrandPopupWindow.BrandCallback {
                    override fun onBrandSelected(info: SPBrandInfo) {
                        this@GarnoRexSPProductFragment.onBrandSelected(info)
                    }

                    override fun onDismiss() {
                        getBinding().brandText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.garnorex_arrow_down,
                            0
                        )
                    }

                    // The page number is ignored; every page request reloads the major brand list.
                    override fun loadPage(page: Int) {
                        mPageViewModel.request.loadMajorBrands()
                    }
                }
            )
        }
        // The arrow points up while the popup is shown, and onDismiss turns it back down.
        getBinding().brandText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.garnorex_arrow_up,
            0
        )
        brandPopup?.showAsDropDown(getBinding().filterLayout)
    }

    protected fun showCategoryPopup(categories: List<SPCategoryInfo>?) {
        if (categoryPopup == null) {
            categoryPopup = CategoryPopupWindow(
                mContext,
                categories.orEmpty(),
                object : CategoryPopupWindow.CategoryCallback {

                    override fun onCategoryDeselected(info: SPCategoryInfo) {
                        mPageViewModel.request.updateCategoryPath(info)
                    }

                    override fun onCategorySelected(info: SPCategoryInfo) {
                        mPageViewModel.request.expandCategory(info)
                    }

                    override fun onDismiss() {
                        getBinding().categoryText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.garnorex_arrow_down,
                            0
                        )
                    }

                    // Routed through onCategorySelected, so a reset to the same code changes only
                    // the label and skips the reload.
                    override fun onCategoryPathReset(info: SPCategoryInfo?) {
                        this@GarnoRexSPProductFragment.onCategorySelected(info)
                    }

                    // Read fresh on each access, so the popup sees the current path; a null
                    // LiveData value gives an empty list.
                    override val categoryPath: List<SPCategoryInfo>
                        get() = mPageViewModel.categoryPath.value ?: emptyList()
                }
            )
        }
        getBinding().categoryText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.garnorex_arrow_up,
            0
        )
        categoryPopup?.showAsDropDown(getBinding().filterLayout)
    }

    override fun initViewModel(): JPBaseViewModel {
        // The cast throws if the factory returns a different view model type.
        mPageViewModel = getFragmentViewModel(GarnoRexSPProductViewModel::class.java) as GarnoRexSPProductViewModel
        return mPageViewModel
    }

    override fun initView(view: View?) {
        super.initView(view)

        // Refresh and load-more both call loadProductList with the page number the view supplies,
        // starting from page 1.
        getBinding().recyclerView
            .setRecyclerAdapter(InnerAdapter(mContext))
            .setEnableRefresh(true)
            .setEnableLoadMore(true)
            .setEnableEmptyView(true)
            .setStartPage(1)
            .setEmptyText("当前无商品哦")
            .setEnableDivider(false)
            .setEmptyGravity(Gravity.TOP)
            .setEmptyImageRes(R.drawable.garnorex_icon_product_pool_empty_view)
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(hasPullToRefresh: Boolean, pageNum: Int) {
                    mPageViewModel.request.loadProductList(pageNum)
                }

                override fun sendRequestLoadMoreData(pageNum: Int) {
                    mPageViewModel.request.loadProductList(pageNum)
                }

            }).build()
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        getBinding().searchEdit.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
        observeLiveData(mPageViewModel.categoryList) { onCategoriesLoaded(it) }
        observeLiveData(mPageViewModel.categoryPath) { onCategoryPathChanged(it) }
        observeLiveData(mPageViewModel.majorBrandList) { onMajorBrandsLoaded(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.garnorex_fragment_add_sp_product
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback leaves listener null, and rows are then
        // built with a null selector.
        if (context is ProductPoolCallback) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickActions())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnRemoveSelectedGoodsEvent) {
        // Redraws existing rows without a new request, so they can show updated selection after
        // goods are removed elsewhere.
        getBinding().recyclerView.notifyDataSetChanged()
    }

    inner class InnerAdapter(context: Context) : KWRecyclerLoadMoreAdapter<AdapterItem>(context) {

        override fun isFooterEnabled(): Boolean {
            return true
        }

        override fun getRealItemViewType(pPosition: Int): Int {
            // The item supplies its own view type; only the type matched below gets a product row.
            return getData()[pPosition].getViewType()
        }

        override fun onCreateRealViewHolder(
            parentViewGroup: ViewGroup,
            pViewType: Int
        ): RecyclerView.ViewHolder {
            return when(pViewType) {
                // Rows are inflated from the shared item layout with the SP info layout id passed
                // in, and each one gets the current listener and this adapter.
                131231 -> SPProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.garnorex_add_product_item, parentViewGroup, false), R.layout.garnorex_product_info_sp_layout).setSelector(listener).setAdapter(this)
                else -> super.onCreateRealViewHolder(parentViewGroup, pViewType)
            }
        }

        override fun onBindRealViewHolder(holder: RecyclerView.ViewHolder, dataPosition: Int) {
            super.onBindRealViewHolder(holder, dataPosition)
            // Items that are not SPProductInfo are skipped by the safe cast and left as bound by
            // the base adapter.
            val item = data[dataPosition]
            when(holder){
                is SPProductViewHolder -> {
                    (item as? SPProductInfo)?.let { holder.bind(it, dataPosition) }
                }
            }
        }

        /**
         * Together with the footer, load-more stays on at all times; this method never stops
         * paging.
         */
        override fun needLoadMore(): Boolean {
            return true
        }
    }

}
