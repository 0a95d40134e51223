/*
 * A searchable department picker: the view model's searchStr feeds request.loadDepartments,
 * results fill a refreshable list, and tapping a row returns that department to the caller and
 * closes the screen. Pull-to-refresh, the keyboard search action and the search and clear buttons
 * all end in performRequest. The binding config reads mPageViewModel, so initViewModel must run
 * before initDataBindConfig, or the lateinit read throws.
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
import androidx.databinding.ViewDataBinding
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckDeliveryDepartmentViewModel
import com.daldenia.app.pda.databinding.PdaCheckDeliveryDepartmentItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckDeliveryDepartmentLayoutBinding
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.common.hideKeyboard
import common.setOnClick
import jp.lorronia.DataBindingConfig
import router.Route
import app.common2.DensityUtil

@Route(path = ["checkdeliverydepartment"])
class PdaCheckDeliveryDepartmentActivity : JPBaseActivity<PdaCheckDeliveryDepartmentLayoutBinding>() {

    companion object {
        const val KEY_DEPARTMENT: String = "key_department"
        /**
         * Passing requestCode lets the caller receive the picked department as an activity result
         * under KEY_DEPARTMENT.
         */
        fun launch(activity: Activity, requestCode: Int) {
            Router.getInstance().build("checkdeliverydepartment")
                .navigation(activity, requestCode)
        }
    }

    lateinit var mPageViewModel: PdaCheckDeliveryDepartmentViewModel


    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId()).putBindingParam(
            BR.viewModel, mPageViewModel
        ).putBindingParam(BR.click, ClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        // 初始化 搜索结果控件
        (binding.bbsRecyclerView as BBSRecyclerView2<PdaDepartment>).setBbsAdapter(SearchResultAdapter(mContext))
            .setRefreshEnable(true).setLoadMoreEnable(false).setStartPage(1)
            .setEmptyImageRes(R.drawable.pda_list_empty_icon).setEmptyText("暂无搜索结果哦～")
            .setRecyclerViewPadding(Rect(0, 0, 0, DensityUtil.dp2px(12f))).setItemDecoration(
                AppSpacesItemDecoration(
                    0, DensityUtil.dp2px(1f), Color.parseColor("#E7E7E7")
                )
            ).setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // Both callbacks ignore the refresh flag and page number. Since load-more is off,
                // each request reloads the whole list filtered by the current search text.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    performRequest()
                }
            }).build()

        // Only IME_ACTION_SEARCH is consumed by returning true. Any other action returns false, so
        // the default editor handling still runs.
        binding.etSearchStr.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.bbsRecyclerView.onRefresh()
                binding.etSearchStr.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckDeliveryDepartmentViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_delivery_department_layout
    }

    /**
     * A request is made only when the view model holds no list yet, so an already loaded list is
     * not fetched again.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        val data = mPageViewModel.listData.value
        if (data == null || data?.list.isNullOrEmpty()) {
            performRequest()
        }
    }

    inner class ClickHandler {
        fun onSearchClick(v: View) {
            binding.bbsRecyclerView.onRefresh()
            binding.etSearchStr.hideKeyboard()
        }

        /**
         * Setting searchStr to null makes the following refresh call loadDepartments with a null
         * query instead of the old text.
         */
        fun onClearClick(v: View) {
            mPageViewModel.searchStr.set(null)
            binding.bbsRecyclerView.onRefresh()
        }
    }

    fun performRequest() {
        val request = mPageViewModel.request
        request.loadDepartments(mPageViewModel.searchStr.get())
    }

    /**
     * The adapter has one row type. The value 131103 only tags rows so getLayoutId2 can map them
     * to the item layout, and any other view type falls back to the base adapter.
     */
    inner class SearchResultAdapter(mContext: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaDepartment>(mContext) {
        @JvmField
        val itemType = 131103
        override fun getRealItemViewType(position: Int): Int {
            return itemType
        }

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemType) {
                return R.layout.pda_check_delivery_department_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        /**
         * This returns false to match setLoadMoreEnable(false) on the list, so no footer loader is
         * requested.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        fun isPositiveOrder(): Boolean {
            return false
        }

        /**
         * Rows whose binding is of another type are left unbound. On a click, the row's
         * PdaDepartment is stored as an extra, and setResult is called before finish so the caller
         * gets RESULT_OK with the chosen item.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaCheckDeliveryDepartmentItemLayoutBinding) {
                val item = data[dataPosition]
                binding.vm = item
                binding.itemContainer.setOnClick {
                    val intent = Intent()
                    intent.putExtra(KEY_DEPARTMENT, item)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
