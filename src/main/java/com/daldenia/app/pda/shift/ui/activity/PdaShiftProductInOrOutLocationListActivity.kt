/*
 * Shows a searchable, paged list of storage locations and returns the tapped one to the caller as
 * an activity result. A caller starts it through navigate, which puts the department code, goods
 * code, direction and a location to exclude into the launch intent. bindData hands that intent to
 * the view model's request and observes listData. The list's request listener calls requestPage,
 * which asks the view model to load a page, and the rows are filled from listData. With no keyword
 * the first page is cached in onePageListData and reused on non-refresh requests. Tapping a row
 * either shows a toast or finishes with KEY_INFO and KEY_DIRECTION.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftProductInOrOutLocationListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftProductInOrOutLocationListLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductInOrOutLocationListViewModel
import com.daldenia.component.lkui.view.AppSearchView
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2

import common.setOnClick
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import router.Route
import cn.udesk.BR

/**
 * 选择移入或移出储位
 *
 */
@Route(path = ["pdashiftproductinoroutlocationlist"])
class PdaShiftProductInOrOutLocationListActivity : JPBaseActivity<PdaShiftProductInOrOutLocationListLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_product_in_or_out_location_list_layout
    }

    /**
     * Assigned in initViewModel. initDataBindConfig, bindData and every callback read it, so
     * reading it before initViewModel runs throws UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: PdaShiftProductInOrOutLocationListViewModel

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftProductInOrOutLocationListViewModel::class.java)
        return mPageViewModel
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The intent is applied before the first refresh below, so the request object has it
        // before any page is requested.
        mPageViewModel.request.applyIntent(intent)
        observeLiveData(mPageViewModel.listData) { handleListData(it) }
        // A refresh is started only when the view model holds no list yet. A view model that
        // already has rows keeps them and skips the reload.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            binding.recyclerView.refresh()
        }
    }

    /**
     * Caches the delivered list only when no keyword is set and the cache is empty. For example,
     * the first unfiltered page of 20 rows becomes the cache, and later results are not cached
     * until a refresh clears it. If the list is not a List of PdaShiftLocationInfo, the safe cast
     * leaves the cache null.
     */
    private fun handleListData(data: ListDataModel) {
        //缓存数据
        if (mPageViewModel.keyword.isNullOrBlank()) {
            if (mPageViewModel.onePageListData.isNullOrEmpty()) {
                mPageViewModel.onePageListData = (data.list as? List<PdaShiftLocationInfo>)?.toMutableList()
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        val realBinding = binding
        // Unchecked cast, so the recycler's items are typed as PdaShiftLocationInfo for the
        // adapter below.
        val recyclerView = realBinding.recyclerView as BBSRecyclerView2<PdaShiftLocationInfo>
        val appSearchView = realBinding.searchView
        appSearchView.callback = object : AppSearchView.CallbackV2 {
            override fun getHint(): String {
                return "输入储位编码/名称"
            }

            override fun onSearch(text: String?) {
                mPageViewModel.keyword = text
                // Null or empty text takes the clear path, which also resets the keyword to null.
                if (text.isNullOrEmpty()) {
                    this.onClear()
                } else {
                    recyclerView.refresh()
                }
            }

            override fun onClear() {
                // With the keyword null, the next sendRequestData takes the no-keyword branch.
                mPageViewModel.keyword = null
                binding.recyclerView.refresh()
            }

            override fun bindViews(
                searchView: View, editBgView: View, editView: EditText, searchBtnView: TextView
            ) {
                // Focus is requested in a posted runnable, so it runs after the current frame's
                // layout rather than during bindViews.
                window.decorView.post {
                    editView.requestFocus()
                }
            }
        }
        // Pages start at 1 with 20 rows each. Refresh is on and load-more is off at the list
        // level.
        recyclerView.setAdapter(LocationListAdapter(mContext)).setRefreshEnabled(true).setLoadMoreEnabled(false).setStartPage(1)
            .setPageSize(20).setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    // TextUtils.isEmpty treats both null and "" as no keyword.
                    if (TextUtils.isEmpty(mPageViewModel.keyword)) {
                        // 无关键字时优先使用缓存的第一页数据
                        if (refresh || mPageViewModel.onePageListData.isNullOrEmpty()) {
                            // Clearing the cache first lets handleListData store the fresh
                            // response as the new cache.
                            mPageViewModel.onePageListData = null
                            // A refresh passes showLoading false, and a non-refresh request passes
                            // true.
                            this@PdaShiftProductInOrOutLocationListActivity.requestPage(!refresh, page)
                        } else {
                            // Publishes the cached rows straight to listData, so the observer
                            // updates the list without sending a request.
                            mPageViewModel.listData.value =
                                ListDataModel(mPageViewModel.onePageListData, true)
                        }
                    } else {
                        this@PdaShiftProductInOrOutLocationListActivity.requestPage(!refresh, page)
                    }
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    // Load-more requests never ask for the loading indicator.
                    this@PdaShiftProductInOrOutLocationListActivity.requestPage(false, page)
                }

            }).init()

    }

    fun requestPage(showLoading: Boolean, page: Int) {
        mPageViewModel.request.loadList(showLoading, page)
    }

    /************************* adapter *************************/

    inner class LocationListAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaShiftLocationInfo>(context) {
        /**
         * Only itemViewType maps to the item layout. Any other type falls back to the base
         * adapter.
         */
        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                itemViewType -> {
                    R.layout.pda_shift_product_in_or_out_location_list_item_layout
                }
                else -> {
                    super.getLayoutId2(viewType)
                }
            }
        }

        /**
         * getRealItemViewType returns this value for every position, so every row uses the item
         * layout.
         */
        val itemViewType = 131103


        override fun hasFooterView(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return true
        }

        /**
         * Bindings of any other class get no data and no click handler.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when (binding) {
                is PdaShiftProductInOrOutLocationListItemLayoutBinding -> {
                    val info = data[dataPosition]
                    binding.vm = info
                    // A tap is rejected when its code equals filterLocation's code. For example,
                    // with filter L01, tapping L01 shows the toast and stays, while L02 finishes.
                    // If the filter is non-null and both codes are null, they also compare equal
                    // and the tap is rejected. A null filter accepts every row.
                    binding.root.setOnClick {
                        //需要校验
                        if (mPageViewModel.filterLocation != null && info?.locationCode == mPageViewModel.filterLocation?.locationCode) {
                            showToast("移入移出储位不能重复，请重新选择")
                            return@setOnClick
                        }
                        // The selection ends the screen with RESULT_OK.
                        finishWithResult(info)
                    }
                }
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

    }

    fun finishWithResult(info: PdaShiftLocationInfo?) {
        val intent = Intent()
        // KEY_INFO is omitted for a null info, so getLocationInfo then returns null. The direction
        // is always echoed back from the view model.
        if (info != null) {
            intent.putExtra(KEY_INFO, info)
        }
        intent.putExtra(KEY_DIRECTION, mPageViewModel.direction)
        setResult(RESULT_OK, intent)
        super.finish()
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
    }

    /************************* 跳转传参相关 *************************/
    companion object {
        /**
         * Extra keys written by navigate. Callers read results back through getDirection and
         * getLocationInfo.
         */
        const val KEY_DEPT_CODE = "key_dept_code"
        const val KEY_GOODS_CODE = "key_goods_code"
        const val KEY_DIRECTION = "key_direction"
        const val KEY_FILTER_LOCATION = "key_filter_location"

        /**
         * @param direction 为空时默认为 1
         */
        fun navigate(
            context: Activity?,
            deptCode: String?,
            goodsCode: String?,
            direction: Int?,
            filterLocation: PdaShiftLocationInfo?,
            requestCode: Int
        ) {
            // The path string must match the @Route path on this class. Passing requestCode
            // delivers the result to the caller's activity-result callback. A null direction is
            // sent as 1.
            Router.getInstance().build("pdashiftproductinoroutlocationlist")
                .withString(KEY_DEPT_CODE, deptCode)
                .withString(KEY_GOODS_CODE, goodsCode)
                .withParcelable(KEY_FILTER_LOCATION, filterLocation)
                .withInt(KEY_DIRECTION, direction ?: 1)
                .navigation(context, requestCode)
        }

        /**
         * 返回结果中的方向, 缺省为 1
         */
        fun getDirection(data: Intent?): Int {
            // Returns 1 when data is null or carries no direction extra.
            return data?.getIntExtra(KEY_DIRECTION, 1)
                ?: 1
        }

        fun getLocationInfo(data: Intent?): PdaShiftLocationInfo? {
            // Returns null when data is null or no location was put in the result.
            return data?.getParcelableExtra(KEY_INFO)
        }


        const val KEY_INFO = "key_info"
    }
    /************************* 跳转传参相关 *************************/

}
