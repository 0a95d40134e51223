/*
 * Turns the LiveData fields of a BargainViewModel into create and update requests for a bargain
 * activity, validates them, submits them through MarketingApiService, and fills the same fields
 * back from a stored activity for editing. setBundle starts the flow: a "token" extra loads an
 * activity with its goods or service detail and its store list, while an "activity_id" extra loads
 * a one-key activity. Both loaders end in fillFormFromResponse and then set
 * viewModel.bargainRequest, and fillUpdateRequest refuses to build an update until that value
 * exists. submitBargain and submitUpdate each run their fill method first and send nothing when it
 * returns false. The companion handlers take the BargainRequest2 instance as a parameter and reach
 * all state through its viewModel; coupon, goods and service picks arrive through separate entry
 * points that write into the same fields.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import app.marketing.api.MarketingApi
import util.CollectionUtils
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.function.event.LSPageRefreshEvent
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity3
import com.quarinex.common.model.BaseDataEntity4
import com.quarinex.common.model.BaseDataEntity6
import com.quarinex.decoration.editer.model.ProductDetailListResponse
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.AuthStoreResponse
import com.quarinex.decoration.marketing.model.BargainRequest
import com.quarinex.decoration.marketing.model.BargainResponse
import com.quarinex.decoration.marketing.model.BargainUpRequest
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.CouponInRequestInfo
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.MarkerActivityResponse
import com.quarinex.decoration.marketing.model.MarketResponse
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.viewmodel.BargainViewModel
import com.quarinex.decoration.model.BBSSharePicEntry
import com.quarinex.router.Router
import app.config3.ApiUrls
import coupon.CouponDeleteEvent
import coupon.CouponSelectEvent
import app.event.EventBusHelper
import constants.EventCodes
import io.reactivex.Observable
import coupon.share.ActivityDetailWrapper
import coupon.share.DurationOption
import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import app.decor.DateFormatUtils
import app.decor.DayTimeUtils
import util.DateUtils
import ui.PriceFormatter
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Keeps no form state of its own. Every value it reads or writes lives in the BargainViewModel, so
 * the view model is the single source that the fill methods validate and the load handlers
 * overwrite.
 */
class BargainRequest2(val viewModel: BargainViewModel) : JPBaseRequest() {
    /**
     * Resolved once, when the object is built, and shared by every network call below.
     */
    val marketingApi: MarketingApiService =
        ServiceLocator.getService(MarketingApiService::class.java)

    /**
     * Stores the pickup end as epoch seconds at the start of the chosen day, because the formatted
     * date gets a fixed 00:00:00 clock part before it is parsed back.
     */
    fun setBuyEndTime(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Clearing seconds has no effect on the result here, since the time of day is replaced by
        // midnight in the next two steps anyway.
        calendar.set(Calendar.SECOND, 0)
        val sdf = DateFormatUtils.formatDate(calendar.time)
        val time = DateUtils.parseDate("$sdf 00:00:00")
        // Dividing by 1000 gives seconds, the unit that fillRequest checks against zero and sends
        // as buy_end_time.
        viewModel.buy_end_time.value = time.time / 1000
    }

    /**
     * Works the same way as setBuyEndTime, so the pickup start is also kept at midnight of the
     * picked day, in seconds.
     */
    fun setBuyStartTime(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0)
        val sdf = DateFormatUtils.formatDate(calendar.time)
        val time = DateUtils.parseDate("$sdf 00:00:00")
        viewModel.buy_start_time.value = time.time / 1000
    }

    /**
     * Unlike the pickup setters, this keeps the picked time of day. For example, 10:30:45.500
     * becomes 10:30:00.500, and the integer division by 1000 drops the milliseconds, giving the
     * whole second of 10:30:00.
     */
    fun setEndTime(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0)
        viewModel.end_time.value = calendar.time.time / 1000
    }

    /**
     * Same handling as setEndTime: seconds are cleared, the time of day is kept and the value is
     * stored in epoch seconds.
     */
    fun setStartTime(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0)
        viewModel.start_time.value = calendar.time.time / 1000
    }

    /**
     * Only the width, height and web URL of the picture are copied, and each call replaces the
     * previous cover, so repeated calls leave the last picture as the cover.
     */
    fun setCoverImage(cover: BBSSharePicEntry) {
        viewModel.cover_img.value = CoverImgBean().also {
            it.width = cover.width
            it.height = cover.height
            it.url = cover.picWebUrl
        }
    }

    /**
     * Maps a coupon from the stored activity format to the format the selection UI keeps in
     * viewModel.couponList. The numeric batch becomes a string and is parsed back in
     * toCouponRequestInfo.
     */
    fun toCouponDetails(coupon: CouponInRequestInfo): CouponDetailsInfo {
        val couponDetailsInfo = CouponDetailsInfo()
        couponDetailsInfo.c_bmd5 = coupon.coupon_code
        couponDetailsInfo.c_name = coupon.coupon_name
        couponDetailsInfo.c_iscash = coupon.coupon_type
        couponDetailsInfo.send_amount = coupon.send_amount
        couponDetailsInfo.c_bid = coupon.coupon_batch.toString()
        couponDetailsInfo.couponAmount = coupon.coupon_amt
        return couponDetailsInfo
    }

    /**
     * Reverse of toCouponDetails, used when building both create and update requests.
     */
    fun toCouponRequestInfo(info: CouponDetailsInfo): CouponInRequestInfo {
        val requestInfo = CouponInRequestInfo()
        requestInfo.coupon_name = info.c_name
        requestInfo.coupon_code = info.c_bmd5
        val batch = info.c_bid
        // The batch is copied only when it is non-empty and made of digits only. For example,
        // "1024" becomes 1024L, while "A12" or an empty string leaves coupon_batch at the default
        // of a new CouponInRequestInfo.
        if (!TextUtils.isEmpty(batch) && Pattern.matches("\\d*", batch)) {
            requestInfo.coupon_batch = batch.toLong()
        }
        requestInfo.coupon_type = info.c_iscash
        requestInfo.send_amount = info.send_amount
        requestInfo.coupon_amt = info.couponAmount
        return requestInfo
    }

    /**
     * Builds a create request from the form. Checks run in a fixed order, and the first failure
     * shows its toast and returns false, which leaves the request partly filled. submitBargain
     * sends it only when this returns true. Unset type and service_type both default to 2.
     */
    fun fillRequest(request: BargainRequest): Boolean {
        request.type = viewModel.type.value ?: 2
        request.activity_key = viewModel.activity_key.value

        request.service_type = viewModel.serviceType.value ?: 2

        // service_type 2 takes the SKU from the chosen goods, and 3 takes stkId from the chosen
        // service. Any other value keeps whatever skuId the request already held, so the emptiness
        // check below decides whether that passes.
        when (request.service_type) {
            2 -> {
                request.extend.skuId = viewModel.goodsItem.value?.skuId
            }
            3 -> {
                request.extend.skuId = viewModel.serviceItem.value?.stkId
            }
        }
        if (TextUtils.isEmpty(request.extend.skuId)) {
            showToast("请输选择商品")
            return false
        }

        //原价
        if (TextUtils.isEmpty(viewModel.original_price.value)) {
            showToast("请输入原价")
            return false
        }
        // The yuan string is converted by PriceFormatter.getUnitFen before it is stored. A price
        // that converts to 0 or less stops the flow with the toast below.
        request.original_price = PriceFormatter.getUnitFen(viewModel.original_price.value).toLong()
        if (request.original_price <= 0) {
            showToast("商品原价不能为0")
            return false
        }
        //砍价底价
        if (TextUtils.isEmpty(viewModel.floor_price.value)) {
            showToast("请输入砍价底价")
            return false
        }
        // Unlike the original price, the floor price is not checked against zero here. It is used
        // as the upper limit for the commission check below.
        request.floor_price = PriceFormatter.getUnitFen(viewModel.floor_price.value).toLong()

        if (viewModel.shareEarnViewOpen.value == true) {
            // This check runs for every share_key_type, so a zero shareEarnMoney blocks type 5 and
            // 6 activities as well.
            if (viewModel.shareEarnMoney.value == 0) {
                showToast("请输入佣金金额")
                return false
            }
            val share_key_type = viewModel.share_key_type.value
            //分享赚锁客
            if (share_key_type == 6 && (viewModel.txzSecondEarn.value ?: 0) <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0")
                return false
            }
            //佣金必须小于商品最终设置价格
            if ((viewModel.shareEarnMoney.value ?: 0) >= request.floor_price) {
                showToast("佣金金额不能大于商品价格")
                return false
            }
            // A null share_key_type is stored as 4, and the when below, which reads the local
            // copy, then takes the else branch and uses shareEarnMoney as com.
            request.extend.share_key_type = viewModel.share_key_type.value ?: 4
            when (share_key_type) {
                5 -> {
                    request.extend.com = viewModel.firstEarn.value ?: 0
                    request.extend.enrol_amount = viewModel.secondEarn.value ?: 0
                    request.extend.recruit_amount = viewModel.thirdEarn.value ?: 0
                }
                6 -> {
                    request.extend.com = viewModel.txzFirstEarn.value ?: 0
                    request.extend.lock_amount = viewModel.txzSecondEarn.value ?: 0
                }
                else -> {
                    request.extend.com = viewModel.shareEarnMoney.value ?: 0
                }
            }
            request.extend.isShare_key_enable = true
        } else {
            request.extend.isShare_key_enable = false
        }
        //活动商品件数
        if (TextUtils.isEmpty(viewModel.goods_num.value)) {
            showToast("请输入活动商品件数")
            return false
        }
        request.goods_num = viewModel.goods_num.value?.toLong() ?: 0
        if (request.goods_num <= 0) {
            showToast("可砍数量不能为0")
            return false
        }
        //砍价人数
        if (TextUtils.isEmpty(viewModel.user_num.value)) {
            showToast("请输入砍价人数")
            return false
        }
        // The count must be at least 2. "1" is rejected, while "2" passes and is then stored as a
        // Long.
        if ((viewModel.user_num.value?.toInt() ?: 0) < 2) {
            showToast("砍价人数不能小于2")
            return false
        }
        request.user_num = viewModel.user_num.value?.toLong() ?: 0

        //最多帮砍次数
        if (TextUtils.isEmpty(viewModel.max_support_times.value)) {
            showToast("请输入每人帮砍次数")
            return false
        }
        request.max_support_times = viewModel.max_support_times.value?.toInt() ?: 0

        //用户类型
        request.user_group_type = viewModel.user_group_type.value ?: 1
        //价格限制
        request.no_price_limit = viewModel.no_price_limit.value ?: 1
        //砍价时间,默认12小时
        request.duration = viewModel.duration.value ?: DurationOption.DURATION_12H.duration

        //活动名称
        if (TextUtils.isEmpty(viewModel.goods_name.value)) {
            showToast("请输入活动名称")
            return false
        }
        request.goods_name = viewModel.goods_name.value
        //广告语
        request.extend.ad_desc = viewModel.ad_desc.value

        //活动时间和提货时间
        if ((viewModel.start_time.value ?: 0) <= 0) {
            showToast("请选择开始时间")
            return false
        }
        request.start_time = viewModel.start_time.value ?: 0L
        if ((viewModel.end_time.value ?: 0) <= 0) {
            showToast("请选择结束时间")
            return false
        }
        request.end_time = viewModel.end_time.value ?: 0L

        // Only an empty list stops here. The store codes of the selected shops are sent as
        // extend.store_list.
        if (viewModel.selectedShopList.value?.isEmpty() == true) {
            showToast("请选择门店")
            return false
        }
        val shopList = viewModel.selectedShopList.value?.map { it.storeid }
        request.extend.store_list = shopList as ArrayList<String>?

        //是否使用优惠券
        request.use_coupon_flag = viewModel.use_coupon_flag.value ?: 1

        //图片
        if (viewModel.cover_img.value == null) {
            showToast("请上传活动主图")
            return false
        }
        request.cover_img = viewModel.cover_img.value

        //详细介绍
        request.extend.goods_detail = viewModel.goods_detail.value
        //交货方式
        request.delivery_type = viewModel.delivery_type.value ?: 2
        // A service activity (type 3) and any type other than 2 reuse the activity start as the
        // pickup start. Only goods activities (type 2) require a separately picked pickup time.
        if (viewModel.serviceType.value == 3) {
            request.extend.buy_start_time = request.start_time
        } else if (viewModel.serviceType.value == 2) {
            if ((viewModel.buy_start_time.value ?: 0) <= 0) {
                showToast("请输入提货开始时间")
                return false
            }
            request.extend.buy_start_time = viewModel.buy_start_time.value ?: 0
        } else {
            request.extend.buy_start_time = request.start_time
        }

        // Same rule as the pickup start: only service_type 2 needs its own pickup end, and all
        // other types copy end_time.
        if (viewModel.serviceType.value == 3) {
            request.extend.buy_end_time = request.end_time
        } else if (viewModel.serviceType.value == 2) {
            if ((viewModel.buy_end_time.value ?: 0) <= 0) {
                showToast("请输入提货结束时间")
                return false
            }
            request.extend.buy_end_time = viewModel.buy_end_time.value ?: 0
        } else {
            request.extend.buy_end_time = request.end_time
        }

        // These date checks run only after every field has been filled, so the pickup times tested
        // here are the values the request will really send, including those copied from the
        // activity times.
        if (DayTimeUtils.isDayBeforeToday(request.start_time)) {
            showToast("开始时间不能早于当前时间")
            return false
        }
        if (DayTimeUtils.isTimestampPassed(request.end_time)) {
            showToast("结束时间不能早于当前时间")
            return false
        }
        if (DayTimeUtils.isDayBeforeToday(request.extend.buy_start_time)) {
            showToast("提货开始时间不能早于当前时间")
            return false
        }
        if (DayTimeUtils.isDayBeforeToday(request.extend.buy_end_time)) {
            showToast("提货结束时间不能早于当前时间")
            return false
        }
        //是否展示
        request.display = if (viewModel.display.value == true) 1 else 2
        //是否可退款
        request.refund_flag = viewModel.refund_flag.value ?: 0

        //优惠券
        request.extend.ticket_list = ArrayList()
        if (viewModel.couponList.value != null) {
            request.extend.ticket_list.addAll(viewModel.couponList.value!!
                .map { toCouponRequestInfo(it) }.toTypedArray())
        }
        request.extend.ticket_send_time = viewModel.ticket_send_time.value ?: 0
        // With at least one coupon, a send time of 0 blocks the submit. With no coupons, the send
        // time is forced to 0 whatever the form holds.
        if (CollectionUtils.isNotEmpty(request.extend.ticket_list)) {
            if (request.extend.ticket_send_time == 0) {
                showToast("请选择发券时间")
                return false
            }
        } else if (CollectionUtils.isEmpty(request.extend.ticket_list)) {
            request.extend.ticket_send_time = 0
        }
        //邀请函
        if (viewModel.inviteOpen.value == true) {
            val invateData = viewModel.invateData.value
            if (invateData == null || TextUtils.isEmpty(invateData.qr_url)) {
                showToast("请上传群二维码")
                return false
            }
            request.extend.invite_data = invateData
        } else {
            request.extend.invite_data = null
        }
        return true
    }

    /**
     * Builds an update request from the loaded activity held in viewModel.bargainRequest. It
     * returns false without a toast when nothing has been loaded yet. Only the name, cover, end
     * time, pickup end, display flag, ad text, goods count, coupons and invitation come from the
     * form. Prices, counts, duration, token and the other settings are copied from the loaded
     * activity.
     */
    fun fillUpdateRequest(bargainUpRequest: BargainUpRequest): Boolean {
        val bargainResponse = viewModel.bargainRequest.value ?: return false
        //活动名称
        if (TextUtils.isEmpty(viewModel.goods_name.value)) {
            showToast("请输入活动名称")
            return false
        }
        //图片
        if (viewModel.cover_img.value == null) {
            showToast("请上传活动主图")
            return false
        }

        // The update starts from the loaded activity's extend, so extend fields that this method
        // does not set keep their loaded values.
        bargainUpRequest.extend = bargainResponse.extend
        bargainUpRequest.cover_img = viewModel.cover_img.value
        // The start time is parsed again from the loaded activity's string form and not taken from
        // the form, so the start cannot change on update.
        bargainUpRequest.start_time = DateUtils.parseTimeMillis(bargainResponse.start_time) / 1000
        bargainUpRequest.end_time = viewModel.end_time.value ?: 0L
        bargainUpRequest.extend.buy_end_time = viewModel.buy_end_time.value ?: 0L
        //是否展示
        bargainUpRequest.display = if (viewModel.display.value == true) 1 else 2
        //活动名称
        bargainUpRequest.goods_name = viewModel.goods_name.value
        //广告语
        bargainUpRequest.extend.ad_desc = viewModel.ad_desc.value
        //活动商品件数
        if (TextUtils.isEmpty(viewModel.goods_num.value)) {
            showToast("请输入活动商品件数")
            return false
        }
        bargainUpRequest.goods_num = viewModel.goods_num.value?.toLong() ?: 0L

        bargainUpRequest.user_num = bargainResponse.user_num.toLong()
        bargainUpRequest.max_support_times = bargainResponse.max_support_times
        bargainUpRequest.duration = bargainResponse.duration
        //砍价底价
        bargainUpRequest.floor_price = bargainResponse.floor_price.toLong()
        bargainUpRequest.original_price = bargainResponse.original_price.toLong()
        //砍价token
        bargainUpRequest.token = bargainResponse.token
        //交货方式
        bargainUpRequest.delivery_type = bargainResponse.delivery_type
        bargainUpRequest.use_coupon_flag = bargainResponse.use_coupon_flag
        //用户类型
        bargainUpRequest.new_user_only = bargainResponse.user_group_type

        //优惠券
        bargainUpRequest.extend.ticket_list = ArrayList()
        if (viewModel.couponList.value != null) {
            bargainUpRequest.extend.ticket_list.addAll(viewModel.couponList.value!!
                .map { toCouponRequestInfo(it) }.toTypedArray())
        }
        bargainUpRequest.extend.ticket_send_time = viewModel.ticket_send_time.value ?: 0
        // Same coupon rule as in fillRequest, except that an empty coupon list resets the send
        // time only when 发券时间是否可编辑 is true. Otherwise the send time from the form is sent
        // unchanged.
        if (CollectionUtils.isNotEmpty(bargainUpRequest.extend.ticket_list)) {
            if (bargainUpRequest.extend.ticket_send_time == 0) {
                showToast("请选择发券时间")
                return false
            }
        } else if (CollectionUtils.isEmpty(bargainUpRequest.extend.ticket_list) && viewModel.发券时间是否可编辑.value == true) {
            bargainUpRequest.extend.ticket_send_time = 0
        }

        // Unlike fillRequest, an enabled invitation is not checked for a qr_url here.
        bargainUpRequest.extend.invite_data = if (viewModel.inviteOpen.value == true) viewModel.invateData.value else null
        return true
    }

    /**
     * Sends nothing when fillRequest fails, because that method has already shown the reason. On
     * success, handleSubmitSuccess shows the server message and closes the page.
     */
    fun submitBargain() {
        val request = BargainRequest()
        if (!fillRequest(request)) {
            return
        }
        // The online endpoint is used only when type is 2. Type 1, null and any other value use
        // bargainActivityUrl.
        val url = if (viewModel.type.value != 1 && viewModel.type.value == 2) {
            MarketingApi.bargainOnlineActivityUrl
        } else {
            MarketingApi.bargainActivityUrl
        }
        marketingApi.addBargain(url, request)
            .compose(handleEverythingResult())
            .filter { checkResultCode(it) }
            .subscribe(
                { handleSubmitSuccess(this, it) },
                { handleSubmitError(this, it) }
            )
    }

    /**
     * Uses the same URL rule as submitBargain. Unlike submitBargain, it has no result-code filter,
     * so only errors raised by handleEverythingResult reach handleUpdateError.
     */
    fun submitUpdate() {
        val request = BargainUpRequest()
        if (!fillUpdateRequest(request)) {
            return
        }
        val url = if (viewModel.type.value != 1 && viewModel.type.value == 2) {
            MarketingApi.bargainOnlineActivityUrl
        } else {
            MarketingApi.bargainActivityUrl
        }
        marketingApi.updateBargain(url, request)
            .compose(handleEverythingResult())
            .subscribe(
                { handleUpdateSuccess(this, it) },
                { handleUpdateError(this, it) }
            )
    }

    /**
     * Any type other than 1, including null, uses bargainOnlineActivityInfoUrl. The pipeline fails
     * with KResultException when data is null, casts the data to BargainResponse, and then joins
     * it with the item detail and store list in buildDetailObservable.
     */
    fun getBargainDetail(token: String): Observable<ActivityDetailWrapper<BargainResponse>> {
        val url = if (viewModel.type.value != 1) {
            MarketingApi.bargainOnlineActivityInfoUrl
        } else {
            MarketingApi.bargainOnlineActivityInfoAltUrl
        }
        return marketingApi.getBargain(url, token, "1")
            .compose(handleEverythingResult())
            .filter { checkResponseData(it) }
            .map { extractBargainResponse(it) }
            .flatMap { buildDetailObservable(this, it) }
    }

    /**
     * An empty or null product list from the barcode query opens the select dialog, and a
     * non-empty list sets bindGoods.
     */
    @SuppressLint("CheckResult")
    fun queryProductByBarcode(barcode: String) {
        marketingApi.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
            .compose(handleEverythingResult(true))
            .map { extractProductList(it) }
            .subscribe(
                { handleProductList(this, it) },
                { handleProductError(this, it) }
            )
    }

    /**
     * Loads the stored activity for editing. On success, handleDetailSuccess fills the form and
     * sets bargainRequest, which submitUpdate needs.
     */
    @SuppressLint("CheckResult")
    fun loadBargainByToken(token: String) {
        getBargainDetail(token)
            .subscribe(
                { handleDetailSuccess(this, it) },
                { handleDetailError(this, it) }
            )
    }

    /**
     * 查询一键赚活动
     */
    @SuppressLint("CheckResult")
    fun loadBargainById(activity_id: String) {
        marketingApi.getBargainActivity(MarketingApi.activityInfoUrl, activity_id)
            .compose(handleEverythingResult(true))
            .subscribe(
                { handleOneKeyActivity(this, it) },
                { handleQueryError(this, it) }
            )
    }

    /**
     * Wrapping the bean in Observable.just runs onGoodsSelectedBean inside an RxJava subscriber,
     * so an exception thrown there is passed to handleGoodsError as a toast instead of escaping
     * the call.
     */
    @SuppressLint("CheckResult")
    fun onGoodsSelected(resultBean: GoodsDetails.ResultBean) {
        Observable.just(resultBean)
            .subscribe(
                { onGoodsSelectedBean(this, it) },
                { handleGoodsError(this, it) }
            )
    }

    /**
     * The "type" extra is read as a string and parsed to Int, and a null string gives 2. A "token"
     * extra wins over "activity_id": with both present, only the token load runs, and an empty
     * token returns without looking at activity_id.
     */
    fun setBundle(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("type")) {
            val type = bundle.getString("type")?.toInt() ?: 2
            viewModel.type.value = type
        }

        if (bundle != null && bundle.containsKey("token")) {
            val token = bundle.getString("token") ?: ""
            if (TextUtils.isEmpty(token)) return
            loadBargainByToken(token)
            return
        }

        if (bundle != null && bundle.containsKey("activity_id")) {
            val id = bundle.getString("activity_id") ?: ""
            if (TextUtils.isEmpty(id)) return
            // activity_id is stored before loading because handleSubmitSuccess later uses it to
            // choose between posting a list refresh and opening the bargain page.
            viewModel.activity_id.value = id
            loadBargainById(id)
        }
    }

    /**
     * Merges a selection event into the current coupon list by c_bmd5. Matches replace the
     * existing entry in place, unmatched coupons are appended in event order, and an empty event
     * list leaves the view model untouched.
     */
    fun handleCouponSelected(event: CouponSelectEvent) {
        val couponList = arrayListOf<CouponDetailsInfo>()
        if (viewModel.couponList.value != null) {
            couponList.addAll(viewModel.couponList.value!!)
        }
        val newList = arrayListOf<CouponDetailsInfo>()
        //优惠券没有在列表中就放在新列表中，
        //最后放在原有的列表中
        if (CollectionUtils.isNotEmpty(event.list)) {
            for (info in event.list) {
                var found = false
                for (i in couponList.indices) {
                    //找到相同的券，更新信息
                    if (TextUtils.equals(info.c_bmd5, couponList[i].c_bmd5)) {
                        found = true
                        couponList[i] = info
                    }
                }
                if (!found) {
                    newList.add(info)
                }
            }
            couponList.addAll(newList)
            //最多只能添加10张
            var resultList = if (couponList.size > 10) {
                showToast("最多可选择10张优惠券")
                couponList.subList(0, 10)
            } else {
                couponList
            }
            viewModel.couponList.value = resultList
        }
    }

    /**
     * Removes every entry whose c_bmd5 equals the deleted coupon's. postValue applies the change
     * later on the main thread, and a null list stays null.
     */
    fun handleCouponDelete(event: CouponDeleteEvent) {
        viewModel.couponList.postValue(viewModel.couponList.value
            ?.filter {
                !TextUtils.equals(it.c_bmd5, event.info.c_bmd5)
            }?.toMutableList())
    }

    /**
     * Uses the same Observable.just wrapper as onGoodsSelected, so failures in handleSalableDetail
     * end as a toast in handleSalableError.
     */
    @SuppressLint("CheckResult")
    fun loadSalableDetail(resultBean: SalableMarketingDetail) {
        Observable.just(resultBean)
            .subscribe(
                { handleSalableDetail(this, it) },
                { handleSalableError(this, it) }
            )
    }

    /**
     * Reverse of fillRequest: writes a loaded activity into the form fields. Prices go back to
     * yuan strings and counts to strings, because the validation in fillRequest reads them as
     * text.
     */
    fun fillFormFromResponse(request: BargainResponse) {
        viewModel.type.value = request.type.toInt()
        viewModel.serviceType.value = request.service_type

        viewModel.token.value = request.token
        viewModel.original_price.value = PriceFormatter.getUnitYuan(request.original_price)
        //砍价底价
        viewModel.floor_price.value = PriceFormatter.getUnitYuan(request.floor_price)
        //是否起用佣金
        viewModel.shareEarnViewOpen.value = request.extend.isShare_key_enable

        viewModel.share_key_type.value = request.extend.share_key_type
        // Only the earning fields that belong to the stored share_key_type are written. Fields of
        // the other types keep their current form values.
        when (request.extend.share_key_type) {
            5 -> {
                viewModel.firstEarn.value = request.extend.com
                viewModel.secondEarn.value = request.extend.enrol_amount
                viewModel.thirdEarn.value = request.extend.recruit_amount
            }
            6 -> {//锁客
                viewModel.txzFirstEarn.value = request.extend.com
                viewModel.txzSecondEarn.value = request.extend.lock_amount
            }
            else -> {
                viewModel.shareEarnMoney.value = request.extend.com
            }
        }

        //活动商品件数
        viewModel.goods_num.value = request.goods_num.toString()
        //砍价人数
        viewModel.user_num.value = request.user_num.toString()
        //最多帮砍次数
        viewModel.max_support_times.value = request.max_support_times.toString()
        //用户类型
        viewModel.user_group_type.value = request.user_group_type
        //价格限制
        viewModel.no_price_limit.value = request.no_price_limit
        //砍价时间
        viewModel.duration.value = request.duration
        //活动名称
        viewModel.goods_name.value = request.goods_name
        //广告语
        viewModel.ad_desc.value = request.extend.ad_desc

        // The stored start and end come as strings and are turned into epoch seconds, the same
        // unit that setStartTime and setEndTime produce. The pickup times below are copied without
        // conversion.
        viewModel.start_time.value = DateUtils.parseTimeMillis(request.start_time) / 1000
        viewModel.end_time.value = DateUtils.parseTimeMillis(request.end_time) / 1000
        //是否使用优惠券
        viewModel.use_coupon_flag.value = request.use_coupon_flag
        viewModel.cover_img.value = request.cover_img
        viewModel.goods_detail.value = request.extend.goods_detail
        viewModel.delivery_type.value = request.delivery_type

        viewModel.buy_start_time.value = request.extend.buy_start_time
        viewModel.buy_end_time.value = request.extend.buy_end_time

        // Only a stored display of 1 turns the switch on, which mirrors the 1 or 2 encoding used
        // when sending.
        viewModel.display.value = request.display.toInt() == 1

        //是否可退款
        viewModel.refund_flag.value = request.refund_flag

        // A null ticket_list becomes an empty list, so later merges and deletes work on a non-null
        // list.
        viewModel.couponList.value =
            request.extend.ticket_list?.map { toCouponDetails(it) }?.toMutableList()
                ?: arrayListOf()
        viewModel.ticket_send_time.value = request.extend.ticket_send_time

        viewModel.invateData.value = request.extend.invite_data
        // The invitation switch is derived from the data: it is on only when the loaded invitation
        // has a non-empty qr_url, which is the same condition fillRequest requires.
        viewModel.inviteOpen.value = !TextUtils.isEmpty(viewModel.invateData.value?.qr_url)
    }

    companion object {

        const val TYPE_ONE = 1

        /**
         * Throws instead of returning false, so the matching response goes to the subscriber's
         * error callback instead of being silently dropped by the filter.
         */
        private fun checkResultCode(baseDataEntity3: BaseDataEntity3<*>): Boolean {
            if (TextUtils.equals(baseDataEntity3.code, "3000025")) {
                throw KResultException(baseDataEntity3.code, baseDataEntity3.message)
            } else {
                return true
            }
        }

        /**
         * Shows the server message and closes the page in every case. A form with no activity_id
         * posts MARKETING_LIST_REFRESH, while a form opened from an activity_id opens the bargain
         * page with platformSkuId as pid, or an empty pid when that is null.
         */
        private fun handleSubmitSuccess(request: BargainRequest2, entity: BaseDataEntity3<*>) {
            request.showToast(entity.message)
            if (TextUtils.isEmpty(request.viewModel.activity_id.value)) {
                EventBusHelper.post(LSPageRefreshEvent(EventCodes.MARKETING_LIST_REFRESH))
            } else {
                Router.getInstance().openRouter(
                    UVBaseApplication.getInstance().baseContext,
                    "${ApiUrls.HostUrls.appBase}m/lsgc/marketing/bargain?type=2&pid=${request.viewModel.platformSkuId.value ?: ""}"
                )
            }
            request.finish()
        }

        private fun handleSubmitError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

        private fun handleUpdateSuccess(request: BargainRequest2, entity: BaseDataEntity3<*>) {
            request.showToast(entity.message)
            EventBusHelper.post(LSPageRefreshEvent(EventCodes.MARKETING_LIST_REFRESH))
            request.finish()
        }

        private fun handleUpdateError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

        /**
         * Throwing here turns a response without data into an error that reaches
         * handleDetailError. A non-null response always passes.
         */
        private fun checkResponseData(it: BaseDataEntity3<*>) = if (it.data == null) {
            throw KResultException(it.code, it.message)
        } else {
            true
        }

        private fun extractBargainResponse(it: BaseDataEntity3<*>) = it.data as BargainResponse

        /**
         * Service activities (type 3) load the salable detail, and every other type loads goods
         * details. Both also load the store list. zip emits only after all three sources have
         * emitted, and since Observable.just emits once, at most one wrapper comes out. If any
         * source fails, the whole chain ends in handleDetailError.
         */
        private fun buildDetailObservable(request: BargainRequest2, response: BargainResponse) =
            // 根据service_type 选择调用哪个接口
            if (response.service_type == 3) {
                Observable.zip(
                    Observable.just(response),
                    request.viewModel.configRequest.querySalableDetail(response.extend.skuId),
                    request.viewModel.configRequest.getShopListObservable(),
                    { t1, t2, t3 -> buildServiceDetail(t1, t2, t3) }
                )
            } else {
                Observable.zip(
                    Observable.just(response),
                    request.viewModel.configRequest.queryGoodsDetails(response.extend.skuId),
                    request.viewModel.configRequest.getShopListObservable(),
                    { t1, t2, t3 -> buildGoodsDetail(t1, t2, t3) }
                )
            }

        /**
         * Packs the activity, its service detail taken from t2.data, and the authorised stores
         * into one wrapper for handleDetailSuccess.
         */
        private fun buildServiceDetail(
            response: BargainResponse,
            t2: BaseDataEntity6<*>,
            t3: AuthStoreResponse,
        ) =
            ActivityDetailWrapper<BargainResponse>().let {
                it.activity = response
                it.serviceDetails = t2.data as SalableMarketingDetail
                it.authStoreResponse = t3
                it
            }

        /**
         * Goods version of buildServiceDetail: here the detail is taken from t2.content instead of
         * data.
         */
        private fun buildGoodsDetail(
            response: BargainResponse,
            t2: BaseAppEntity<*>,
            t3: AuthStoreResponse,
        ) =
            ActivityDetailWrapper<BargainResponse>().let {
                it.activity = response
                it.goodsDetails = t2.content as GoodsDetails
                it.authStoreResponse = t3
                it
            }

        /**
         * Kept nullable so that handleProductList can treat a missing body the same way as an
         * empty list.
         */
        private fun extractProductList(it: BaseDataEntity4<*>) =
            it.content as ProductDetailListResponse?

        private fun handleProductList(
            request: BargainRequest2,
            response: ProductDetailListResponse?,
        ) {
            // A null response and a null or empty result both open the select dialog.
            if (response?.result.isNullOrEmpty()) {
                request.viewModel.showSelectDialog.value = true
            } else {
                request.viewModel.bindGoods.value = true
            }
        }

        /**
         * Hides the loading progress first, on every error. A KResultException with code "-2"
         * opens the select dialog like an empty result, and any other error is stored in
         * 查询一键赚活动出错.
         */
        private fun handleProductError(request: BargainRequest2, e: Throwable) {
            request.hideLoadingProgress()
            if (e is KResultException) {
                if (TextUtils.equals("-2", e.code)) {
                    request.viewModel.showSelectDialog.value = true
                } else {
                    request.viewModel.查询一键赚活动出错.value = e
                }
            } else {
                request.viewModel.查询一键赚活动出错.value = e
            }
        }

        /**
         * Closes the page when the activity is missing or no store can be built. Otherwise it
         * stores the item detail, rebuilds the store list with the activity's stores marked, fills
         * the form and finally sets bargainRequest.
         */
        fun handleDetailSuccess(
            request: BargainRequest2,
            it: ActivityDetailWrapper<BargainResponse>,
        ) {
            val activity = it.activity
            if (activity == null) {
                request.showToast("数据错误")
                request.finish()
                return
            }
            if (activity.service_type == 3) {
                request.viewModel.serviceItem.value = it.serviceDetails
            } else {
                request.viewModel.goodsItem.value = it.goodsDetails?.result
            }
            //门店选择
            val shopList = ArrayList<ShopInfo>()
            //授权门店列表
            shopList.addAll(it.authStoreResponse?.result
                ?.flatMap { it.districtList }
                ?.flatMap { it.storeList }
                ?.map {
                    ShopInfo().apply {
                        storeid = it.storeCode
                        storename = it.storeName
                    }
                } ?: arrayListOf<ShopInfo>()
            )
            // Marks each store listed in the activity. For example, authorised stores A, B and C
            // with store_list [B] leave only B marked. A code that matches no authorised store is
            // ignored.
            if (CollectionUtils.isNotEmpty(activity.extend.store_list)) {
                activity.extend.store_list.forEach {
                    shopList.filter { shop -> TextUtils.equals(it, shop.storeid) }.forEach { shop ->
                        shop.isSelect = true
                    }
                }
            }

            request.viewModel.shopList.value = shopList
            when (activity.service_type) {
                1 -> {
                }
                2 -> {
                    request.viewModel.shopList.value = shopList
                }
                3 -> {
                    request.viewModel.serviceShopList.value = shopList
                }
            }
            //未获取到门店
            if (shopList.isEmpty()) {
                request.showToast("未获取到门店信息")
                request.finish()
                return
            }

            // Fills the form before bargainRequest is set, so fillUpdateRequest never sees a
            // loaded activity without the matching form values.
            request.viewModel.request.fillFormFromResponse(activity)
            request.viewModel.bargainRequest.value = activity
        }

        fun handleDetailError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

        private fun handleQueryError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

        /**
         * Unwraps the response through MarketResponse, activity_data and activity. A missing
         * activity stores an error in 查询一键赚活动出错 instead of filling the form.
         */
        private fun handleOneKeyActivity(request: BargainRequest2, entity: BaseDataEntity3<*>) {
            val data = entity.data as MarketResponse<*>?
            val activity = (data?.activity_data as MarkerActivityResponse<*>?)?.activity as BargainResponse?
            if (activity != null && data != null) {
                // The outer record's name and times override those inside the activity.
                // activity_key is later sent by fillRequest, and platformSkuId is used as pid by
                // handleSubmitSuccess.
                activity.goods_name = data.name
                activity.start_time = data.start_time
                activity.end_time = data.end_time
                request.viewModel.skuId.value = data.object_id
                request.viewModel.platformSkuId.value = data.object_id
                request.viewModel.barcode.value = data.object_sn
                request.viewModel.activity_key.value = data.activity_key
                request.viewModel.object_name.value = data.object_name
            }
            if (activity != null) {
                request.fillFormFromResponse(activity)
                request.viewModel.bargainRequest.value = activity
                request.viewModel.preChoiceProduct.value = true
            } else {
                request.viewModel.查询一键赚活动出错.value = Exception("查询一键赚活动出错")
            }
        }

        /**
         * Fills the form from a chosen goods item. goodsItem is set with postValue, while the
         * other fields are set directly.
         */
        private fun onGoodsSelectedBean(request: BargainRequest2, it: GoodsDetails.ResultBean) {
            //merge image
            it.picList?.forEach {
                val sharePicEntry = BBSSharePicEntry().apply {
                    picWebUrl = it.url
                }
                request.viewModel.request.setCoverImage(sharePicEntry)
            }
            //set text
            request.viewModel.goods_detail.value = it.skuHyperTextDesc
            request.viewModel.goods_name.value = it.skuName
            request.viewModel.original_price.value = PriceFormatter.getUnitYuan(it.referPrice)
            request.viewModel.goodsItem.postValue(it)
        }

        private fun handleGoodsError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

        /**
         * Service version of onGoodsSelectedBean: it sets the cover, name, member price and
         * detail, and marks every store in storeLimitList as selected for serviceShopList.
         */
        private fun handleSalableDetail(
            request: BargainRequest2,
            it: SalableMarketingDetail,
        ) {
            val skuPicList =
                it.skuPicList?.map { s -> GoodsDetails.ResultBean.PicListBean().also { b -> b.url = s } }
                    ?: arrayListOf()

            // As with goods, each picture overwrites the cover, so the last URL in skuPicList
            // becomes the cover.
            skuPicList.forEach {
                val sharePicEntry = BBSSharePicEntry().apply {
                    picWebUrl = it.url
                }
                request.viewModel.request.setCoverImage(sharePicEntry)
            }
            val skuDetail = it.skuDetail
            //set text
            request.viewModel.goods_name.value = it.stkName
            request.viewModel.original_price.value = PriceFormatter.getUnitYuan(it.memPrice)
            request.viewModel.goods_detail.value = skuDetail
            val shopList = ArrayList<ShopInfo>()
            //服务门店选择
            shopList.addAll(it.storeLimitList?.map {
                ShopInfo().apply {
                    storeid = it.storeCode
                    storename = it.storeName
                    isSelect = true
                }
            } ?: arrayListOf<ShopInfo>()
            )
            request.viewModel.serviceShopList.value = shopList

            request.viewModel.serviceItem.postValue(it)
            // A send time of 3 is reset to 0 when a service item is chosen, so fillRequest will
            // ask for a new send time if coupons are selected.
            if (request.viewModel.ticket_send_time.value != null &&
                request.viewModel.ticket_send_time.value == 3
            ) {
                request.viewModel.ticket_send_time.value = 0
            }
        }

        private fun handleSalableError(request: BargainRequest2, e: Throwable) {
            request.showToast(e.message)
        }

    }
}
