/*
 * Lets the user search for a supplier and pick one, which goes back to the caller as the activity
 * result. loadPage drives the paged list by passing the view model's current search text and a
 * page number to its request object. Refresh and load-more both go through loadPage, and the
 * keyboard search key and refreshAndCloseKeyboard both start a refresh. Tapping a row puts that
 * provider under KEY_PROVIDER in the result intent, sets RESULT_OK and closes the screen. bindData
 * asks for the first page only when the view model holds no list yet.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreProviderListViewModel
import com.daldenia.app.pda.databinding.PdaCheckToStoreProviderListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckToStoreProviderListLayoutBinding
import com.daldenia.app.pda.model.PdaProvider
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import router.Route
import app.common.hideKeyboard
import common.setOnClick
import jp.lorronia.DataBindingConfig
import app.common2.DensityUtil
import cn.udesk.BR

@Route(path = ["checkstoreproviderlist"])
class PdaCheckToStoreProviderListActivity : JPBaseActivity<PdaCheckToStoreProviderListLayoutBinding>() {
    companion object {
        const val KEY_PROVIDER = "key_provider"
        /**
         * The request code lets the caller match the RESULT_OK intent that carries KEY_PROVIDER.
         */
        fun launch(activity: Activity, requestCode: Int) {
            Router.getInstance().build("checkstoreproviderlist")
                    .navigation(activity, requestCode)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_to_store_provider_list_layout
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckToStoreProviderListViewModel::class.java)
        return mPageViewModel
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, mPageViewModel)
                .putBindingParam(BR.clickHandler, SearchClickHandler())
    }

    lateinit var mPageViewModel: PdaCheckToStoreProviderListViewModel

    /**
     * Auto refresh is off and bindData makes the first request instead. Pages start at 1 with 20
     * rows each, and the empty image and text appear when a search returns nothing.
     */
    override fun initView(v: View?) {
        super.initView(v)
        (binding.recyclerView as BBSRecyclerView2<PdaProvider>)
                .setBbsAdapter(ProviderListAdapter(mContext))
                .setRefreshEnabled(true)
                .setAutoRefresh(false)
                .setStartPage(1)
                .setPageSize(20)
                .setEmptyImageRes(R.drawable.pda_list_empty_icon)
                .setEmptyText("暂无搜索结果哦～")
                .setContentPadding(Rect(0, 0, 0, DensityUtil.dpToPx(12f)))
                .addDecoration(AppSpacesItemDecoration(0, DensityUtil.dpToPx(1f), Color.parseColor("#E7E7E7")))
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // The refresh flag is unused; the page number alone decides what loadPage
                    // fetches.
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        loadPage(page)
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        loadPage(page)
                    }

                }).build()
        binding.etSearchStr.setOnEditorActionListener { view, actionId, _ ->
            onSearchAction(view, actionId)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        val list = mPageViewModel.listData.value?.list
        // Null and empty lists are both treated as "not loaded", so a list the view model already
        // holds is not fetched again.
        if (list==null || list.isEmpty()) {
            loadPage(1)
        }
    }

    /**
     * 软键盘搜索键点击回调
     */
    private fun onSearchAction(view: TextView, actionId: Int): Boolean {
        // Only the search action is consumed; returning false leaves every other action to the
        // text view's usual handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.recyclerView.onRefresh()
            binding.etSearchStr.hideKeyboard()
            return true
        }
        return false
    }

    fun loadPage(page: Int) {
        // The search text is read when the call is made, so a load-more page uses whatever is in
        // the box at that moment, even if it changed after the last refresh.
        mPageViewModel.request.loadProviderList(mPageViewModel.searchStr.get(), page)
    }


    inner class ProviderListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaProvider>(context) {
        override fun bindItem(dataBinding: ViewDataBinding, dataPosition: Int) {
            if (dataBinding is PdaCheckToStoreProviderListItemLayoutBinding) {
                val model = data[dataPosition]
                dataBinding.run {
                    vm = model
                    // Each bind captures its own model, so a tap returns that row's provider; the
                    // click finishes the whole activity.
                    itemLayout.setOnClick {
                        val intent = Intent()
                        intent.putExtra(KEY_PROVIDER, model)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        override fun isEmptyViewEnabled(): Boolean {
            return true
        }

        /**
         * Every row uses this one view type, which getLayoutId2 maps to the item layout; any other
         * type falls through to the base class.
         */
        val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.pda_check_to_store_provider_list_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun needLoadMore(): Boolean {
            return true
        }
    }

    inner class SearchClickHandler {

        fun clearSearch(view: View) {
            // Only clears the text; the list keeps its results until the next refresh.
            mPageViewModel.searchStr.set(null)
        }

        /**
         * Takes the same steps as the keyboard search action.
         */
        fun refreshAndCloseKeyboard(view: View) {
            binding.recyclerView.onRefresh()
            binding.etSearchStr.hideKeyboard()
        }
    }
}
