/*
 * Shows the storage locations available for one product and returns the one the user taps to the
 * calling screen. navigateToLocationList packs the department code, goods code, bill direction and
 * current location into extras under the route name that @Route declares. initData reads them back
 * and seeds the selected location. bindData observes the common view model's location info and
 * refills the list. The adapter highlights the matching row, and a tap finishes with the chosen
 * location as JSON, which callers decode with parseLocationInfo. Both view models are lateinit, so
 * they must be created before initData or bindData runs.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.ViewDataBinding

import common.setOnClick
import app.common2.DensityUtil
import app.pda.permission2.ProductSpecLocation

import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckLocationListViewModel
import com.daldenia.app.pda.databinding.PdaCheckLocationListItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckLocationListLayoutBinding
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.model.PdaProduct
import com.daldenia.app.pda.ui.mvvm.request.PdaCommonRequest
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration

import router.Route

import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel

import cn.udesk.BR

/**
 * This path must stay identical to the string built in navigateToLocationList, or navigation
 * cannot reach this screen.
 */
@Route(path = ["padchecklocationlist"])
class PdaCheckLocationListActivity : JPBaseActivity<PdaCheckLocationListLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.pda_check_location_list_layout
    }

    /**
     * Assigned in initViewModel, and commonViewModel in initViewModels; reading either before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var locationViewModel: PdaCheckLocationListViewModel
    private lateinit var commonViewModel: PdaCommonViewModel

    companion object {
        /**
         * A null intent, or a missing or empty "location" extra, gives null; otherwise Gson
         * decodes the JSON. It decodes both the incoming extra and the result this screen returns.
         */
        fun parseLocationInfo(data: Intent?): PdaLocationInfo? {
            return data?.run {
                val location = this.getStringExtra("location")
                if (!TextUtils.isEmpty(location)) {
                    val json = Gson()
                    val pdaLocationInfo = json.fromJson(location, PdaLocationInfo::class.java)
                    pdaLocationInfo
                } else {
                    null
                }
            }
        }

        /**
         * A null deptCode or goodsCode is sent as "". A PdaLocationInfo is serialised even when
         * product is null, and then its code and name are null, so no row starts out selected.
         */
        fun navigateToLocationList(
            context: Activity?,
            requestCode: Int,
            billDirection: Int,
            deptCode: String?,
            product: PdaProduct?
        ) {
            Router.getInstance().build("padchecklocationlist")
                .withString("dept_code", deptCode?:"")
                .withString("goods_code",product?.goodsCode?:"")
                .withInt("bill_direction",billDirection)
                .withString(
                    "location",
                    Gson().toJson(PdaLocationInfo().also {
                        it.locationCode = product?.locationCode
                        it.locationName = product?.locationName
                    })
                )
                .navigation(context, requestCode)
        }
    }

    private fun postLocationList(
        d: ProductSpecLocation
    ) {
        // Each emission replaces the whole list rather than appending, matching the disabled
        // paging.
        locationViewModel.listData.postValue(ListDataModel(d.locationList))
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeLiveData(commonViewModel.specificationLocationInfo) {
            postLocationList(
                it
            )
        }
        // Requests only when no items are held yet, so data the view model already has is not
        // fetched again.
        if (locationViewModel.listData.value?.list.isNullOrEmpty()) {
            performRequest()
        }
    }

    var deptCode: String? = null
    var goodsCode: String? = null

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        deptCode = intent.getStringExtra("dept_code")
        goodsCode = intent.getStringExtra("goods_code")
        // Falls back to 1 when the caller sent no direction.
        billDirection = intent.getIntExtra("bill_direction", 1)
        // Sets the initial highlight; bindItem compares each row against this value.
        locationViewModel.selectedPdaLocationInfo.value = parseLocationInfo(intent)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, locationViewModel)
    }


    /**
     * Refresh and load-more are off, and both listener callbacks ignore refresh and page and run
     * the same unpaged query.
     */
    override fun initView(view: View?) {
        super.initView(view)
        (getBinding().bbsRecyclerView as BBSRecyclerView2<PdaLocationInfo>)
            .setBbsAdapter(LocationAdapter(mContext))
            .setRefreshEnabled(false)
            .setLoadMoreEnabled(false)
            .setStartPage(1)
            .setItemDecoration(AppSpacesItemDecoration(0, DensityUtil.dp2px(0.5f), Color.parseColor("#E7E7E7")))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    performRequest()
                }

            })
            .build()
    }

    override fun initViewModel(): JPBaseViewModel {
        locationViewModel = createViewModel(PdaCheckLocationListViewModel::class.java)
        return locationViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        commonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(commonViewModel)
    }

    /**
     * The list is filled only through specificationLocationInfo, observed in bindData. This call
     * just issues the query with the values read in initData.
     */
    fun performRequest() {
        commonViewModel.request.queryStoreLocation(
            billDirection,
            deptCode = deptCode,
            goodsCode = goodsCode
        )
    }


    /**
     * Overwritten in initData from the "bill_direction" extra.
     */
    var billDirection=1

    inner class LocationAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaLocationInfo>(context) {

        /**
         * getRealItemViewType returns this for every position, so getLayoutId2 always picks the
         * item layout for data rows.
         */
        private val itemViewType = 131103


        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pda_check_location_list_item_layout
            } else super.getLayoutId2(viewType)
        }

        /**
         * Selection is recomputed on every bind. Location "A01" with selected "A01" gives true,
         * while null or "" codes never match, even when both sides are null.
         */
        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaCheckLocationListItemLayoutBinding) {
                val data = data[dataPosition]
                binding.vm = data
                data?.apply {
                    isSelected =
                        locationCode == locationViewModel.selectedPdaLocationInfo.value?.locationCode
                            && !locationCode.isNullOrEmpty()
                }

                // Serialises the whole row, including isSelected, as the "location" extra and
                // closes with RESULT_OK.
                binding.clItem.setOnClick {
                    val intent = Intent()
                    intent.putExtra("location", Gson().toJson(data))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }
    }
}
