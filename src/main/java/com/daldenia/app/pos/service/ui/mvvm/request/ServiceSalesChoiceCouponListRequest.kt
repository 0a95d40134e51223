/*
 * Backs a coupon-choice screen. It fetches the coupons available for the current renter, store,
 * POS and member, keeps the chosen coupon codes in the view model's list LiveData, and submits
 * that selection. loadCouponList posts the fetched coupons to listData and recomputes the count
 * and total from the coupons the helper reports as selected. toggleCouponSelection edits the
 * shared code list in place, and loadSelectedCoupons sends the codes joined by "|" and flags
 * success on the view model. Both network calls run on the io scheduler and deliver their results
 * on the main thread.
 */
package com.daldenia.app.pos.service.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.pos.PosServiceApi
import app.pos.PosServiceUrls
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.service.model.ServiceSaleCoupon
import com.daldenia.app.pos.service.model.ServiceSaleCouponData
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesChoiceCouponListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import pos.util.PosSettingsHelper
import sales.util.SalesHelper
import ui.PriceFormatter
import app.login.UserSession

class ServiceSalesChoiceCouponListRequest(val viewModel: ServiceSalesChoiceCouponListViewModel) : JPBaseRequest() {

    /*
    * Submits the selected coupons; empty selection is sent as no coupon info
    * */
    @SuppressLint("CheckResult")
    fun loadSelectedCoupons() {
        PosServiceApi.INSTANCE.getServiceStringData(
                PosServiceUrls.COUPON_SELECT_URL,
                toNonNullMap(
                    "renterid" to UserSession.getInstance().platformNum,
                    "entityid" to PosSettingsHelper.getPosSettingModel().deptCode,
                    "posid" to viewModel.posId,
                    "uid" to viewModel.uId,
                    "couponInfo" to viewModel.list.value?.takeIf { it.isNotEmpty() }?.joinToString("|"),
                    "packageType" to viewModel.packageType
                ),
        ).compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Only a successful submit posts true; a failure leaves success unchanged and
                    // just shows the error message.
                    viewModel.success.postValue(true)
                }, {
                    showToast(it?.message)
                })
    }


    // Adds the coupon code to the selection, or removes it when already selected
    fun toggleCouponSelection(coupon: ServiceSaleCoupon?) {
        coupon?.couponCode?.let {
            // With no list yet a new one is started; otherwise the existing list object is changed
            // in place and then posted back.
            val selection = viewModel.list.value ?: ArrayList()
            val find = selection.findLast { record -> record == it }

            // A code that is already present is removed once, so toggling the same coupon twice
            // restores the earlier selection.
            if (find != null) {
                selection.remove(it)
            } else {
                selection.add(it)
            }

            viewModel.list.postValue(selection)
        }
    }

    fun updateCouponSummary(list: List<ServiceSaleCoupon>?) {
        var count = 0
        var totalMoney = 0.0
        list?.forEach {
            // Example: coupons worth 5.0 and 10.0 that are selected, plus one that is not, give
            // count "2" and a total formatted from "15.0"; a null or empty list gives "0" and the
            // formatted "0.0".
            if (SalesHelper.isCouponSelected(it)) {
                count++
                totalMoney += it.couponAmount
            }
        }
        viewModel.count.set(count.toString())
        viewModel.totalMoney.set(PriceFormatter.format(totalMoney.toString()))
    }


    /*
    * Loads the coupon list and refreshes the selection summary
    * */
    @SuppressLint("CheckResult")
    fun loadCouponList() {
        // Unlike the submit call, an empty selection here is joined into an empty string instead
        // of becoming null.
        PosServiceApi.INSTANCE.getSalesCoupons(
                PosServiceUrls.COUPON_LIST_URL,
                toNonNullMap(
                    "renterid" to UserSession.getInstance().platformNum,
                    "entityid" to PosSettingsHelper.getPosSettingModel().deptCode,
                    "posid" to viewModel.posId,
                    "uid" to viewModel.uId,
                    "couponInfo" to viewModel.list.value?.joinToString("|"),
                    "packageType" to viewModel.packageType
                )
        ).compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModel.listData.postValue(
                            ListDataModel(
                                    (it?.data as ServiceSaleCouponData?)?.couponList, true
                            )
                    )
                    updateCouponSummary((it?.data as ServiceSaleCouponData?)?.couponList)
                }, {
                    showToast(it?.message)
                    // Set directly rather than posted, which works because observeOn delivers
                    // errors on the main thread; the null list with isError marks the load as
                    // failed.
                    viewModel.listData.value = ListDataModel(null, isError = true)
                })
    }
}
