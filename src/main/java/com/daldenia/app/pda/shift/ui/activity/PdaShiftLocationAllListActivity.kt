/*
 * Shows every storage location of one warehouse in a single non-paged list, filters it locally by
 * keyword, and returns the tapped location to the caller. start opens the screen with a request
 * code, passing the warehouse code and an optional blocked location with its tip. On open,
 * initData reads these extras. bindData triggers a list refresh, and the list callback calls
 * requestList, which asks the view model's request to load the locations. Search writes a filtered
 * subset of the view model's allListData into listData. Tapping an item either shows the tip or
 * finishes with the item under KEY_LOCATION, which getLocationFromIntent reads back.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftLocationAllListLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationListItemLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationAllListViewModel
import com.daldenia.component.lkui.view.AppSearchView
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import router.Route

/**
 *
 * 选择所有储位列表
 *
 */
@Route(path = ["pdashiftalllocationlist"])
class PdaShiftLocationAllListActivity : JPBaseActivity<PdaShiftLocationAllListLayoutBinding>() {

    lateinit var mPageViewModel: PdaShiftLocationAllListViewModel

    /**
     * Warehouse code used by every load request; a missing extra is stored as an empty string.
     */
    private lateinit var mDeptCode: String

    // 过滤指定的储位，不可选择
    private var filterLocation: String? = null
    // 选择指定的仓库时，提示信息
    private var filterLocationTip: String? = null

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_location_all_list_layout
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaShiftLocationAllListViewModel::class.java)
        return mPageViewModel
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // orEmpty turns both a missing bundle and a missing key into an empty string, so the
        // isBlank check below handles both cases.
        mDeptCode = bundle?.getString(KEY_DEPT_CODE).orEmpty()
        if (mDeptCode.isBlank()) {
            showToast("仓库数据不能为空")
            finishActivity()
        }
        filterLocation = bundle?.getString(KEY_FILTER_LOCATION)
        filterLocationTip = bundle?.getString(KEY_FILTER_LOCATION_TIP)
    }

    /**
     * Exposes the view model to the layout as its viewModel variable.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(
            getLayoutId(),
        ).putBindingParam(BR.viewModel, mPageViewModel)
    }

    companion object {
        const val KEY_DEPT_CODE = "deptCode"
        const val KEY_FILTER_LOCATION = "filter_location"
        const val KEY_FILTER_LOCATION_TIP = "filter_location_tip"

        const val KEY_LOCATION = "location"

        /**
         * With the default deptCode of null, the opened screen finds a blank code, shows a toast
         * and closes. The requestCode lets the caller receive the chosen location as an activity
         * result.
         */
        fun start(
            context: Activity,
            deptCode: String? = null,
            requestCode: Int,
            filterCode: String? = null,
            filterTip: String? = null,
        ) {
            Router.getInstance().build("pdashiftalllocationlist")
                .withString(KEY_DEPT_CODE, deptCode)
                .withString(KEY_FILTER_LOCATION, filterCode)
                .withString(KEY_FILTER_LOCATION_TIP, filterTip)
                .navigation(context, requestCode)
        }

        /**
         * Returns null when the result intent is null or carries no location.
         */
        fun getLocationFromIntent(data: Intent?): PdaShiftQueryByLocationResp? {
            return data?.getParcelableExtra(KEY_LOCATION)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        val realBinding = getBinding()
        val listView = realBinding.recyclerView as BBSRecyclerView2<PdaShiftQueryByLocationResp>
        val searchView = realBinding.searchView
        searchView.callback = object : AppSearchView.CallbackV2 {

            override fun getHint(): String {
                return "输入储位编码/名称"
            }

            // Matches by case-sensitive substring on the name, then on the code. For example, "A1"
            // keeps a location coded "A12". Entries of any other type are skipped, and a null or
            // empty keyword restores the full list.
            override fun onSearch(keyword: String?) {
                if (keyword.isNullOrEmpty()) {
                    onClear()
                    return
                }
                val result = mutableListOf<PdaShiftQueryByLocationResp>()
                mPageViewModel.allListData?.forEach {
                    if (it is PdaShiftQueryByLocationResp) {
                        // The flag keeps an item from being added twice when both its name and
                        // code contain the keyword.
                        var match = false
                        if (!match && it.locationName?.contains(keyword) == true) {
                            match = true
                        }
                        if (!match && it.locationCode?.contains(keyword) == true) {
                            match = true
                        }
                        if (match) {
                            result.add(it)
                        }
                    }
                }
                mPageViewModel.listData.value = ListDataModel(result, true)
            }

            override fun onClear() {
                // Clearing shows the full list again from allListData, without a new request.
                mPageViewModel.listData.value = ListDataModel(mPageViewModel.allListData, true)
            }

            override fun bindViews(
                searchView: View,
                editBgView: View,
                editView: EditText,
                searchBtnView: TextView
            ) {
                // Posting delays the focus request until the window has processed its pending
                // work, so the field can take focus.
                window.decorView.post {
                    editView.requestFocus()
                }
            }
        }
        // Refresh, pull-down and load-more are all turned off, so the whole list arrives in one
        // request with no paging.
        listView.setAdapter(LocationListAdapter(mContext)).enableRefresh(false)
            .setPullDownRefreshEnabled(false).setLoadMoreEnabled(false).setCallback(object :
                AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    // Every refresh reloads all locations for mDeptCode, whatever the page number.
                    requestList(!refresh)
                }

                override fun sendRequestLoadMoreData(page: Int) {

                }
            }).apply()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        // Loads only when the view model holds no list yet, so a list it already has is shown
        // without reloading.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            getBinding().recyclerView.refresh()
        }
    }

    fun requestList(showLoading: Boolean) {
        mPageViewModel.request.loadAllLocations(mDeptCode)
    }

    inner class LocationListAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaShiftQueryByLocationResp>(context) {

        /**
         * The adapter uses one item type, and getLayoutId2 maps it to the location item layout.
         */
        private val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        fun enableDataBinding(): Boolean {
            return true
        }

        /**
         * Load-more is off because the request returns all locations at once.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.pda_shift_location_list_item_layout
            }
            // Any other view type falls back to the base adapter's layout.
            return super.getLayoutId2(viewType)
        }

        private fun onItemClick(
            activity: PdaShiftLocationAllListActivity,
            item: PdaShiftQueryByLocationResp?,
            view: View,
        ) {
            // When filterLocation is null, no location is blocked. When the tapped code equals it,
            // the tip is shown and the screen stays open.
            if (activity.filterLocation != null && activity.filterLocation == item?.locationCode) {
                // 选择了指定的仓库，提示
                activity.showToast(activity.filterLocationTip)
                return
            }
            val intent = Intent()
            intent.putExtra(KEY_LOCATION, item)
            // Returns the tapped item to the caller under KEY_LOCATION and closes the screen.
            activity.finishActivityForResult(Activity.RESULT_OK, intent)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding !is PdaShiftLocationListItemLayoutBinding) {
                return
            }
            // dataPosition indexes the adapter's data list directly, so it must be a data index,
            // not a raw adapter position.
            val item = getData()[dataPosition]
            binding.setVariable(BR.item, item)
            binding.root.setOnClickListener { view ->
                onItemClick(this@PdaShiftLocationAllListActivity, item, view)
            }
        }
    }

}
