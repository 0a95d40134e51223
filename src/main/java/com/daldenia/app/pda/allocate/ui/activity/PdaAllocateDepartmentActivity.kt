/*
 * Lets the user search a department list and returns the chosen department to the calling screen.
 * Intent extras fill the page view model with scene values, a list of filter codes, a blocked type
 * and a flag that blocks join departments, and two toast texts are kept as fields. Search, reset
 * and the list's request listener all call performRequest, which asks the common view model for
 * departments. Its departmentList LiveData is then wrapped into the page's listData. Tapping a row
 * may be refused with a toast, and otherwise the screen sets RESULT_OK with the department and
 * finishes.
 */
package com.daldenia.app.pda.allocate.ui.activity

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
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateDepartmentViewModel
import com.daldenia.app.pda.databinding.PdaAllocateDepartmentItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaAllocateDepartmentLayoutBinding
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.common.hideKeyboard
import common.setOnClick
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import router.Route
import app.common2.DensityUtil

/**
 * 调拨部门选择页面
 */
@Route(path = ["pdadepartmentlist"])
class PdaAllocateDepartmentActivity : JPBaseActivity<PdaAllocateDepartmentLayoutBinding>() {

    /**
     * Holds the page state bound to the layout: search text, scenes, filters and listData.
     */
    private lateinit var mPageViewModel: PdaAllocateDepartmentViewModel

    /**
     * Runs the department query, and its departmentList LiveData carries the results back to this
     * page.
     */
    private lateinit var mPdaCommonViewModel: PdaCommonViewModel

    /**
     * Toast text for a department whose type equals filterType; it stays null if the caller did
     * not supply it.
     */
    private var filterTypeMessage: String? = null

    /**
     * Toast text for a join department when join departments are filtered out.
     */
    private var joinDepartMessage: String? = null

    override fun getLayoutId(): Int = R.layout.pda_allocate_department_layout

    /**
     * Reading mPageViewModel here needs initViewModel to have assigned it first, otherwise the
     * lateinit access throws.
     */
    override fun initDataBindConfig(): DataBindingConfig = DataBindingConfig(layoutId)
        .putBindingParam(BR.viewModel, mPageViewModel)
        .putBindingParam(BR.clickHandler, SearchClickHandler())

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateDepartmentViewModel::class.java)
        return mPageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        mPdaCommonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(mPdaCommonViewModel)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        // Missing extras fall back to these values: scenes 0, an empty filter list, a null
        // filterType and the join filter off.
        super.initData(bundle, savedInstanceState)

        // 部门场景
        mPageViewModel.departmentScene.set(intent.getIntExtra(KEY_DEPART_SCENE, 0))

        // 调拨场景
        mPageViewModel.allocateScene.set(intent.getIntExtra(KEY_ALLOCATE_SCENE, 0))

        // 筛选code列表
        mPageViewModel.filterCodeList.set(intent.getStringArrayListExtra(KEY_FILTER_CODE_LIST) ?: emptyList())

        // 不可选门店类型
        mPageViewModel.filterType.set(intent.getStringExtra(KEY_FILTER_TYPE))

        // 是否过滤加盟部门
        mPageViewModel.enabledFlag.set(intent.getBooleanExtra(KEY_IS_FILTER_JOIN_DEPART_TYPE, false))

        // 不可选择门店类型的返回文本提示
        filterTypeMessage = intent.getStringExtra(KEY_FILTER_TYPE_MESSAGE)

        // 不可选择加盟部门的返回文本提示
        joinDepartMessage = intent.getStringExtra(KEY_IS_FILTER_JOIN_DEPARTMENT_TYPE_MESSAGE)

    }

    override fun initView(view: View?) {
        super.initView(view)
        (binding.recyclerView as BBSRecyclerView2<PdaDepartment>).apply {
            setAdapter(DepartmentAdapter(mContext))
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(true)
                .setAutoLoadMore(false)
                .setStartPage(1)
                .setEmptyIcon(R.drawable.pda_list_empty_icon)
                .setEmptyText("暂无搜索结果哦～")
                .setContentPadding(Rect(0, 0, 0, DensityUtil.dp2px(12f)))
                .addDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(1f), Color.parseColor("#E7E7E7")))
                .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // Both callbacks ignore page and refresh, so every request resends the same
                    // search parameters.
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        performRequest()
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        performRequest()
                    }

                })
                .start()
        }

        // The keyboard's search action refreshes the list, which reaches performRequest through
        // the request listener. Returning true consumes the action.
        binding.etSearchStr.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.recyclerView.onRefresh()
                binding.etSearchStr.hideKeyboard()
                true
            } else
                false
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Each departmentList emission replaces listData as a whole, and postValue delivers it
        // later on the main thread.
        observeLiveData(mPdaCommonViewModel.departmentList) {
            mPageViewModel.listData.postValue(ListDataModel(it))
        }
        // Fetches only when no list is present yet, so a list already held by the view model is
        // not requested again.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty())
            performRequest()
    }

    /**
     * Sends the current search text (null after reset), both scenes and the filter codes. Results
     * come back through departmentList, not as a return value.
     */
    fun performRequest() {
        mPdaCommonViewModel.request.queryDepartmentList(
            mPageViewModel.searchStr.get(),
            mPageViewModel.allocateScene.get(),
            mPageViewModel.departmentScene.get(),
            mPageViewModel.filterCodeList.get()
        )
    }

    inner class SearchClickHandler {

        fun onResetClick(view: View) {
            // Clearing the search text before refreshing makes the next query run with no search
            // text.
            mPageViewModel.searchStr.set(null)
            binding.recyclerView.onRefresh()
        }

        fun onSearchClick(view: View) {
            binding.recyclerView.onRefresh()
            binding.etSearchStr.hideKeyboard()
        }
    }

    inner class DepartmentAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaDepartment>(context) {

        /**
         * One fixed view type is used for every row. getLayoutId2 maps it to the item layout and
         * passes any other type to the base adapter.
         */
        private val itemViewType: Int = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                return R.layout.pda_allocate_department_item_layout
            } else
                super.getLayoutId2(viewType)
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaAllocateDepartmentItemLayoutBinding) {
                val item = data[dataPosition]
                binding.vm = item
                binding.clItem.setOnClick {
                    // The type check runs first, so a department whose type matches shows
                    // filterTypeMessage even if it is also a join department. A null type never
                    // matches.
                    if (item?.type != null && item.type == mPageViewModel.filterType.get()) {
                        showToast(filterTypeMessage)
                        return@setOnClick
                    }

                    // Blocks only when enabledFlag is true and joinDepart is true. A null
                    // joinDepart counts as selectable.
                    if (mPageViewModel.enabledFlag.get() == true && item?.joinDepart == true) {
                        showToast(joinDepartMessage)
                        return@setOnClick
                    }

                    // The result carries the department and allocateScene, or 0 when the scene is
                    // unset, so the caller knows which scene it asked for.
                    val intent = Intent().apply {
                        putExtra(KEY_DEPARTMENT, item)
                        putExtra(KEY_ALLOCATE_SCENE, mPageViewModel.allocateScene.get() ?: 0)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        /**
         * With load-more and the footer both off, the adapter shows only the rows it is given.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun hasFooterView(): Boolean {
            return false
        }
    }

    /**
     * Extra keys shared with callers. KEY_DEPARTMENT and KEY_ALLOCATE_SCENE also name the extras
     * of the returned result.
     */
    companion object {
        const val KEY_DEPARTMENT = "key_department"

        const val KEY_DEPART_SCENE = "key_department_scene"

        const val KEY_ALLOCATE_SCENE = "key_allocate_scene"

        const val KEY_FILTER_CODE_LIST = "key_filter_code_list"

        const val KEY_FILTER_TYPE = "key_filter_type"

        const val KEY_FILTER_TYPE_MESSAGE = "key_filter_type_message"

        const val KEY_IS_FILTER_JOIN_DEPART_TYPE = "key_is_filter_join_depart_type"

        const val KEY_IS_FILTER_JOIN_DEPARTMENT_TYPE_MESSAGE = "key_is_filter_join_depart_type_message"
    }
}
