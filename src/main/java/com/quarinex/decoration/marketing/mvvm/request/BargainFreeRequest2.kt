package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import app.decor.DateFormatUtils
import app.decor.DayTimeUtils
import app.decor.DecorationViews
import app.event.EventBusHelper
import app.marketing.api.MarketingApi
import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.function.event.LSPageRefreshEvent
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.BargainRequest
import com.quarinex.decoration.marketing.model.BargainResponse
import com.quarinex.decoration.marketing.model.BargainUpRequest
import com.quarinex.decoration.marketing.model.CouponInRequestInfo
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainFreeViewModel
import com.quarinex.decoration.model.BBSSharePicEntry
import constants.EventCodes
import coupon.CouponDeleteEvent
import coupon.CouponSelectEvent
import coupon.share.ActivityDetailWrapper
import coupon.share.DurationOption
import io.reactivex.Observable
import ui.PriceFormatter
import util.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * The free-collect bargain's form work (create, copy and edit screens): fills [BargainFreeViewModel] from the chosen
 * goods or service and from a loaded activity, and sends the activity on the bargain addresses.
 */
class BargainFreeRequest2(val viewModel: BargainFreeViewModel) : JPBaseRequest() {
    private val marketingApi: MarketingApiService = ServiceLocator.getService(MarketingApiService::class.java)

    /** "type" sets the activity type; a "token" loads that activity into the form. */
    fun setBundle(bundle: Bundle?) {
        bundle?.getString("type")?.let { viewModel.type.value = it.toInt() }
        val token = bundle?.getString("token")
        if (!TextUtils.isEmpty(token)) {
            loadActivity(token!!)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadActivity(token: String) {
        getActivityDetail(token).subscribe({ wrapper ->
            val activity = wrapper.activity
            if (activity == null) {
                showToast("数据错误")
                finish()
                return@subscribe
            }
            if (activity.service_type == 3) {
                viewModel.serviceItem.value = wrapper.serviceDetails
            } else {
                viewModel.goodsItem.value = wrapper.goodsDetails?.result
            }
            val shops = wrapper.authStoreResponse?.result.orEmpty().flatMap { it.districtList }.flatMap { it.storeList }
                .map { store ->
                    ShopInfo().apply {
                        storeid = store.storeCode
                        storename = store.storeName
                        isSelect = activity.extend?.store_list?.contains(store.storeCode) == true
                    }
                }
            viewModel.shopList.value = shops
            if (activity.service_type == 3) {
                viewModel.serviceShopList.value = shops
            }
            applyActivity(activity)
        }, { showToast(it.message) })
    }

    /** The activity with its goods or service detail and the authorised shops. */
    fun getActivityDetail(token: String): Observable<ActivityDetailWrapper<BargainResponse>> {
        val config = viewModel.configRequest
        return marketingApi.getBargain(MarketingApi.bargainOnlineActivityInfoUrl, token, "1")
            .compose(handleEverythingResult())
            .map { it.data as BargainResponse? ?: throw KResultException(it.code, it.message) }
            .flatMap { response ->
                val shops = config.getShopListObservable()
                if (response.service_type == 3) {
                    Observable.zip(Observable.just(response), config.querySalableDetail(response.extend.skuId), shops) { a, s, st ->
                        ActivityDetailWrapper<BargainResponse>().also {
                            it.activity = a
                            it.serviceDetails = s.data as SalableMarketingDetail
                            it.authStoreResponse = st
                        }
                    }
                } else {
                    Observable.zip(Observable.just(response), config.queryGoodsDetails(response.extend.skuId), shops) { a, g, st ->
                        ActivityDetailWrapper<BargainResponse>().also {
                            it.activity = a
                            it.goodsDetails = g.content as GoodsDetails
                            it.authStoreResponse = st
                        }
                    }
                }
            }
    }

    /** Shows a loaded (or copied) activity in the form: prices back to yuan, date strings to epoch seconds. */
    fun applyActivity(activity: BargainResponse) {
        viewModel.type.value = activity.type.toInt()
        viewModel.serviceType.value = activity.service_type
        viewModel.token.value = activity.token
        viewModel.original_price.value = PriceFormatter.getUnitYuan(activity.original_price)
        viewModel.floor_price.value = PriceFormatter.getUnitYuan(activity.floor_price)
        viewModel.goods_num.value = activity.goods_num.toString()
        viewModel.user_num.value = activity.user_num.toString()
        viewModel.max_support_times.value = activity.max_support_times.toString()
        viewModel.user_group_type.value = activity.user_group_type
        viewModel.duration.value = activity.duration
        viewModel.goods_name.value = activity.goods_name
        viewModel.start_time.value = DateUtils.parseTimeMillis(activity.start_time) / 1000
        viewModel.end_time.value = DateUtils.parseTimeMillis(activity.end_time) / 1000
        viewModel.cover_img.value = activity.cover_img
        viewModel.delivery_type.value = activity.delivery_type
        viewModel.buy_start_time.value = activity.extend.buy_start_time
        viewModel.buy_end_time.value = activity.extend.buy_end_time
        viewModel.display.value = activity.display.toInt() == 1
        viewModel.couponList.value = activity.extend.ticket_list?.map { DecorationViews.toCouponDetails(it) } ?: arrayListOf()
        viewModel.ticket_send_time.value = activity.extend.ticket_send_time
        viewModel.bargainRequest.value = activity
    }

    /** The chosen goods: its pictures (the last one stays the cover), name and price. */
    fun setGoodsInfo(goods: GoodsDetails.ResultBean) {
        goods.picList?.forEach { addPic(BBSSharePicEntry().apply { picWebUrl = it.url }) }
        viewModel.goods_name.value = goods.skuName
        viewModel.original_price.value = PriceFormatter.getUnitYuan(goods.referPrice)
        viewModel.goodsItem.value = goods
    }

    /** The chosen service: its pictures, name, price and its shops, all selected. */
    fun setServiceInfo(service: SalableMarketingDetail) {
        service.skuPicList?.forEach { addPic(BBSSharePicEntry().apply { picWebUrl = it }) }
        viewModel.goods_name.value = service.stkName
        viewModel.original_price.value = PriceFormatter.getUnitYuan(service.memPrice)
        viewModel.serviceShopList.value = service.storeLimitList?.map {
            ShopInfo().apply {
                storeid = it.storeCode
                storename = it.storeName
                isSelect = true
            }
        } ?: arrayListOf()
        viewModel.serviceItem.value = service
    }

    fun setStartTime(date: Date) {
        viewModel.start_time.value = toSeconds(date, false)
    }

    fun setEndTime(date: Date) {
        viewModel.end_time.value = toSeconds(date, false)
    }

    /** Pickup start: the day only. */
    fun setPickupStartDate(date: Date) {
        viewModel.buy_start_time.value = toSeconds(date, true)
    }

    /** Pickup end: the day only. */
    fun setPickupEndDate(date: Date) {
        viewModel.buy_end_time.value = toSeconds(date, true)
    }

    private fun toSeconds(date: Date, dayOnly: Boolean): Long {
        if (dayOnly) {
            return DateUtils.parseDate(DateFormatUtils.formatDate(date) + " 00:00:00").time / 1000
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0)
        return calendar.timeInMillis / 1000
    }

    /** An uploaded picture becomes the cover (one only). */
    fun addPic(entry: BBSSharePicEntry) {
        viewModel.cover_img.value = CoverImgBean().also {
            it.width = entry.width
            it.height = entry.height
            it.url = entry.picWebUrl
        }
    }

    /** A coupon already listed is replaced where it stands, a new one appended; ten at most. */
    fun selectCoupon(event: CouponSelectEvent) {
        if (event.list.isNullOrEmpty()) return
        val list = ArrayList(viewModel.couponList.value.orEmpty())
        for (info in event.list) {
            val at = list.indexOfFirst { TextUtils.equals(it.c_bmd5, info.c_bmd5) }
            if (at >= 0) list[at] = info else list.add(info)
        }
        if (list.size > 10) {
            showToast("最多可选择10张优惠券")
        }
        viewModel.couponList.value = list.take(10)
    }

    fun deleteCoupon(event: CouponDeleteEvent) {
        viewModel.couponList.value = viewModel.couponList.value?.filter { !TextUtils.equals(it.c_bmd5, event.info.c_bmd5) }
    }

    /** Sends the form: an update of the loaded activity when it has a token, else a new activity. */
    @SuppressLint("CheckResult")
    fun submit() {
        val loaded = viewModel.bargainRequest.value
        val url = if (viewModel.type.value != 1) MarketingApi.bargainOnlineActivityUrl else MarketingApi.bargainActivityUrl
        val call = if (loaded != null && !TextUtils.isEmpty(loaded.token)) {
            val update = fillUpdate(loaded) ?: return
            marketingApi.updateBargain(url, update)
        } else {
            val request = BargainRequest()
            if (!fill(request)) return
            marketingApi.addBargain(url, request)
        }
        call.compose(handleEverythingResult()).subscribe({ entity: BaseDataEntity3<*> ->
            showToast(entity.message)
            EventBusHelper.post(LSPageRefreshEvent(EventCodes.MARKETING_LIST_REFRESH))
            finish()
        }, { showToast(it.message) })
    }

    /** Checks the form in screen order; the first gap shows its message and stops. */
    private fun fill(request: BargainRequest): Boolean {
        request.type = viewModel.type.value ?: 2
        request.service_type = viewModel.serviceType.value ?: 2
        request.extend.skuId = if (request.service_type == 3) viewModel.serviceItem.value?.stkId else viewModel.goodsItem.value?.skuId
        if (TextUtils.isEmpty(request.extend.skuId)) return refuse("请输选择商品")
        if (TextUtils.isEmpty(viewModel.original_price.value)) return refuse("请输入原价")
        request.original_price = PriceFormatter.getUnitFen(viewModel.original_price.value).toLong()
        if (request.original_price <= 0) return refuse("商品原价不能为0")
        request.floor_price = PriceFormatter.getUnitFen(viewModel.floor_price.value ?: "0").toLong()
        if (TextUtils.isEmpty(viewModel.goods_num.value)) return refuse("请输入活动商品件数")
        request.goods_num = viewModel.goods_num.value!!.toLong()
        if (request.goods_num <= 0) return refuse("可砍数量不能为0")
        if (TextUtils.isEmpty(viewModel.user_num.value)) return refuse("请输入砍价人数")
        if (viewModel.user_num.value!!.toInt() < 2) return refuse("砍价人数不能小于2")
        request.user_num = viewModel.user_num.value!!.toLong()
        if (TextUtils.isEmpty(viewModel.max_support_times.value)) return refuse("请输入每人帮砍次数")
        request.max_support_times = viewModel.max_support_times.value!!.toInt()
        request.user_group_type = viewModel.user_group_type.value ?: 1
        request.duration = viewModel.duration.value ?: DurationOption.DURATION_12H.duration
        if (TextUtils.isEmpty(viewModel.goods_name.value)) return refuse("请输入活动名称")
        request.goods_name = viewModel.goods_name.value
        request.start_time = viewModel.start_time.value ?: 0L
        if (request.start_time <= 0) return refuse("请选择开始时间")
        request.end_time = viewModel.end_time.value ?: 0L
        if (request.end_time <= 0) return refuse("请选择结束时间")
        val shops = viewModel.selectedShopList.value
        if (shops.isNullOrEmpty()) return refuse("请选择门店")
        request.extend.store_list = ArrayList(shops.map { it.storeid })
        request.cover_img = viewModel.cover_img.value ?: return refuse("请上传活动主图")
        request.delivery_type = viewModel.delivery_type.value ?: 2
        if (request.service_type == 2) {
            request.extend.buy_start_time = viewModel.buy_start_time.value ?: 0
            if (request.extend.buy_start_time <= 0) return refuse("请输入提货开始时间")
            request.extend.buy_end_time = viewModel.buy_end_time.value ?: 0
            if (request.extend.buy_end_time <= 0) return refuse("请输入提货结束时间")
        } else {
            request.extend.buy_start_time = request.start_time
            request.extend.buy_end_time = request.end_time
        }
        if (DayTimeUtils.isDayBeforeToday(request.start_time)) return refuse("开始时间不能早于当前时间")
        if (DayTimeUtils.isTimestampPassed(request.end_time)) return refuse("结束时间不能早于当前时间")
        request.display = if (viewModel.display.value == true) 1 else 2
        return fillCoupons(request.extend.ticket_list.also { it.clear() }) { request.extend.ticket_send_time = it }
    }

    /** The edit screen changes the name, cover, end, pickup end, stock, display and coupons of the loaded activity. */
    private fun fillUpdate(loaded: BargainResponse): BargainUpRequest? {
        if (TextUtils.isEmpty(viewModel.goods_name.value)) return refuse("请输入活动名称").let { null }
        val cover = viewModel.cover_img.value ?: return refuse("请上传活动主图").let { null }
        if (TextUtils.isEmpty(viewModel.goods_num.value)) return refuse("请输入活动商品件数").let { null }
        val update = BargainUpRequest()
        update.extend = loaded.extend
        update.token = loaded.token
        update.cover_img = cover
        update.goods_name = viewModel.goods_name.value
        update.start_time = DateUtils.parseTimeMillis(loaded.start_time) / 1000
        update.end_time = viewModel.end_time.value ?: 0L
        update.extend.buy_end_time = viewModel.buy_end_time.value ?: 0L
        update.display = if (viewModel.display.value == true) 1 else 2
        update.goods_num = viewModel.goods_num.value?.toLong() ?: 0L
        update.user_num = loaded.user_num.toLong()
        update.max_support_times = loaded.max_support_times
        update.duration = loaded.duration
        update.floor_price = loaded.floor_price.toLong()
        update.original_price = loaded.original_price.toLong()
        update.delivery_type = loaded.delivery_type
        update.use_coupon_flag = loaded.use_coupon_flag
        update.new_user_only = loaded.user_group_type
        update.extend.ticket_list = ArrayList()
        return if (fillCoupons(update.extend.ticket_list) { update.extend.ticket_send_time = it }) update else null
    }

    /** The chosen coupons; with coupons a send time is required, without them it is 0. */
    private fun fillCoupons(into: MutableList<CouponInRequestInfo>, sendTime: (Int) -> Unit): Boolean {
        viewModel.couponList.value?.forEach { info ->
            into.add(CouponInRequestInfo().apply {
                coupon_name = info.c_name
                coupon_code = info.c_bmd5
                info.c_bid?.toLongOrNull()?.let { coupon_batch = it }
                coupon_type = info.c_iscash
                send_amount = info.send_amount
                coupon_amt = info.couponAmount
            })
        }
        val time = if (into.isEmpty()) 0 else viewModel.ticket_send_time.value ?: 0
        if (into.isNotEmpty() && time == 0) return refuse("请选择发券时间")
        sendTime(time)
        return true
    }

    private fun refuse(message: String): Boolean {
        showToast(message)
        return false
    }
}
