/*
 * Shows a list of goods for one department and search word, as a fragment that is opened through
 * the router. createFragment stores both values as string arguments, and bindData copies them into
 * the view model before any request is sent. The recycler view sends every refresh and load-more
 * callback to the same loadGoodInfo request, and a startSearch event makes the list refresh.
 * Tapping a row posts that item to the view model's result as a successful single-item
 * QueryResult.
 */
package com.daldenia.app.pda.shift.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftProductListFragmentLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftProductListItemLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import queryresult.QueryResult
import queryresult.ResultState
import common.setOnClick
import router.Route

@Route(path = ["pdashiftfragmentproductpage"])
class PdaShiftProductListFragment : JPBaseFragment<PdaShiftProductListFragmentLayoutBinding>() {


    companion object {
        const val KEY_DEPT_CODE = "key_dept_code"
        const val KEY_SEARCH_WORD = "key_search_word"

        /**
         * The two values are stored under KEY_DEPT_CODE and KEY_SEARCH_WORD, the same keys
         * bindData reads back, so renaming one side breaks the link.
         */
        fun createFragment(context: Context,deptCode: String?,searchKey: String?): Fragment? {
            val route = Router.getInstance().build("pdashiftfragmentproductpage")
                .withString(KEY_DEPT_CODE, deptCode)
                .withString(KEY_SEARCH_WORD, searchKey)
            return route.navigation(context) as Fragment
        }
    }


    private lateinit var mPageViewModel: PdaShiftProductListViewModel;

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_product_list_fragment_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm,mPageViewModel)
    }

    override fun initViewModel(): JPBaseViewModel {

        // With a parent fragment the view model comes from createViewModelFromFragment, otherwise
        // from createViewModel; the same instance is bound to the layout as BR.vm.
        mPageViewModel = if(parentFragment!=null){
            createViewModelFromFragment(PdaShiftProductListViewModel::class.java)
        }else {
            createViewModel(PdaShiftProductListViewModel::class.java)
        }
        return mPageViewModel
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // These values must be set before requestData runs, so that the first load already uses
        // the department and search word from the arguments.
        mPageViewModel.deptCode.value = arguments?.getString(KEY_DEPT_CODE)
        mPageViewModel.searchStr.value = arguments?.getString(KEY_SEARCH_WORD)
        // Each startSearch emission refreshes the recycler view, which calls sendRequestData and
        // therefore requestData.
        observeLiveData(mPageViewModel.startSearch) {
            binding.recyclerView.refresh()
        }
        // load only when no list has been fetched yet
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            // If the view model already holds a list, for example when the view is recreated, no
            // new load is sent.
            requestData()
        }
    }

    override fun initView(root: View?) {
        super.initView(root)

        (binding.recyclerView as BBSRecyclerView2<PdaShiftQueryGoodInfoResp>).setAdapter(ProductListAdapter(mContext)).run {
            setLoadMoreEnabled(true)
            // Auto refresh is off, so the first load comes only from bindData and not from the
            // recycler view.
            setAutoRefresh(false)
            setInitPage(1)
            setRequestListener(object :AbsBBSRecyclerView.BbsRequestListener{
                // The refresh flag and page number are not passed on; both callbacks send the same
                // request.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    requestData()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    requestData()
                }
            })
            build()
        }
    }

    inner class ProductListAdapter(context: Context): JPRecyclerViewLoadMoreAdapter<PdaShiftQueryGoodInfoResp>(context) {
        /**
         * The same value is returned by getRealItemViewType for every position, so every row maps
         * to the item layout in getLayoutId2.
         */
        val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return when(viewType){
                itemViewType ->{
                    R.layout.pda_shift_product_list_item_layout
                }
                else ->{
                    super.getLayoutId2(viewType)
                }
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun needLoadMore(): Boolean {
            return  false
        }

        fun showEmptyView(): Boolean {
            return true
        }

        /**
         * Only PdaShiftProductListItemLayoutBinding is bound; any other binding type is left
         * unchanged.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when(binding){
                is PdaShiftProductListItemLayoutBinding ->{
                    val itemData = data[dataPosition]
                    binding.vm = itemData
                    binding.root.setOnClick {
                        // postValue lets the result be set from any thread, and the item is
                        // wrapped in a one-element list.
                        mPageViewModel.result.postValue(QueryResult(ResultState.SUCCESS, arrayListOf(itemData)))
                    }
                }
            }
        }

    }


    /**
     * Reads no paging state, so the view model's request object must take its inputs from deptCode
     * and searchStr.
     */
    private fun requestData(){
        mPageViewModel.request.loadGoodInfo()
    }
}
