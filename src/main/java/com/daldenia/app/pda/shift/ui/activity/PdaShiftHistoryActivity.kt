/*
 * Shows a paged list of shift-change history records for one department and opens the detail
 * screen when a row is tapped. initData reads the department code from the route extras, and
 * initViewModel creates the view model that initDataBindConfig, bindData and initView all use
 * afterwards. Page requests go from bbsView through request.queryHistory. The response arrives on
 * queryHistoryResp and is turned into a ListDataModel on historyListData, which the layout shows.
 * Every page request sends the same time value, taken once from the lazy currentTime.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftHistoryItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftHistoryLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryListWithPageResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftHistoryViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import router.Route

@Route(path = ["pdashifthistory"])
class PdaShiftHistoryActivity:JPBaseActivity<PdaShiftHistoryLayoutBinding>() {
    /** 调班记录定位 key，页面入口使用。 */
    companion object {
        const val DEPT_CODE_KEY = "deptCode"
        /**
         * Opens this screen through the router, with deptCode under DEPT_CODE_KEY; a null or
         * missing code becomes an empty string in initData.
         */
        fun navigateToHistory(context: Context,deptCode:String?){  Router.getInstance().build("pdashifthistory")
                .withString(DEPT_CODE_KEY, deptCode)
                .navigation(context) }
    }
    /** 懒加载的当前时间，用于请求调班历史记录。 */
    private val mTimeSupplier by lazy { System.currentTimeMillis() }
    /** 查询条件使用的当前时间值。 */
    val currentTime: Long get() = mTimeSupplier
    //部门Code deptCode
    lateinit var mDeptCode:String
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Falls back to an empty string, so mDeptCode always gets a value when initData runs.
        mDeptCode = bundle?.getString(DEPT_CODE_KEY) ?: ""
    }
    // 视图模型。
    lateinit var mPageViewModel: PdaShiftHistoryViewModel
    /**
     * Stores the created model in the lateinit field before returning it, so later overrides can
     * use mPageViewModel without a null check.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftHistoryViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_history_layout
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Each response on queryHistoryResp replaces the list state through updateHistoryList.
        observeLiveData(mPageViewModel.queryHistoryResp){ resp ->
            updateHistoryList(resp)
        }
    }

    /**
     * Exposes mPageViewModel to the layout as the viewModel variable, so this relies on
     * initViewModel having already assigned it.
     */
    override fun initDataBindConfig(): DataBindingConfig {
return            DataBindingConfig(
                layoutId,
            ).putBindingParam(BR.viewModel, mPageViewModel)
    }
    private fun updateHistoryList(resp: PdaShiftQueryListWithPageResp?) {
        // A null response marks the list as errored with no data; a non-null response passes
        // resp.list on unchanged, even when it is null.
        if (resp == null) {
            mPageViewModel.historyListData.value = ListDataModel(null, isError = true)
        } else {
            mPageViewModel.historyListData.value = ListDataModel(resp.list)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Paging starts at page 1. Refresh and load-more send the same query and differ only in
        // curPage, and both reuse the one currentTime value, so every page is requested with the
        // same time.
        binding.bbsView.withAdapter(InnerAdapter(this)).withLayoutManager(LinearLayoutManager(this)).withStartPage(1).withRequestListener(object :
            AbsBBSRecyclerView.BbsRequestListener {
            override fun sendRequestData(refresh: Boolean, curPage: Int) {
                mPageViewModel.request.queryHistory(mDeptCode,currentTime,curPage)
            }

            override fun sendRequestLoadMoreData(curPage: Int) {
                mPageViewModel.request.queryHistory(mDeptCode,currentTime,curPage)
            }

        }).build()
    }

    /**
     * Shows every data row with one item layout and opens the detail screen with that row's Record
     * when the row is tapped.
     */
    inner class InnerAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaShiftQueryListWithPageResp.Record>(context) {
        val itemType=131103
        override fun getLayoutId2(viewType: Int): Int {
            return when(viewType){
                itemType->R.layout.pda_shift_history_item_layout
                else-> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            // Any binding that is not an item binding is left unbound, such as one made from a
            // layout supplied by super.getLayoutId2.
            if(binding!is PdaShiftHistoryItemLayoutBinding)return
            val data=getData()[dataPosition]
            binding.apply {
                setVariable(BR.data,data)
                root.setOnClickListener {
                    PdaShiftHistoryDetailActivity.navigateToDetail(this@PdaShiftHistoryActivity,data)
                }
            }
        }

        /**
         * Every data position reports itemType, so getLayoutId2 gives the item layout for every
         * row.
         */
        override fun getRealItemViewType(position: Int): Int =itemType

    }

}
