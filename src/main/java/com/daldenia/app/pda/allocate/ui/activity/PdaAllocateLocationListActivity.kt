/*
 * Lets the user pick a storage location from a list and returns the choice to the caller. A caller
 * starts it with navigateForResult, passing a department code, a goods code and the current
 * location as JSON. initData reads these back, and bindData copies them into the view model and
 * starts the first load. Every list refresh calls performRequest, which asks the view model's
 * request object to load locations. Tapping a row passes the item through ItemClickListener to
 * onChoose, which returns it as JSON under the same "location" key and closes the screen.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateLocationListViewModel
import com.daldenia.app.pda.databinding.PdaAllocateLocationListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaAllocateLocationListLayoutBinding
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration

import jp.lorronia.DataBindingConfig

import app.common2.DensityUtil

import router.Route

import navigation.RouteBuilder

import app.config4.AppConfig

import cn.udesk.BR

@Route(path = ["allocatelocationlist"])
class PdaAllocateLocationListActivity : JPBaseActivity<PdaAllocateLocationListLayoutBinding>() {

    /**
     * Assigned only in initViewModel, so reading it earlier (from initDataBindConfig or bindData)
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: PdaAllocateLocationListViewModel
    /**
     * Location handed in at launch; rows are marked selected against this value, not against later
     * taps.
     */
    private var selectedLocation: PdaLocationInfo? = null
    private var deptCode: String? = null
    private var goodsCode: String? = null
    private var billDirection: Int = 0

    override fun getLayoutId(): Int = R.layout.pda_allocate_location_list_layout

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("\u9009\u62e9\u50a8\u4f4d")
        // Copies the values read by initData, so initData must already have run; a missing extra
        // stays null here.
        mPageViewModel.dept_code.set(deptCode)
        mPageViewModel.goods_code.set(goodsCode)
        mPageViewModel.billDirection.set(billDirection)
        mPageViewModel.selectedItem.set(selectedLocation)

        // 未加载则初始化加载一遍数据
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            performRequest()
        }
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        deptCode = intent.getStringExtra("dept_code")
        goodsCode = intent.getStringExtra("goods_code")
        selectedLocation = parseLocation(intent)
        // Always 1; no intent extra is read for it.
        billDirection = 1
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId).putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun initView(v: View?) {
        super.initView(v)
        (binding.recyclerView as BBSRecyclerView2<PdaLocationInfo>)
            .setAdapter(LocationAdapter(mContext))
            .setRefreshEnabled(true)
            .setLoadMoreEnabled(false)
            .setStartPage(1)
            .addDecoration(AppSpacesItemDecoration(0, DensityUtil.dpToPx(0.5f), Color.parseColor("#E7E7E7")))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // Both callbacks ignore their arguments and make the same request, so the page
                // index has no effect on what is loaded.
                override fun sendRequestData(isParamChange: Boolean, pageIndex: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(groupId: Int) {
                    performRequest()
                }
            }).build()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateLocationListViewModel::class.java)
        return mPageViewModel
    }

    inner class ItemClickListener {
        fun select(item: PdaLocationInfo) {
            onChoose(item)
        }
    }

    inner class LocationAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaLocationInfo>(context) {

        /**
         * Every row uses this one view type; getLayoutId2 maps only this value to the item layout
         * and leaves any other to the base adapter.
         */
        private val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pda_allocate_location_list_item_layout
            } else {
                super.getLayoutId2(viewType)
            }
        }

        /**
         * A binding of any other type is skipped by the safe cast. Rows match by location code
         * with TextUtils.equals, which treats two null codes as equal, so with no launch location
         * an item with a null code shows as selected.
         */
        override fun bindItem(binding: ViewDataBinding, dataPostion: Int) {
            (binding as? PdaAllocateLocationListItemLayoutBinding)?.let { viewBinding ->
                val item = getData()[dataPostion] as PdaLocationInfo
                viewBinding.setVm(item)
                viewBinding.setClick(ItemClickListener())
                if (TextUtils.equals(selectedLocation?.getLocationCode(), item.getLocationCode())) {
                    viewBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the rows stay aligned.
                    viewBinding.ivSelected.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun onChoose(item: PdaLocationInfo) {
        mPageViewModel.selectedItem.set(item)

        // A fresh intent replaces the activity's own, so the result carries only the location
        // extra; fastjson writes it and parseLocation reads it with Gson, both as plain JSON.
        intent = Intent()
        intent.putExtra("location", JSON.toJSONString(item))
        finishActivityForResult(Activity.RESULT_OK, intent)
    }

    fun performRequest() {
        mPageViewModel.request.loadLocations()
    }

    companion object {

        /**
         * Null codes are sent as empty strings; a null context makes the !! throw
         * NullPointerException.
         */
        fun navigateForResult(
            context: Activity?,
            requestCode: Int,
            deptCode: String?,
            goodsCode: String?,
            detailItem: PdaLocationInfo?
        ) {
            RouteBuilder
                .from(AppConfig.getUpgradePageUrl())
                .path("allocatelocationlist")
                .putParam("dept_code", deptCode ?: "")
                .putParam("goods_code", goodsCode ?: "")
                .putParam("location", Gson().toJson(detailItem))
                .startForResult(context!!, requestCode)
        }

        /**
         * Returns null when data is null or the "location" extra is missing or empty; it reads
         * both the launch intent and the result intent, since both use the same key.
         */
        fun parseLocation(data: Intent?): PdaLocationInfo? {
            data?.let {
                val json = it.getStringExtra("location")
                if (TextUtils.isEmpty(json).not()) {
                    return Gson().fromJson(json, PdaLocationInfo::class.java)
                }
            }
            return null
        }
    }
}
