/*
 * Shows a list of departments and hands the one the user taps back to the caller as an activity
 * result. A caller starts it with launch and passes the currently chosen code. initData stores
 * that code in the page view model's checkedDept, so the matching row shows a check icon. bindData
 * observes the main view model's department response, turns each response into the page's list
 * data, and requests the list only when none is held yet. Pull-to-refresh repeats the same
 * request. Tapping a row ends the screen with RESULT_OK and the row's Department, which
 * getDeptFromResult reads back.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import common.setOnClick
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftDeptListLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationManageDeptItemLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp.Result.Department
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftDeptListViewModel
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import router.Route
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import util.DimenUtils
import cn.udesk.BR

/**
 * 盘点部门选择器
 */
@Route(path = ["pdashiftchoosedeptlist"])
class PdaShiftDeptListActivity : JPBaseActivity<PdaShiftDeptListLayoutBinding>() {
    companion object {
        const val KEY_DEPT_CODE = "key_dept_code"
        const val KEY_INFO = "key_info"
        /**
         * Reads the Department that finishWithResult put under KEY_INFO. It is null when there is
         * no Intent or the extra was never put.
         */
        fun getDeptFromResult(data: Intent?): Department? {
            return data?.getParcelableExtra(KEY_INFO)
        }

        fun launch(
            context: Activity?,
            deptCode: String?,
            requestCode: Int
        ) {
            // The same path string appears in this class's @Route annotation.
            Router.getInstance().build("pdashiftchoosedeptlist")
                .withString(KEY_DEPT_CODE, deptCode)
                .navigation(context, requestCode)
        }
    }

    /**
     * Created in initViewModels. It sends the department request and exposes the response.
     */
    lateinit var mMainViewModel: PdaShiftLocationManageViewModel
    /**
     * Created in initViewModel. It holds the rows shown and the checked code, and is bound to the
     * layout as viewModel.
     */
    lateinit var mPageViewModel: PdaShiftDeptListViewModel

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Every response, including ones from a refresh, is converted into list data by
        // onDeptListResponse.
        observeLiveData(mMainViewModel.queryChargeDepartmentResp, this::onDeptListResponse)
        // Skips the request when the page view model already holds rows. A missing or empty list
        // triggers a fetch.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            performRequest()
        }
    }

    private fun onDeptListResponse(resp: PdaShiftQueryChargeDepartmentResp?) {
        // postValue hands the value to the main thread later. A null response or null result gives
        // a ListDataModel built from null.
        mPageViewModel.listData.postValue(
            ListDataModel(
                resp?.result?.list
            )
        )
    }

    override fun initData(intentBundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intentBundle, savedInstanceState)
        // Stores the incoming code for bindItem, which compares it with each row's storeId. It is
        // null when the caller passed none.
        mPageViewModel.checkedDept.value = intent.getStringExtra(KEY_DEPT_CODE)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun getLayoutId(): Int = R.layout.pda_shift_dept_list_layout

    override fun initView(head: View?) {
        super.initView(head)
        binding.run {
            // Refresh is on and load-more is off. Both listener callbacks still call
            // performRequest, which ignores isRefresh, lastId and pageNum.
            recyclerView.setBbsAdapter(DeptAdapter(mContext))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(false)
                .setStartPage(1)
                .setItemDecoration(
                    AppSpacesItemDecoration(
                        DimenUtils.dpToPx(25f),
                        1,
                        Color.parseColor("#E7E7E7")
                    )
                )
                .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    override fun sendRequestData(
                        isRefresh: Boolean,
                        lastId: Int
                    ) {
                        performRequest()
                    }

                    override fun sendRequestLoadMoreData(pageNum: Int) {
                        performRequest()
                    }
                })
                .build()
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(PdaShiftDeptListViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        return arrayOf(createViewModel(PdaShiftLocationManageViewModel::class.java).also {
            mMainViewModel = it
        })
    }

    /**
     * Both the first load and every refresh go through here, and no paging values are sent.
     */
    fun performRequest() {
        mMainViewModel.request.queryChargeDepartments()
    }

    /**
     * The result is always RESULT_OK. With a null info the Intent carries no KEY_INFO extra, so
     * getDeptFromResult returns null.
     */
    fun finishWithResult(info: Department?) {
        val intent = Intent().apply {
            if (null != info) {
                putExtra(KEY_INFO, info)
            }
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    inner class DeptAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<Department>(context) {
        /**
         * Every row uses this one view type. getLayoutId2 maps it to the department item layout,
         * and any other value falls back to the base adapter.
         */
        val itemViewType = 131103

        /**
         * Returning false here and in hasFooterView keeps the adapter in line with load-more being
         * turned off on the recycler view.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pda_shift_location_manage_dept_item_layout
            } else
                super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaShiftLocationManageDeptItemLayoutBinding) {
                val dept = data[dataPosition]
                binding.info = dept
                // Marks the row whose storeId equals checkedDept: with checkedDept "S12", the row
                // with storeId "S12" gets the check icon on its right side. The else branch clears
                // the icon, since a recycled view can still carry one from an earlier row.
                if (dept != null && dept.storeId == mPageViewModel.checkedDept.value) {
                    binding.deptText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.pda_shift_dept_checked_icon,
                        0
                    )
                } else
                    binding.deptText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Passes this row's Department, possibly null, back to the caller and closes the
                // screen.
                binding.root.setOnClick {
                    finishWithResult(dept)
                }
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }
}
