/*
 * Screen for picking coupons during a sale. Intent extras seed the view model with the pos id,
 * uid, package type and the codes of coupons already chosen. Loading, selection toggles and
 * reloads are all sent to the view model's request object. The screen closes with RESULT_OK when
 * the view model's success value changes. initViewModel must assign mPageViewModel before initData
 * or the other hooks use it.
 */
package com.daldenia.app.pos.service.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesChoiceCouponListItemLayoutBinding
import com.quarinex.pos.databinding.ServiceSalesChoiceCouponListLayoutBinding
import com.daldenia.app.pos.service.model.ServiceSaleCoupon
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesChoiceCouponListViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import cn.udesk.BR
import common.setOnClick
import jp.lorronia.DataBindingConfig
import router.Route

@Route(path = ["servicesaleschoicecoupoin"])
class ServiceSalesChoiceCouponListActivity : JPBaseActivity<ServiceSalesChoiceCouponListLayoutBinding>() {
    /**
     * This is a lateinit property assigned in initViewModel. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: ServiceSalesChoiceCouponListViewModel
    override fun getLayoutId(): Int {
        return R.layout.service_sales_choice_coupon_list_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mPageViewModel.posId = intent.getStringExtra("posid")
        mPageViewModel.uId = intent.getStringExtra("uid")
        // Falls back to 0 when the extra is absent.
        mPageViewModel.packageType = intent.getIntExtra("packageType", 0)
        (intent.getSerializableExtra("coupon") as? ArrayList<ServiceSaleCoupon>)?.let {
            // Null codes are replaced rather than dropped, so three passed coupons with one null
            // code still give three entries. If the extra is missing or is not an ArrayList, the
            // list value is not set here.
            mPageViewModel.list.value = it.map {coupon ->
                coupon.couponCode ?: ""
            }.toMutableList()    //若没有选中的优惠券， list内为空
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ReloadListener())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val adapter = CouponAdapter(mContext)
        // Refresh and load-more both run the same full request and ignore the page number, because
        // the adapter never asks for more pages.
        binding.recyclerView.setAdapter(adapter)
            .setHasFixedSize(true)
            .setShouldShowNoMore(false)
            .setGridLayout(1)
            .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(b: Boolean, page: Int) {
                    performRequest()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    performRequest()
                }

            })
            .initialize()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Skips the first fetch when the view model already holds list data.
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            performRequest()
        }
        // Each change to the selected-code list triggers another coupon fetch.
        observeLiveData(mPageViewModel.list) {
            performRequest()
        }
        observeLiveData(mPageViewModel.success) {
            success()
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(ServiceSalesChoiceCouponListViewModel::class.java).apply {
            mPageViewModel = this
        }
    }

    /**
     * The result Intent carries no extras, so the caller receives only the result code.
     */
    fun success() {
        val data = Intent()
        setResult(Activity.RESULT_OK, data)
        finishActivity()
    }

    fun performRequest() {
        mPageViewModel.request.loadCouponList()
    }

    /**
     * Bound to the layout as BR.click. It reloads the selected coupons, not the whole list.
     */
    inner class ReloadListener {
        fun reload() {
            mPageViewModel.request.loadSelectedCoupons()
        }
    }

    inner class CouponAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<ServiceSaleCoupon>(context) {
        /**
         * Every row reports this view type, so getLayoutId2 always picks the item layout. Any
         * other type falls back to the base adapter.
         */
        private val couponViewType = 131103

        override fun hasHeaderView(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == couponViewType) R.layout.service_sales_choice_coupon_list_item_layout
            else super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is ServiceSalesChoiceCouponListItemLayoutBinding) {
                val item = data[dataPosition]
                binding.setVm(item)
                // A tap only hands the item to the request object. Any visible change comes back
                // through the view model.
                binding.root.setOnClick {
                    mPageViewModel.request.toggleCouponSelection(item)
                }
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return couponViewType
        }

        /**
         * Turns off paging, so the list is loaded in a single request.
         */
        override fun needLoadMore(): Boolean {
            return false
        }
    }
}
