/*
 * Lets the user pick a storage location within one warehouse code and hands it back to the calling
 * activity as a result. A caller starts it through launch with a request code and reads the chosen
 * item back with getLocationResult; the extras it passes are copied into the m fields in initData.
 * Queries go through the view model's request, and the reply arrives on
 * queryLocationByLocationResp, which bindData turns into either the shown list or an immediate
 * result. The filter code marks one location that cannot be picked by tapping and is never
 * returned automatically.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.daldenia.app.pda.databinding.PdaShiftLocationListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationListLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import viewext.onSearchAction as click
import router.Route
import app.common.hideKeyboard

@Route(path = ["pdashiftlocationlist"])
class PdaShiftLocationListActivity : JPBaseActivity<PdaShiftLocationListLayoutBinding>() {

    /**
     * Set in initViewModel; initDataBindConfig, the list listener and bindData all read it, so
     * reading it before initViewModel has run throws.
     */
    lateinit var mPageViewModel: PdaShiftLocationListViewModel
    lateinit var mDeptCode: String
    /**
     * Keyword used by list refreshes; it starts as the launch keyword and only SearchSubmitter
     * replaces it, so a query sent from the keyboard search action leaves it unchanged.
     */
    lateinit var mKeyWord: String
    /**
     * Location code the user may not choose; mFilterTip is the toast shown when that row is
     * tapped.
     */
    lateinit var mFilterCode: String
    lateinit var mFilterTip: String

    /**
     * 搜索按钮点击处理，绑定到布局中
     */
    inner class SearchSubmitter {
        fun submitSearch() {
            val keyWord = binding.etPdaShiftKey.text.toString()
            // Only an empty string is refused here; a keyword of spaces passes, while
            // performRequest and the keyboard action treat blank text as nothing to search.
            if (keyWord.isEmpty()) {
                showToast("请输入储位编码/名称搜索")
            } else {
                mKeyWord = keyWord
                // Refreshing makes the list call sendRequestData, which queries with the stored
                // mKeyWord.
                binding.bbsRecyclerView.refresh()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_location_list_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A missing bundle or extra becomes an empty string, so each lateinit field below is
        // always assigned.
        mDeptCode = bundle?.getString(KEY_DEPT_CODE) ?: ""
        if (mDeptCode.isBlank()) {
            showToast("仓库数据不能为空")
            // finishActivity does not return from initData, so the fields below are still
            // assigned.
            finishActivity()
        }
        mKeyWord = bundle?.getString(KEY_KEY_WORD) ?: ""
        mFilterCode = bundle?.getString(KEY_FILTER_LOCATION) ?: ""
        mFilterTip = bundle?.getString(KEY_FILTER_LOCATION_TIP) ?: ""
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.submitter, SearchSubmitter())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val adapter = InnerAdapter(this)

        // Pull-to-refresh and load more are off, so queries start only from refresh() calls in
        // code; requestPage is ignored and every request fetches the whole list for mDeptCode and
        // mKeyWord.
        binding.bbsRecyclerView.setRecyclerAdapter(adapter).setRefreshEnabled(false)
            .setLoadMoreEnabled(false)
            .setRecyclerLayoutManager(LinearLayoutManager(this)).setRequestListener(object :
                AbsBBSRecyclerView.BbsRequestListener {

                override fun sendRequestData(resetPage: Boolean, requestPage: Int) {
                    mPageViewModel.request.queryLocationList(mDeptCode, mKeyWord)
                }

                override fun sendRequestLoadMoreData(requestPage: Int) {

                }
            }).build()
        // 输入框确认后按输入内容直接查询
        binding.etPdaShiftKey.click {
            binding.etPdaShiftKey.hideKeyboard()
            // The keyboard action queries the typed text directly without storing it in mKeyWord;
            // blank input sends nothing.
            val keyword = binding.etPdaShiftKey.text.toString()
            if (keyword.isNotBlank()) {
                mPageViewModel.request.queryLocationList(mDeptCode, keyword)
            }
        }
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        observeLiveData(mPageViewModel.queryLocationByLocationResp) { list ->
            if (list == null) {
                // A null reply is shown as an empty list built with the flags false and true, and
                // loading is still set so the first-time focus step runs.
                mPageViewModel.locationList.value = ListDataModel(null, false, true)
                mPageViewModel.loading.value = true
                return@observeLiveData
            }
            // A single match other than the filtered location is returned to the caller at once, without showing the list.
            if (1 == list.size && mFilterCode != list[0].locationCode) {
                finishWithLocation(list[0])
            } else {
                mPageViewModel.locationList.value = ListDataModel(list)
                mPageViewModel.loading.value = true
            }
        }
        observeLiveData(mPageViewModel.loading) {
            if (it == true) {
                // isFirst is kept in the view model, so focus and select-all happen only on the
                // first loaded reply, letting the next typed text replace the keyword.
                if (mPageViewModel.isFirst) {
                    val editText = binding.etPdaShiftKey
                    editText.requestFocus()
                    editText.selectAll()
                    mPageViewModel.isFirst = false
                }
            }
        }
        performRequest()
    }



    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel =
            createViewModel(PdaShiftLocationListViewModel::class.java) as PdaShiftLocationListViewModel
        return mPageViewModel
    }

    fun performRequest() {
        // Without a launch keyword nothing is queried, and the screen waits for the user to
        // search.
        if (mKeyWord.isBlank()) {
            return
        }
        binding.etPdaShiftKey.setText(mKeyWord)
        // Asked through the list (its listener queries mKeyWord), so the list asks no second time on attach.
        binding.bbsRecyclerView.refresh()
    }

    internal inner class InnerAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<PdaShiftQueryByLocationResp>(context) {

        /**
         * The only type getRealItemViewType returns, so getLayoutId2 always picks the item layout
         * for rows.
         */
        val viewTypeItem = 131103

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getRealItemViewType(position: Int): Int {
            return viewTypeItem
        }

        override fun getLayoutId2(itemViewType: Int): Int {
            if (itemViewType == viewTypeItem) {
                return R.layout.pda_shift_location_list_item_layout
            }
            return super.getLayoutId2(itemViewType)
        }

        override fun bindItem(binding: ViewDataBinding?, position: Int) {
            // Rows with any other binding type are left unbound.
            if (binding !is PdaShiftLocationListItemLayoutBinding) {
                return
            }
            val location = data[position]
            binding.setVariable(BR.item, location)
            binding.root.setOnClickListener {
                // 与需过滤的储位相同时不可选择
                if (mFilterCode == location.locationCode) {
                    // The tap is swallowed either way; the tip only explains why, and an empty tip
                    // shows nothing.
                    if (mFilterTip.isNotEmpty()) {
                        showToast(mFilterTip)
                    }
                    return@setOnClickListener
                }
                finishWithLocation(location)
            }
        }

    }

    /**
     * Used both for a tapped row and for a single automatic match; the item travels under
     * KEY_LOCATION with RESULT_OK.
     */
    fun finishWithLocation(location: PdaShiftQueryByLocationResp) {
        val data = Intent()
        data.putExtra(KEY_LOCATION, location)
        finishActivityForResult(Activity.RESULT_OK, data)
    }

    companion object {
        const val KEY_DEPT_CODE = "deptCode"
        const val KEY_KEY_WORD = "keyWord"
        const val KEY_FILTER_LOCATION = "filter_location"
        const val KEY_FILTER_LOCATION_TIP = "filter_location_tip"
        const val KEY_LOCATION = "location"

        /**
         * Returns null when the intent is null or carries no location extra.
         */
        fun getLocationResult(data: Intent?): PdaShiftQueryByLocationResp? {
            return data?.getParcelableExtra(KEY_LOCATION)
        }

        fun launch(
            context: Activity, deptCode: String? = null, keyWord: String? = null,
            requestCode: Int, filterCode: String? = null, filterTip: String? = null
        ) {
            Router.getInstance().build("pdashiftlocationlist")
                .withString(KEY_DEPT_CODE, deptCode)
                .withString(KEY_KEY_WORD, keyWord)
                .withString(KEY_FILTER_LOCATION, filterCode)
                .withString(KEY_FILTER_LOCATION_TIP, filterTip)
                .navigation(context, requestCode)
        }
    }

}
