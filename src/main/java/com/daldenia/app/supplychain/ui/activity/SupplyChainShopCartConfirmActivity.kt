/*
 * Shows the cart suppliers to confirm, each with its products, lets the user pick a delivery date
 * per supplier, and submits the order. performRequest asks the page view model's request for the
 * supplier list, using the shared partial view model from the SupplyChainDataStore singleton, and
 * puts it into listData for the recycler view. OrderClickHandler opens the date picker, whose
 * callback writes the chosen date into the supplier object; submitOrder then reads the list again,
 * checks every date and sends the converted parameters. When billNumber emits, the screen finishes
 * and routes to the success page. initDataBindConfig reads the lateinit mPageViewModel, so
 * initViewModel must have assigned it first.
 */
package com.daldenia.app.supplychain.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.supplychain.cart.SupplyChainCartProcessor
import app.supplychain.cart.SupplyChainDataStore
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.component.view.xlinearlayout.ItemAdapter2
import com.quarinex.component.view.xlinearlayout.XLinearLayout
import com.daldenia.app.supplychain.R
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmItemLayoutBinding
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmLayoutBinding
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import cn.udesk.BR
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import navigation.RouteBuilder
import router.Route
import timeutil.TimeUtils
import util.DateUtils
import java.util.Calendar

/**
 * 供应链-确认订单
 */
@Route(path = ["supplyordersubmit"])
class SupplyChainShopCartConfirmActivity : JPBaseActivity<SupplyChainShopCartConfirmLayoutBinding>() {

    /**
     * Assigned only in initViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: SupplyChainCartConfirmViewModel
    /**
     * Holds the picker built by the latest showDeliveryDatePicker call, so the companion click
     * handlers and onDestroy can reach it.
     */
    var timePickerView: com.bigkoo.pickerview.view.TimePickerView? = null
    override fun getLayoutId(): Int = R.layout.supply_chain_shop_cart_confirm_layout

    override fun initData(intent: Bundle?, bundle: Bundle?) {
        super.initData(intent, bundle)
    }

    /**
     * parentVm is the same shared partial view model that performRequest and submitOrder pass to
     * the request object.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.parentVm, SupplyChainDataStore.getInstance().mPartialViewModel)
            .putBindingParam(BR.click, OrderClickHandler())
    }

    /**
     * Refresh and load-more are both off, so the list only reloads through sendRequestData, which
     * calls performRequest.
     */
    override fun initView(root: View?) {
        super.initView(root)
        (getBinding().recyclerView as BBSRecyclerView2<SupplyChainCartSupplierInfo>).setBbsAdapter(SupplierListAdapter(mContext))
            .setRefreshEnabled(false)
            .setLoadMoreEnabled(false)
            .setStartPage(1)
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(isFistLoad: Boolean, page: Int) {
                    performRequest()
                }

                // Left empty because load-more is disabled above.
                override fun sendRequestLoadMoreData(page: Int) {
                }
            })
            .build()
    }

    override fun bindData(root: Bundle?) {
        super.bindData(root)
        mPageViewModel.title.set("确认订单")
        // Every bill number emitted after a submit ends this screen and opens the success page.
        observe(mPageViewModel.billNumber) {
            navigateToSuccess(this, it)
        }
        performRequest()
    }

    fun performRequest() {
        val list = mPageViewModel.request.getConfirmSupplierList(SupplyChainDataStore.getInstance().mPartialViewModel)
        mPageViewModel.listData.value = ListDataModel(list)
    }

    override fun onDestroy() {
        // The picker is dismissed before super.onDestroy, so it is not left showing on the content
        // view of a finished activity.
        timePickerView?.dismiss()
        super.onDestroy()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(SupplyChainCartConfirmViewModel::class.java) as SupplyChainCartConfirmViewModel
        return mPageViewModel
    }


    companion object {
        /**
         * In the pickerview library, returnData runs the select callback passed to
         * TimePickerBuilder, which stores the date on the supplier; only after that is the picker
         * dismissed.
         */
        private fun onPickerConfirmClick(activity: SupplyChainShopCartConfirmActivity, v: View) {
            activity.timePickerView?.returnData()
            activity.timePickerView?.dismiss()
        }

        private fun onPickerCancelClick(activity: SupplyChainShopCartConfirmActivity, v: View) {
            activity.timePickerView?.dismiss()
        }

        private fun onTitleMenuClick(v: View) {
        }

        @JvmStatic
        private fun navigateToSuccess(activity: SupplyChainShopCartConfirmActivity, billNumber: String?) {
            // Null or blank bill numbers become null, and orEmpty then sends an empty string, so
            // the route always gets a billNumber parameter; for example "  " is sent as "".
            val payload = billNumber?.takeIf { it.isNotBlank() }
            // This screen is finished before the success page opens.
            activity.finishActivity()
            RouteBuilder.create()
                .path("supplyordersuccess")
                .param("billNumber", payload.orEmpty())
                .navigate(activity.mContext)
        }
    }

    fun showDeliveryDatePicker(
        supplier: SupplyChainCartSupplierInfo,
        startTime: Long,
        selectTime: Long,
        endTime: Long
    ) {
        // All three bounds pass through TimeUtils.toMillis before being set on the Calendars.
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = TimeUtils.toMillis(startTime)
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = TimeUtils.toMillis(endTime)
        val selectedDate = Calendar.getInstance()
        selectedDate.timeInMillis = TimeUtils.toMillis(selectTime)
        // The callback stores the date as yyyy-MM-dd, the same pattern onDeliveryDateClick parses
        // back when the picker opens again.
        timePickerView = com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date, _ ->
            supplier.deliveryDate = DateUtils.format(date, "yyyy-MM-dd")
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.supply_chain_time_picker_layout) { view ->
                view.findViewById<View>(R.id.tv_save).setOnClickListener { v -> onPickerConfirmClick(this, v) }
                view.findViewById<View>(R.id.tv_cancel).setOnClickListener { v -> onPickerCancelClick(this, v) }
                view.findViewById<View>(R.id.title_menu_layout).setOnClickListener { v -> onTitleMenuClick(v) }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .setDividerColor(Color.parseColor("#FFE7E7E7"))
            .setLineSpacingMultiplier(2.44f)
            .setContentTextSize(18)
            .setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        timePickerView?.show()
    }

    inner class OrderClickHandler {

        fun onDeliveryDateClick(supplier: SupplyChainCartSupplierInfo) {
            // The current time is the lower bound, so days before today cannot be chosen.
            val currentTime = System.currentTimeMillis()
            // A null or blank date becomes 0L, and the selection then falls back to the current
            // time; a saved yyyy-MM-dd date reopens the picker on that day.
            val selectedTime = supplier.deliveryDate?.takeIf { it.isNotBlank() }?.let {
                DateUtils.parseDate(supplier.deliveryDate, "yyyy-MM-dd")
            } ?: 0L
            showDeliveryDatePicker(
                supplier,
                currentTime,
                if (selectedTime > 0L) selectedTime else currentTime,
                DateUtils.getDateAfter(1460L, 86400000).time
            )
        }

        fun submitOrder() {
            val confirmSuppliers = mPageViewModel.request.getConfirmSupplierList(SupplyChainDataStore.getInstance().mPartialViewModel)
            // Nothing is submitted when the list is null or empty.
            if (confirmSuppliers.isNullOrEmpty()) return
            // The loop stops at the first supplier with no date: it shows a toast, scrolls to that
            // index and returns, so the order is sent only when every supplier has a date. If
            // index 2 has no date, the list scrolls to position 2.
            confirmSuppliers.forEachIndexed { index, item ->
                if (item.deliveryDate.isNullOrBlank()) {
                    showToast("请选择送货时间！")
                    getBinding().recyclerView.recyclerView.layoutManager?.smoothScrollToPosition(getBinding().recyclerView.recyclerView, null, index)
                    return
                }
            }
            // Only runs after every supplier passed the date check.
            val supplierParams = SupplyChainCartProcessor.toSupplierParamsWithDelivery(confirmSuppliers)
            mPageViewModel.request.submitOrder(SupplyChainDataStore.getInstance().mPartialViewModel, supplierParams)
        }
    }

    inner class SupplierListAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<SupplyChainCartSupplierInfo>(context) {
        /**
         * getRealItemViewType returns this one value for every position, so each row uses the
         * confirm item layout.
         */
        val itemViewType = 131103
        override fun getRealItemViewType(position: Int): Int = itemViewType
        override fun getItemLayoutId(viewType: Int): Int = if (itemViewType == viewType) {
            R.layout.supply_chain_shop_cart_confirm_item_layout
        } else super.getItemLayoutId(viewType)

        /**
         * Load-more and the footer are both off, so no extra row is added after the suppliers.
         */
        override fun needLoadMore(): Boolean = false
        override fun isFooterEnabled(): Boolean = false
        override fun bindItem(binding: ViewDataBinding, position: Int) {
            if (binding is SupplyChainShopCartConfirmItemLayoutBinding) {
                // Here data is the supplier list of the outer adapter.
                val supplier = data[position]
                binding.vm = supplier
                // A new handler is made for each bind; as an inner class it acts on this activity.
                binding.click = OrderClickHandler()
                (binding.rootLayout as XLinearLayout<SupplyChainCartProductInfo>).setAdapter(object : ItemAdapter2<SupplyChainCartProductInfo>(context, 0) {
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup?,
                        isNewView: Boolean
                    ): View {
                        // Inside this anonymous adapter, data resolves to ItemAdapter2's product
                        // list, not the supplier list.
                        val productInfo = data[position]
                        // A new view inflates a fresh binding; a reused view gets its binding
                        // back, so convertView must be non-null whenever isNewView is false.
                        val childBinding: ViewDataBinding? = if (isNewView) {
                            DataBindingUtil.inflate<ViewDataBinding>(
                                LayoutInflater.from(this@SupplierListAdapter.context),
                                R.layout.supply_chain_shop_cart_confirm_product_item_layout,
                                parent,
                                false
                            )
                        } else {
                            DataBindingUtil.getBinding<ViewDataBinding>(convertView!!)
                        }
                        // Each product row is bound to its product and to its supplier, and
                        // executePendingBindings applies both at once.
                        childBinding?.setVariable(BR.vm, productInfo)
                        childBinding?.setVariable(BR.parentVm, supplier)
                        childBinding?.executePendingBindings()
                        return childBinding?.root!!
                    }
                })
                // goodsList is cast to ArrayList before it is set as the nested adapter's data.
                binding.rootLayout.adapter.setData(supplier.goodsList as ArrayList<SupplyChainCartProductInfo>?)
            }
        }
    }
}
