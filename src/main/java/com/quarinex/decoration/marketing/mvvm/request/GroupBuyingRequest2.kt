/*
 * Backs a group-buying activity editor by moving data between GroupBuyingViewModel fields and the
 * request objects sent through MarketingApiService. Loading starts at setBundle. A token loads an
 * existing activity together with its goods or service detail and the store list, while an
 * activity_id loads a market activity. Either path ends in fillViewModelFromRequest writing the
 * view model. Goods and service pickers feed loadGoodsDetails or loadSkuDetail, and coupon events
 * go through the merge and remove methods. Submission runs buildCreateRequest or
 * buildUpdateRequest, which show a toast and return false at the first failed check, before any
 * network call is made.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import app.marketing.api.MarketingApi
import com.google.gson.Gson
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
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.CouponInRequestInfo
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.GroupBuyingRequest
import com.quarinex.decoration.marketing.model.GroupBuyingResponse
import com.quarinex.decoration.marketing.model.GroupBuyingUpRequest
import com.quarinex.decoration.marketing.model.MarkerActivityResponse
import com.quarinex.decoration.marketing.model.MarketResponse
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel
import com.quarinex.decoration.model.BBSSharePicEntry
import com.quarinex.router.Router
import app.config3.ApiUrls
import constants.EventCodes
import coupon.CouponDeleteEvent
import coupon.CouponSelectEvent
import app.decor.DateFormatUtils
import app.decor.DayTimeUtils
import app.event.EventBusHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import app.marketing2.MarketingApiService
import app.service.ServiceLocator
import coupon.share.ActivityDetailWrapper
import coupon.share.DurationOption
import util.DateUtils
import ui.PriceFormatter
import util.CollectionUtils

/**
 * All editor state lives in the view model passed in; this class keeps only the API service. Every
 * RxJava subscribe result here is dropped without being stored, which is what the CheckResult lint
 * suppression covers.
 */
@SuppressLint("CheckResult")
class GroupBuyingRequest2(private val viewModel: GroupBuyingViewModel) : JPBaseRequest() {
    /**
     * Created once per instance through ServiceLocator and used for every network call in this
     * class.
     */
    val marketingApi: MarketingApiService = ServiceLocator.createService(MarketingApiService::class.java)

    companion object {
        // Cap enforced by addCoverImage. Loaders that reset cover_img to empty and re-add pictures
        // stay within it as long as they add through that method.
        const val MAX_COVER_IMG_COUNT = 6
    }

    /**
     * Fills the view model from a service-type item. cover_img is emptied first, so the sku
     * pictures replace earlier images instead of being appended. Each picture goes through
     * viewModel.request.addCoverImage. The name, price (via PriceFormatter.formatPrice) and detail
     * text are copied.
     */
    private fun applySalableDetail(it: SalableMarketingDetail) {
        val picBeans = mutableListOf<GoodsDetails.ResultBean.PicListBean>()
        viewModel.cover_img.value = emptyList()
        it?.skuPicList?.forEach { pic ->
            val picBean = GoodsDetails.ResultBean.PicListBean()
            picBean.url = pic
            picBeans.add(picBean)
        }
        picBeans.forEach { picBean ->
            val coverImgBean = BBSSharePicEntry()
            coverImgBean.picWebUrl = picBean.url
            viewModel.request.addCoverImage(coverImgBean)
        }
        viewModel.goods_name.value = it.stkName
        viewModel.original_price.value = PriceFormatter.formatPrice(it.memPrice)
        viewModel.group_buying_detail.value = it.skuDetail
        val shopInfoList = mutableListOf<ShopInfo>()
        // Every store that limits the service is preselected, so the service store list starts
        // fully ticked.
        it?.storeLimitList?.forEach { storeInfo ->
            val shopInfo = ShopInfo()
            shopInfo.storeid = storeInfo.storeCode
            shopInfo.storename = storeInfo.storeName
            shopInfo.isSelect = true
            shopInfoList.add(shopInfo)
        }
        viewModel.serviceShopList.value = shopInfoList
        viewModel.serviceItem.postValue(it)
        // A ticket_send_time of 3 is not kept once a service item is chosen. It falls back to 0,
        // which buildCreateRequest rejects whenever coupons are present.
        if (viewModel.ticket_send_time.value == 3) {
            viewModel.ticket_send_time.value = 0
        }
    }

    private fun showErrorMessage(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Relies on CoverImgBean equality. A null entry never matches, because item is non-null.
     */
    private fun isSameCoverImage(item: CoverImgBean, bean: CoverImgBean?): Boolean {
        return bean == item
    }

    /**
     * Reverses buildCreateRequest. Request prices pass through PriceFormatter.fenToYuan into
     * string fields, and counts become strings. A display value of 1 becomes true and anything
     * else false. Toggles are derived rather than stored: groupRulesOpen is true only for a
     * non-empty rule list, and inviteOpen only when invite_data has a non-empty qr_url. Coupon
     * lists are converted with toCouponDetails.
     */
    fun fillViewModelFromRequest(request: GroupBuyingRequest) {
        viewModel.type.value = request.type
        viewModel.serviceType.value = request.service_type
        viewModel.token.value = request.token
        viewModel.original_price.value = PriceFormatter.fenToYuan(request.original_price)
        viewModel.floor_price.value = PriceFormatter.fenToYuan(request.floor_price)
        // A null rule list is stored as empty, so groupRulesOpen on the next line comes out false.
        viewModel.groupRules.value = request.group_rules ?: emptyList()
        viewModel.groupRulesOpen.value = !viewModel.groupRules.value.isNullOrEmpty()
        viewModel.goldCardPrice.value = request.extend.gold_card_price.toString()
        viewModel.shareEarnViewOpen.value = request.extend.isShare_key_enable
        viewModel.share_key_type.value = request.extend.share_key_type
        // share_key_type decides which commission fields are filled. Type 5 spreads com,
        // enrol_amount and recruit_amount over three fields. Type 6 uses com and lock_amount. Any
        // other type puts com into shareEarnMoney. buildCreateRequest reads the fields back with
        // the same mapping.
        when (request.extend.share_key_type) {
            5 -> {
                viewModel.firstEarn.value = request.extend.com
                viewModel.secondEarn.value = request.extend.enrol_amount
                viewModel.thirdEarn.value = request.extend.recruit_amount
            }
            6 -> {
                viewModel.txzFirstEarn.value = request.extend.com
                viewModel.txzSecondEarn.value = request.extend.lock_amount
            }
            else -> {
                viewModel.shareEarnMoney.value = request.extend.com
            }
        }
        viewModel.goods_num.value = request.goods_num.toString()
        viewModel.is_check_inventory.value = request.is_check_inventory
        viewModel.user_goods_limit.value = request.user_goods_limit.toString()
        viewModel.user_goods_min_num.value = request.user_goods_min_num.toString()
        viewModel.user_num.value = request.user_num.toString()
        viewModel.duration.value = request.duration
        viewModel.piece_together.value = request.extend.isPiece_together
        viewModel.auto_join.value = request.extend.isAuto_join
        viewModel.goods_name.value = request.goods_name
        viewModel.ad_desc.value = request.extend.ad_desc
        viewModel.start_time.value = request.start_time
        viewModel.end_time.value = request.end_time
        viewModel.use_coupon_flag.value = request.use_coupon_flag
        viewModel.recommendData.value = request.extend.recommend_data
        viewModel.cover_img.value = request.cover_img
        viewModel.group_buying_detail.value = request.extend.group_buying_detail
        viewModel.delivery_type.value = request.delivery_type
        viewModel.buy_start_time.value = request.extend.buy_start_time
        viewModel.buy_end_time.value = request.extend.buy_end_time
        viewModel.display.value = request.display.toInt() == 1
        viewModel.refund_flag.value = request.refund_flag
        viewModel.couponList.value = request.extend.ticket_list.map { toCouponDetails(it) }
        viewModel.ticket_send_time.value = request.extend.ticket_send_time
        viewModel.groupHeadCouponAwardList.value = request.extend.master_ticket_list.map { toCouponDetails(it) }
        viewModel.invateData.value = request.extend.invite_data
        viewModel.inviteOpen.value = !TextUtils.isEmpty(viewModel.invateData.value?.qr_url)
    }

    fun setMarketResponse(response: MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>) {
        viewModel.marketResponse.value = response
    }

    /**
     * Builds a new list instead of mutating the current one, so cover_img receives a fresh value.
     * Every entry equal to item is removed, not only the first. A null list is treated as empty.
     */
    fun removeCoverImage(item: CoverImgBean) {
        val value = viewModel.cover_img.value ?: emptyList()
        val newList = value.toMutableList()
        newList.removeAll { bean -> isSameCoverImage(item, bean) }
        viewModel.cover_img.value = newList
    }

    /**
     * Seconds are cleared and the date is formatted with DateFormatUtils.formatDate. The text "
     * 00:00:00" is appended and the result is reparsed with DateUtils.parse. The stored value is
     * that parse result in seconds (milliseconds divided by 1000). setBuyStartTime below follows
     * the same steps for the start field.
     */
    fun setBuyEndTime(date: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0) // 精确到分
        val dateValue = calendar.time
        val newDate = DateFormatUtils.formatDate(dateValue)
        val newDateDate = DateUtils.parse("$newDate 00:00:00")
        viewModel.buy_end_time.value = newDateDate.time / 1000
    }

    fun setBuyStartTime(date: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0) // 精确到分
        val dateValue = calendar.time
        val newDate = DateFormatUtils.formatDate(dateValue)
        val newDateDate = DateUtils.parse("$newDate 00:00:00")
        viewModel.buy_start_time.value = newDateDate.time / 1000
    }

    /**
     * Stores epoch seconds truncated to the minute. Example: a Date lying 45.5 s into a minute has
     * its seconds set to 0, which leaves 500 ms. Integer division by 1000 drops those, so the
     * stored value falls on the minute boundary.
     */
    fun setEndTime(date: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0) // 精确到分
        val dateValue = calendar.time
        viewModel.end_time.value = dateValue.time / 1000
    }

    /**
     * Same truncation as setEndTime. buildCreateRequest treats any value of 0 or less as not
     * chosen.
     */
    fun setStartTime(date: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.SECOND, 0) // 精确到分
        val dateValue = calendar.time
        viewModel.start_time.value = dateValue.time / 1000
    }

    /**
     * Silently ignores the picture once cover_img holds MAX_COVER_IMG_COUNT entries; with 6 held,
     * a 7th call returns without any change. Otherwise width, height and picWebUrl are copied into
     * a new CoverImgBean and appended to a copy of the list.
     */
    fun addCoverImage(cover: BBSSharePicEntry) {
        if ((viewModel.cover_img.value?.size ?: 0) >= MAX_COVER_IMG_COUNT) {
            return
        }
        val value = viewModel.cover_img.value ?: emptyList()
        val newList = value.toMutableList()
        val info = CoverImgBean()
        info.width = cover.width
        info.height = cover.height
        info.url = cover.picWebUrl
        newList.add(info)
        viewModel.cover_img.value = newList
    }

    /**
     * Maps request coupon fields onto the display model. coupon_batch is turned into text for
     * c_bid, and toCouponInRequestInfo turns it back.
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

    fun toCouponInRequestInfo(info: CouponDetailsInfo): CouponInRequestInfo {
        val couponInRequestInfo = CouponInRequestInfo()
        couponInRequestInfo.coupon_name = info.c_name
        couponInRequestInfo.coupon_code = info.c_bmd5
        // c_bid becomes coupon_batch only when it is non-empty and all digits. For example, "1024"
        // gives 1024, while a value containing letters leaves coupon_batch unset.
        if (!TextUtils.isEmpty(info.c_bid) && Pattern.matches("\\d*", info.c_bid)) {
            couponInRequestInfo.coupon_batch = info.c_bid.toLong()
        }
        couponInRequestInfo.coupon_type = info.c_iscash
        couponInRequestInfo.send_amount = info.send_amount
        couponInRequestInfo.coupon_amt = info.couponAmount
        return couponInRequestInfo
    }

    /**
     * Validation is delegated to viewModel.rulesRequest.validateRules. The request's group_rules
     * is written only when validation passes, so a false return leaves the request unchanged.
     */
    fun checkGroupRules(request: GroupBuyingRequest): Boolean {
        val groupRules = viewModel.groupRules.value ?: emptyList()
        if (!viewModel.rulesRequest.validateRules(groupRules)) {
            return false
        }
        request.group_rules = groupRules
        return true
    }

    /**
     * Passes every result except one carrying this specific code. That result is thrown as a
     * KResultException, so the stream errors and onCreateError shows its message instead of
     * onMarketingCreated running.
     */
    private fun checkResultCode(it: BaseDataEntity3<*>): Boolean {
        if (TextUtils.equals(it.code, "3500025")) {
            throw KResultException(it.code, it.message)
        }
        return true
    }

    /**
     * With no activity_id (the screen was not opened through loadActivityById), a
     * GROUP_BUYING_REFRESH event is posted. With an activity_id, the marketing groups page is
     * opened for platformSkuId, using an empty string when it is unset. finish() closes the screen
     * in both cases.
     */
    private fun onMarketingCreated(it: BaseDataEntity3<*>) {
        showToast(it.message)
        if (TextUtils.isEmpty(viewModel.activity_id.value)) {
            EventBusHelper.post(LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH))
        } else {
            val id = viewModel.platformSkuId.value ?: ""
            Router.getInstance().openRouter(UVBaseApplication.getInstance().baseContext,
                ApiUrls.HostUrls.APP_BASE + "m/lsgc/marketing/groups?type=2&pid=" + id)
        }
        finish()
    }

    private fun onCreateError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Checks view model fields in a fixed order while copying them into request, and returns false
     * after a toast at the first failure. The request may be partly filled at that point;
     * submitCreate simply drops it. Original and floor prices go through PriceFormatter.getUnitFen
     * before they are compared as Long values. Ladder rules can overwrite view model fields
     * partway through, so later checks see the rewritten values.
     */
    fun buildCreateRequest(request: GroupBuyingRequest): Boolean {
        request.type = viewModel.type.value ?: 2
        request.activity_key = viewModel.activity_key.value
        request.service_type = viewModel.serviceType.value ?: 2
        // service_type 2 takes skuId from goodsItem and 3 takes it from serviceItem. Any other
        // value leaves extend.skuId as it was, so the emptiness check below decides.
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
        if (TextUtils.isEmpty(viewModel.original_price.value)) {
            showToast("请输入原价")
            return false
        }
        request.original_price = PriceFormatter.getUnitFen(viewModel.original_price.value).toLong()
        // When both 是否显示阶梯拼团 and groupRulesOpen are true, the rules are validated. The last rule
        // then overwrites floor_price, user_num and goldCardPrice in the view model, so the
        // floor-price, gold-card and group-size checks below run on the last rule. Example: a last
        // rule with user_num 5 makes user_num "5" before the size checks.
        if (viewModel.是否显示阶梯拼团.value == true && viewModel.groupRulesOpen.value == true) {
            if (!checkGroupRules(request)) {
                return false
            }
            request.group_rules = viewModel.groupRules.value
            val ruleModel = request.group_rules.last()
            viewModel.floor_price.value = PriceFormatter.fenToYuan(ruleModel.floor_price ?: 0L)
            viewModel.user_num.value = ruleModel.user_num.toString()
            viewModel.goldCardPrice.value = ruleModel.gold_card_price.toString()
        } else {
            request.group_rules = emptyList()
        }
        if (TextUtils.isEmpty(viewModel.floor_price.value)) {
            showToast("请输入拼团价")
            return false
        }
        request.floor_price = PriceFormatter.getUnitFen(viewModel.floor_price.value).toLong()
        // The floor price must be positive and must not exceed the original price. For example,
        // original 100 with floor 120 is rejected, while equal values pass.
        if (request.floor_price <= 0L) {
            showToast("拼团价必须大于0")
            return false
        }
        if (request.original_price < request.floor_price) {
            showToast("拼团价需小于等于原价")
            return false
        }
        // For distribution goods that have both sale bounds, the floor price must lie in the
        // closed range [minSalePrice, maxSalePrice], with the bounds parsed directly as Long. For
        // example, with bounds 100 and 200, a floor of 200 passes and 201 fails.
        if (viewModel.当前是否为分销商品.value == true && viewModel.goodsItem.value?.minSalePrice?.isNotEmpty() == true &&
            viewModel.goodsItem.value?.maxSalePrice?.isNotEmpty() == true) {
            val minPrice: Long = viewModel.goodsItem.value?.minSalePrice?.toLong() ?: 0
            val maxPrice: Long = viewModel.goodsItem.value?.maxSalePrice?.toLong() ?: 0
            if (request.floor_price < minPrice || request.floor_price > maxPrice) {
                showToast("商品拼团价必须在价格区间内")
                return false
            }
        }
        // A zero or missing gold card price counts as unused and is sent as 0. A positive value
        // must be strictly below floor_price; for example, floor 500 with gold card 500 is
        // rejected.
        val goldCardPrice = viewModel.goldCardPrice.value?.toInt() ?: 0
        if (goldCardPrice > 0 && goldCardPrice >= request.floor_price) {
            showToast("黄金卡会员抢购价须低于拼团价")
            return false
        }
        request.extend.gold_card_price = if (goldCardPrice > 0) {
            goldCardPrice
        } else {
            0
        }
        // When sharing is on, a shareEarnMoney of exactly 0 is rejected, and type 6 needs a
        // txzSecondEarn above 0. shareEarnMoney must also stay below the floor price and below any
        // positive gold card price. These checks read shareEarnMoney whatever the type is, and the
        // type then selects which fields are sent. When sharing is off, only the flag is set to
        // false.
        if (viewModel.shareEarnViewOpen.value == true) {
            if (viewModel.shareEarnMoney.value != null && viewModel.shareEarnMoney.value == 0) {
                showToast("请输入佣金金额")
                return false
            }
            if (viewModel.share_key_type.value != null && viewModel.share_key_type.value == 6 && (viewModel.txzSecondEarn.value ?: 0) <= 0) {
                showToast("分享赚锁客佣金必填且佣金需大于0")
                return false
            }
            if ((viewModel.shareEarnMoney.value ?: 0) >= request.floor_price) {
                showToast("佣金金额不能大于拼团价")
                return false
            }
            if (goldCardPrice > 0 && (viewModel.shareEarnMoney.value
                    ?: 0) >= goldCardPrice) {
                showToast("佣金金额不能大于黄金卡会员价")
                return false
            }

            // A null share_key_type is sent as 4, which then takes the else branch below and sends
            // shareEarnMoney as com.
            request.extend.share_key_type = viewModel.share_key_type.value ?: 4
            if (viewModel.share_key_type.value != null && viewModel.share_key_type.value == 5) {
                request.extend.com = viewModel.firstEarn.value ?: 0
                request.extend.enrol_amount = viewModel.secondEarn.value ?: 0
                request.extend.recruit_amount = viewModel.thirdEarn.value ?: 0
            } else if (viewModel.share_key_type.value != null && viewModel.share_key_type.value == 6) {
                request.extend.com = viewModel.txzFirstEarn.value ?: 0
                request.extend.lock_amount = viewModel.txzSecondEarn.value ?: 0
            } else {
                request.extend.com = viewModel.shareEarnMoney.value ?: 0
            }
            request.extend.isShare_key_enable = true
        } else {
            request.extend.isShare_key_enable = false
        }
        // 是否超级团 selects the size checks: false runs the ordinary group checks and true runs the
        // super group checks. When it is null, neither block runs, and user_num and goods_num are
        // never copied into the request.
        if (viewModel.是否超级团.value == false) {
            if (TextUtils.isEmpty(viewModel.goods_num.value)) {
                showToast("请输入活动商品最大售卖数")
                return false
            }
            request.goods_num = viewModel.goods_num.value?.toLong() ?: 0
        }
        // is_check_inventory comes from the view model only while 是否显示下单校验库存 is true; otherwise it
        // is forced to 1.
        if (viewModel.是否显示下单校验库存.value == true) {
            request.is_check_inventory = viewModel.is_check_inventory.value ?: 1
        } else {
            request.is_check_inventory = 1
        }
        if (TextUtils.isEmpty(viewModel.user_goods_limit.value)) {
            showToast("请输入每人限购件数")
            return false
        }
        request.user_goods_limit = viewModel.user_goods_limit.value?.toLong() ?: 0
        // A minimum of 0 means no minimum. A positive minimum may equal the per-user limit but not
        // exceed it: with a limit of 5, a minimum of 6 is rejected and 5 passes.
        val user_goods_min_num = viewModel.user_goods_min_num.value?.toInt() ?: 0
        if (user_goods_min_num > 0 && user_goods_min_num > request.user_goods_limit) {
            showToast("最少购买数量必须小于最大购买数量")
            return false
        }
        request.user_goods_min_num = user_goods_min_num
        if (viewModel.是否超级团.value == false) {
            if (TextUtils.isEmpty(viewModel.user_num.value)) {
                showToast("请输入成团人数")
                return false
            }
            if (TextUtils.isEmpty(viewModel.user_goods_limit.value)) {
                showToast("请输入每人限购件数")
                return false
            }
            // For an ordinary group, goods_num must be at least user_num, and equal values pass.
            // For example, 10 goods for 3 users passes, while 2 goods for 3 users is rejected.
            if ((viewModel.goods_num.value?.toLong() ?: 0) < (viewModel.user_num.value?.toLong()
                    ?: 0)) {
                showToast("商品数量必须大于成团人数")
                return false
            }
            request.user_num = viewModel.user_num.value?.toLong() ?: 0
            request.goods_num = viewModel.goods_num.value?.toLong() ?: 0
        }
        // For a super group, both the threshold (user_num) and the cap (goods_num) must be at
        // least 2, and the threshold must not exceed the cap. Example: threshold "3" and cap "2"
        // both pass the at-least-2 checks, then 3 > 2 is rejected.
        if (viewModel.是否超级团.value == true) {
            if (TextUtils.isEmpty(viewModel.user_num.value)) {
                showToast("请输入成团门槛数量")
                return false
            }
            if (BigDecimal(viewModel.user_num.value).compareTo(BigDecimal("2")) < 0) {
                showToast("成团门槛数量不可以小于2")
                return false
            }
            request.user_num = viewModel.user_num.value?.toLong() ?: 0
            if (TextUtils.isEmpty(viewModel.goods_num.value)) {
                showToast("请输入团购数量上限")
                return false
            }
            if (BigDecimal(viewModel.goods_num.value).compareTo(BigDecimal("2")) < 0) {
                showToast("成团上限数量不可以小于2")
                return false
            }
            request.goods_num = viewModel.goods_num.value?.toLong() ?: 0
            if (request.user_num > request.goods_num) {
                showToast("成团上限须不少于成团门槛")
                return false
            }
        }
        // An unset duration defaults to DurationOption.DURATION_12H.duration. piece_together and
        // auto_join default to false.
        request.duration = viewModel.duration.value ?: DurationOption.DURATION_12H.duration
        request.extend.isPiece_together = viewModel.piece_together.value ?: false
        request.extend.isAuto_join = viewModel.auto_join.value ?: false
        if (TextUtils.isEmpty(viewModel.goods_name.value)) {
            showToast("请输入活动名称")
            return false
        }
        request.goods_name = viewModel.goods_name.value
        request.extend.ad_desc = viewModel.ad_desc.value
        // Start and end must be positive epoch seconds, normally written by setStartTime and
        // setEndTime.
        if ((viewModel.start_time.value ?: 0L) <= 0L) {
            showToast("请选择开始时间")
            return false
        }
        request.start_time = viewModel.start_time.value ?: 0L
        if ((viewModel.end_time.value ?: 0L) <= 0L) {
            showToast("请选择结束时间")
            return false
        }
        request.end_time = viewModel.end_time.value ?: 0L
        // While 是否显示活动门店 is true, the user's selection is sent and must not be empty; a null
        // selection skips the check and sends null. Otherwise every store in shopList is sent.
        if (viewModel.是否显示活动门店.value == true) {
            if (viewModel.selectedShopList.value?.isEmpty() == true) {
                showToast("请选择门店")
                return false
            }
            request.extend.store_list = viewModel.selectedShopList.value?.map { it.storeid }
        } else {
            request.extend.store_list = viewModel.shopList.value?.map { it.storeid }
        }
        request.use_coupon_flag = viewModel.use_coupon_flag.value ?: 1
        if (viewModel.recommendData.value != null) {
            request.extend.recommend_data = viewModel.recommendData.value
        }
        if (CollectionUtils.isEmpty(viewModel.cover_img.value)) {
            showToast("请上传活动主图")
            return false
        }
        request.cover_img = viewModel.cover_img.value ?: emptyList()
        request.extend.group_buying_detail = viewModel.group_buying_detail.value
        // Distribution goods always get delivery_type 2, and their pickup window equals the
        // activity window. Otherwise service_type 2 needs explicit positive pickup start and end
        // times, and other service types reuse the activity times.
        if (viewModel.当前是否为分销商品.value == true) {
            request.delivery_type = 2
        } else {
            request.delivery_type = viewModel.delivery_type.value ?: 2
        }
        if (viewModel.当前是否为分销商品.value == true) {
            request.extend.buy_start_time = request.start_time
        } else {
            if (viewModel.serviceType.value != null && viewModel.serviceType.value == 2) {
                if ((viewModel.buy_start_time.value ?: 0L) <= 0) {
                    showToast("请输入提货开始时间")
                    return false
                }
                request.extend.buy_start_time = viewModel.buy_start_time.value ?: 0L
            } else {
                request.extend.buy_start_time = request.start_time
            }
        }
        if (viewModel.当前是否为分销商品.value == true) {
            request.extend.buy_end_time = request.end_time
        } else {
            if (viewModel.serviceType.value != null && viewModel.serviceType.value == 2) {
                if ((viewModel.buy_end_time.value ?: 0L) <= 0) {
                    showToast("请输入提货结束时间")
                    return false
                }
                request.extend.buy_end_time = viewModel.buy_end_time.value ?: 0L
            } else {
                request.extend.buy_end_time = request.end_time
            }
        }
        // These day checks run after the pickup times are resolved, so pickup times copied from
        // the activity times are checked as well.
        if (DayTimeUtils.isDayBeforeToday(request.start_time)) {
            showToast("开始时间不能早于当前时间")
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
        // true becomes 1, and false or null becomes 2. fillViewModelFromRequest maps only 1 back
        // to true.
        if (viewModel.display.value == true) {
            request.display = 1
        } else {
            request.display = 2
        }
        request.refund_flag = viewModel.refund_flag.value ?: 0

        // The coupon list is rebuilt from couponList on every call, so repeated submissions do not
        // accumulate entries. A non-empty list needs a ticket_send_time other than 0. An empty
        // list forces 0, so no send time goes out without coupons.
        request.extend.ticket_list = arrayListOf()
        viewModel.couponList.value?.let { list ->
            request.extend.ticket_list.addAll(list.map { toCouponInRequestInfo(it) })
        }
        request.extend.ticket_send_time = viewModel.ticket_send_time.value ?: 0
        if (CollectionUtils.isNotEmpty(request.extend.ticket_list) && request.extend.ticket_send_time == 0) {
            showToast("请选择发券时间")
            return false
        }
        if (CollectionUtils.isEmpty(request.extend.ticket_list)) {
            request.extend.ticket_send_time = 0
        }

        // The head coupons are rebuilt the same way but without a send-time rule.
        request.extend.master_ticket_list = arrayListOf()
        viewModel.groupHeadCouponAwardList.value?.let { list ->
            request.extend.master_ticket_list.addAll(list.map { toCouponInRequestInfo(it) })
        }
        // Invite data is sent only while inviteOpen is true, and it must have a non-empty qr_url.
        // Switching invites off clears invite_data to null.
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

    private fun onUpdateSuccess(it: BaseDataEntity3<*>) {
        showToast(it.message)
        EventBusHelper.post(LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH))
        finish()
    }

    private fun onUpdateError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Starts from the activity that onActivityDetailsLoaded stored in groupBuyingRequest, and
     * returns false without a toast when none is stored. Only cover images, display, end time, ad
     * text, detail, pickup end, name, goods_num, invite data and coupons come from the view model.
     * Every other field is copied from the stored activity, so other on-screen edits are not sent.
     */
    fun buildUpdateRequest(groupBuyingUpRequest: GroupBuyingUpRequest): Boolean {
        val request = viewModel.groupBuyingRequest.value ?: return false
        if (viewModel.是否超级团.value == false) {
            if (TextUtils.isEmpty(viewModel.goods_num.value)) {
                showToast("请输入活动商品最大售卖数")
                return false
            }
            // Same rule as for creation: for example, 10 goods for 3 users passes, while 2 goods
            // for 3 users is rejected.
            if ((viewModel.goods_num.value?.toInt() ?: 0) < (viewModel.user_num.value?.toInt() ?: 0)) {
                showToast("商品数量必须大于成团人数")
                return false
            }
        }
        if (TextUtils.isEmpty(viewModel.goods_name.value)) {
            showToast("请输入活动名称")
            return false
        }
        if (CollectionUtils.isEmpty(viewModel.cover_img.value)) {
            showToast("请上传活动主图")
            return false
        }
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
        if (viewModel.是否超级团.value == true) {
            if (TextUtils.isEmpty(viewModel.goods_num.value)) {
                showToast("请输入团购数量上限")
                return false
            }
            if (BigDecimal(viewModel.goods_num.value ?: "0").compareTo(BigDecimal("2")) < 0) {
                showToast("成团上限数量不可以小于2")
                return false
            }
            // A super group's cap can only grow. For example, a stored goods_num of 50 with a new
            // value of "40" is rejected, while "50" or more passes.
            if (BigDecimal(request.goods_num)
                    .compareTo(BigDecimal(viewModel.goods_num.value ?: "0")) > 0) {
                showToast("成团上限只可增加不可减少")
                return false
            }
        }

        groupBuyingUpRequest.token = request.token
        groupBuyingUpRequest.cover_img = viewModel.cover_img.value
        groupBuyingUpRequest.desc = request.desc
        if (viewModel.display.value == true) {
            groupBuyingUpRequest.display = 1
        } else {
            groupBuyingUpRequest.display = 2
        }
        groupBuyingUpRequest.duration = request.duration
        groupBuyingUpRequest.end_time = viewModel.end_time.value ?: 0
        groupBuyingUpRequest.floor_price = request.floor_price
        groupBuyingUpRequest.extend = request.extend
        groupBuyingUpRequest.extend.ad_desc = viewModel.ad_desc.value
        groupBuyingUpRequest.extend.group_buying_detail = viewModel.group_buying_detail.value
        groupBuyingUpRequest.extend.buy_end_time = viewModel.buy_end_time.value ?: 0
        groupBuyingUpRequest.goods_name = viewModel.goods_name.value
        groupBuyingUpRequest.extend.ad_desc = viewModel.ad_desc.value
        groupBuyingUpRequest.goods_num = viewModel.goods_num.value?.toLong() ?: 0
        groupBuyingUpRequest.original_price = request.original_price
        groupBuyingUpRequest.start_time = request.start_time
        groupBuyingUpRequest.user_goods_limit = request.user_goods_limit
        groupBuyingUpRequest.user_num = request.user_num
        groupBuyingUpRequest.delivery_type = request.delivery_type
        groupBuyingUpRequest.use_coupon_flag = request.use_coupon_flag
        groupBuyingUpRequest.user_goods_min_num = request.user_goods_min_num
        groupBuyingUpRequest.is_check_inventory = request.is_check_inventory
        groupBuyingUpRequest.sku_flag = request.sku_flag
        groupBuyingUpRequest.sku_source = request.sku_source

        // Set again from inviteOpen, which matches the outcome of the invite check above.
        groupBuyingUpRequest.extend.invite_data = if (viewModel.inviteOpen.value == true) viewModel.invateData.value else null

        groupBuyingUpRequest.extend.ticket_list = arrayListOf()
        viewModel.couponList.value?.let { list ->
            groupBuyingUpRequest.extend.ticket_list.addAll(list.map { toCouponInRequestInfo(it) })
        }
        groupBuyingUpRequest.extend.ticket_send_time = viewModel.ticket_send_time.value ?: 0
        if (CollectionUtils.isNotEmpty(groupBuyingUpRequest.extend.ticket_list) && groupBuyingUpRequest.extend.ticket_send_time == 0) {
            showToast("请选择发券时间")
            return false
        }
        // With no coupons, ticket_send_time is reset to 0 only while 发券时间是否可编辑 is true; otherwise
        // the view model value is kept.
        if (CollectionUtils.isEmpty(groupBuyingUpRequest.extend.ticket_list)
                && viewModel.发券时间是否可编辑.value == true) {
            groupBuyingUpRequest.extend.ticket_send_time = 0
        }

        // Head coupons are written into request.extend, the object that was assigned to
        // groupBuyingUpRequest.extend above.
        request.extend.master_ticket_list = arrayListOf()
        viewModel.groupHeadCouponAwardList.value?.let { list ->
            request.extend.master_ticket_list.addAll(list.map { toCouponInRequestInfo(it) })
        }
        return true
    }

    /**
     * Builds a fresh request on each call and stops if validation fails. type 1 posts to
     * groupBuyingActivityUrl and any other type to the online activity URL. Results pass
     * checkResultCode before onMarketingCreated runs.
     */
    fun submitCreate() {
        val request = GroupBuyingRequest()
        if (!buildCreateRequest(request)) {
            return
        }
        var url = MarketingApi.groupBuyingOnlineActivityUrl
        if (request.type != 2 && request.type == 1) {
            url = MarketingApi.groupBuyingActivityUrl
        }
        marketingApi.addGroupBuying(url, request)
            .compose(handleEverythingResult())
            .filter { checkResultCode(it) }
            .subscribe({ onMarketingCreated(it) }, { onCreateError(it) })
    }

    /**
     * The URL comes from viewModel.type: 1 uses groupBuyingActivityUrl, and 2, null or any other
     * value keep the online activity URL. Unlike creation, no result-code filter is applied here.
     */
    fun submitUpdate() {
        val request = GroupBuyingUpRequest()
        if (!buildUpdateRequest(request)) {
            return
        }
        var url = MarketingApi.groupBuyingOnlineActivityUrl
        if (viewModel.type.value == 2) {
        } else if (viewModel.type.value == 1) {
            url = MarketingApi.groupBuyingActivityUrl
        }
        marketingApi.updateGroupBuying(url, request)
            .compose(handleEverythingResult())
            .subscribe({ onUpdateSuccess(it) }, { onUpdateError(it) })
    }

    /**
     * Unchecked cast of content. A different type throws inside map, so the stream errors and
     * onActivityQueryError receives it.
     */
    private fun extractProductList(it: BaseDataEntity4<*>): ProductDetailListResponse
    = it.content as ProductDetailListResponse

    /**
     * A non-empty result binds the goods. A null response, null result or empty result opens the
     * product picker instead.
     */
    private fun onProductListLoaded(response: ProductDetailListResponse?) {
        if (response != null && response.result != null && response.result.isNotEmpty()) {
            viewModel.bindGoods.value = true
        } else {
            // 跳转到选择商品
            viewModel.showSelectDialog.value = true
        }
    }

    /**
     * A KResultException with code "-2" is handled like a missing product and opens the picker.
     * Every other error, whether a KResultException or not, is stored in 查询一键赚活动出错 for the screen
     * to observe.
     */
    private fun onActivityQueryError(it: Throwable) {
        hideLoadingProgress()
        if (it is KResultException) {
            if (TextUtils.equals("-2", it.code)) {
                viewModel.showSelectDialog.value = true
            } else {
                viewModel.查询一键赚活动出错.value = it
            }
        } else {
            viewModel.查询一键赚活动出错.value = it
        }
    }

    /**
     * Looks up products by barcode through queryGoodsInfosUrl, casts the content to a product
     * list, then opens the picker or binds the goods depending on the result.
     */
    fun queryActivityByBarcode(barcode: String) {
        marketingApi.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
            .compose(handleEverythingResult(true))
            .map { extractProductList(it) }
            .subscribe({ onProductListLoaded(it) }, { onActivityQueryError(it) })
    }

    /**
     * Turns a result with null data into a stream error carrying the server's code and message, so
     * extractGroupBuying never casts null.
     */
    private fun checkDataPresent(it: BaseDataEntity3<*>): Boolean {
        if (it.data == null) {
            throw KResultException(it.code, it.message)
        }
        return true
    }

    private fun extractGroupBuying(it: BaseDataEntity3<*>): GroupBuyingResponse = it.data as GroupBuyingResponse

    /**
     * service_type 3 loads the salable service detail, and any other type loads goods details.
     * Both branches also fetch the store list. zip waits for one item from each of the three
     * sources before building the wrapper, and an error from any source fails the whole stream.
     */
    private fun fetchDetailsForActivity(response: GroupBuyingResponse): ObservableSource<ActivityDetailWrapper<GroupBuyingResponse>> = if (response.service_type == 3) {
        Observable.zip(
            Observable.just(response),
            viewModel.configRequest.querySalableDetail(response.extend.skuId),
            viewModel.configRequest.getShopListObservable(),
            { t1: GroupBuyingResponse, t2: BaseDataEntity6<*>, t3: AuthStoreResponse ->
                buildServiceDetailWrapper(t1, t2, t3)
            }
        )
    } else {
        Observable.zip(
            Observable.just(response),
            viewModel.configRequest.queryGoodsDetails(response.extend.skuId),
            viewModel.configRequest.getShopListObservable(),
            { t1: GroupBuyingResponse, t2: BaseAppEntity<*>, t3: AuthStoreResponse ->
                buildGoodsDetailWrapper(t1, t2, t3)
            }
        )
    }

    /**
     * Unwraps data as SalableMarketingDetail. The goods detail field is left unset for service
     * activities.
     */
    private fun buildServiceDetailWrapper(
        response: GroupBuyingResponse,
        serviceDetails: BaseDataEntity6<*>,
        shopList: AuthStoreResponse
    ): ActivityDetailWrapper<GroupBuyingResponse> {
        val wrapper =
            ActivityDetailWrapper<GroupBuyingResponse>()
        wrapper.activity = response
        wrapper.serviceDetails = serviceDetails.data as SalableMarketingDetail
        wrapper.authStoreResponse = shopList
        return wrapper
    }

    /**
     * Unwraps content as GoodsDetails. The service detail field is left unset for goods
     * activities.
     */
    private fun buildGoodsDetailWrapper(
        response: GroupBuyingResponse,
        goodsDetails: BaseAppEntity<*>,
        authStoreResponse: AuthStoreResponse
    ): ActivityDetailWrapper<GroupBuyingResponse> {
        val wrapper =
            ActivityDetailWrapper<GroupBuyingResponse>()
        wrapper.activity = response
        wrapper.goodsDetails = goodsDetails.content as GoodsDetails
        wrapper.authStoreResponse = authStoreResponse
        return wrapper
    }

    /**
     * Chain: fetch the activity by token, reject null data, cast it to GroupBuyingResponse, then
     * flatMap into the zipped detail and store requests.
     */
    fun requestGroupBuyingDetails(token: String): Observable<ActivityDetailWrapper<GroupBuyingResponse>>
        = marketingApi
            .getGroupBuying(MarketingApi.groupBuyingOnlineActivityInfoUrl, token)
            .compose(handleEverythingResult())
            .filter { checkDataPresent(it) }
            .map { extractGroupBuying(it) }
            .flatMap { fetchDetailsForActivity(it) }

    /**
     * The Gson round trip serialises the response and parses it back as a GroupBuyingRequest, so
     * fields are carried over by matching JSON names.
     */
    private fun onActivityDetailsLoaded(wrapper: ActivityDetailWrapper<GroupBuyingResponse>) {
        val activity = wrapper.activity
        val request = Gson().fromJson(Gson().toJson(activity), GroupBuyingRequest::class.java)

        if (request.service_type == 3) {
            viewModel.serviceItem.value = wrapper.serviceDetails
        } else {
            viewModel.goodsItem.value = wrapper.goodsDetails?.result
        }
        // Flattens the store tree (result, then districtList, then storeList) into ShopInfo
        // entries. A null authStoreResponse leaves the list empty, which ends loading at the empty
        // check below.
        val shopInfoList = mutableListOf<ShopInfo>()
        wrapper.authStoreResponse?.let {
            val districtList = mutableListOf<AuthStoreResponse.DistrictBean>()
            it.result?.forEach { result ->
                districtList.addAll(result.districtList)
            }
            val storeList = mutableListOf<AuthStoreResponse.StoreBean>()
            districtList.forEach { districtBean ->
                storeList.addAll(districtBean.storeList)
            }
            storeList.forEach { storeBean ->
                val shopInfo = ShopInfo()
                shopInfo.storeid = storeBean.storeCode
                shopInfo.storename = storeBean.storeName
                shopInfoList.add(shopInfo)
            }
        }
        // Marks each store whose storeid appears in the saved store_list; ids without a matching
        // store are ignored. Example: with store_list ["S1"] and stores S1 and S2, only S1 ends up
        // selected.
        if (CollectionUtils.isNotEmpty(request.extend.store_list)) {
            request.extend.store_list.forEach { storeId ->
                val storeList = mutableListOf<ShopInfo>()
                shopInfoList.forEach { storeInfo ->
                    if (TextUtils.equals(storeId, storeInfo.storeid)) {
                        storeList.add(storeInfo)
                    }
                }
                storeList.forEach { storeInfo ->
                    storeInfo.isSelect = true
                }
            }
        }
        // shopList is always set. A service activity (type 3) also sends the same list to
        // serviceShopList.
        viewModel.shopList.value = shopInfoList
        when (request.service_type) {
            2 -> {
                viewModel.shopList.value = shopInfoList
            }
            3 -> {
                viewModel.serviceShopList.value = shopInfoList
            }
        }

        // With no stores, the screen closes before anything is filled, so groupBuyingRequest stays
        // unset and buildUpdateRequest would return false.
        if (shopInfoList.isEmpty()) {
            showToast("未获取到门店信息")
            finish()
            return
        }
        // The view model is filled first, and the loaded request is kept afterwards as the base
        // for buildUpdateRequest.
        viewModel.request.fillViewModelFromRequest(request)
        viewModel.groupBuyingRequest.value = request
    }

    private fun onActivityDetailsError(it: Throwable) {
        showToast(it.message)
    }

    fun loadActivityByToken(token: String) {
        requestGroupBuyingDetails(token)
            .subscribe({ onActivityDetailsLoaded(it) }, { onActivityDetailsError(it) })
    }

    /**
     * as? checks only the outer MarketResponse class, because generic arguments are erased. The
     * market-level name, start time and end time overwrite the activity's fields before
     * conversion. The object ids fill skuId and platformSkuId (platformSkuId is later used by
     * onMarketingCreated), and activity_key is sent again by buildCreateRequest. If any level is
     * missing, an exception is stored in 查询一键赚活动出错 instead.
     */
    private fun onMarketActivityLoaded(it: BaseDataEntity3<*>) {
        val marketResponse = it.data as? MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>
        val activityResponse = marketResponse?.activity_data
        val activity = activityResponse?.activity
        var groupBuyingRequest: GroupBuyingRequest? = null
        if (marketResponse != null && activityResponse != null && activity != null) {
            activity.`goods_name` = marketResponse.name
            activity.`start_time` = marketResponse.start_time.toLong()
            activity.`end_time` = marketResponse.end_time.toLong()
            groupBuyingRequest = Gson().fromJson(
                Gson().toJson(activity),
                GroupBuyingRequest::class.java
            )
            viewModel.skuId.value = marketResponse.object_id
            viewModel.platformSkuId.value = marketResponse.object_id
            viewModel.barcode.value = marketResponse.object_sn
            viewModel.activity_key.value = marketResponse.activity_key
            viewModel.object_name.value = marketResponse.object_name

        }
        if (groupBuyingRequest != null) {
            fillViewModelFromRequest(groupBuyingRequest)
            viewModel.preChoiceProduct.value = true
        } else {
            viewModel.查询一键赚活动出错.value = Exception("查询一键赚活动出错")
        }
    }

    private fun onMarketActivityError(it: Throwable) {
        showToast(it.message)
    }

    /**
     * Loads a market activity by id through activityInfoUrl, then converts it with
     * onMarketActivityLoaded.
     */
    fun loadActivityById(activityId: String) {
        marketingApi
            .getGroupBuyingActivity(MarketingApi.activityInfoUrl, activityId)
            .compose(handleEverythingResult(true))
            .subscribe({ onMarketActivityLoaded(it) }, { onMarketActivityError(it) })
    }

    /**
     * "type" is parsed as an integer, and a null string gives 2. A token takes precedence over
     * activity_id, and an empty value returns without loading anything. activity_id is stored
     * before loading, which later makes onMarketingCreated open the groups page instead of posting
     * a refresh event.
     */
    fun setBundle(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("type")) {
            val string = bundle.getString("type")
            viewModel.type.value = string?.toInt() ?: 2
        }
        if (bundle != null && bundle.containsKey("token")) {
            val token = bundle.getString("token")
            if (TextUtils.isEmpty(token)) {
                return
            }
            loadActivityByToken(token!!)
        } else if (bundle != null && bundle.containsKey("activity_id")) {
            val activityId = bundle.getString("activity_id")
            if (TextUtils.isEmpty(activityId)) {
                return
            }
            viewModel.activity_id.value = activityId!!
            loadActivityById(activityId)
        }
    }

    /**
     * Observable.just with no scheduler delivers on the calling thread during subscribe, so the
     * view model is updated before this method returns.
     */
    fun loadGoodsDetails(resultBean: GoodsDetails.ResultBean) {
        Observable.just(resultBean)
            .subscribe({ onGoodsDetailsLoaded(it) }, { onGoodsDetailsError(it) })
    }

    /**
     * cover_img is emptied and refilled with the goods pictures through
     * viewModel.request.addCoverImage. The first picture also becomes mini_img.
     */
    private fun onGoodsDetailsLoaded(bean: GoodsDetails.ResultBean) {
        val picList: List<GoodsDetails.ResultBean.PicListBean>? = bean.picList

        viewModel.cover_img.value = emptyList()
        if (picList != null && picList.isNotEmpty()) {
            viewModel.mini_img.value = picList[0].url
        }
        picList?.forEach {
            val entry = BBSSharePicEntry()
            entry.picWebUrl = it.url
            viewModel.request.addCoverImage(entry)
        }
        viewModel.group_buying_detail.value = bean.skuHyperTextDesc
        viewModel.goods_name.value = bean.skuName
        viewModel.original_price.value =
            PriceFormatter.formatPrice(bean.referPrice)
        viewModel.goodsItem.postValue(bean)
    }

    private fun onGoodsDetailsError(it: Throwable) {
        showToast(it.message)
    }

    // 服务型加载
    fun loadSkuDetail(resultBean: SalableMarketingDetail) {
        // Same synchronous pattern as loadGoodsDetails, handing the service item to
        // applySalableDetail.
        Observable.just(resultBean)
            .subscribe({ applySalableDetail(it) }, { showErrorMessage(it) })
    }

    /**
     * Merges by c_bmd5. A selected coupon replaces every held entry with the same code in place,
     * and unmatched coupons are appended in event order. Example: held [A, B] and selected [B2,
     * C], where B2 shares B's code, give [A, B2, C]. After merging, the list is cut to its first
     * 10 entries with a toast; for example, 8 held plus 4 new ones keeps 10. An empty or null
     * event leaves the list untouched.
     */
    fun mergeGroupHeadCoupons(event: CouponSelectEvent) {
        var value: MutableList<CouponDetailsInfo> = ArrayList()
        viewModel.groupHeadCouponAwardList.value?.let { couponList ->
            value.addAll(couponList)
        }
        val add = mutableListOf<CouponDetailsInfo>()
        if (CollectionUtils.isNotEmpty(event.list)) {
            for (newItem in event.list) {
                var b = false
                for (i in value.indices) {
                    val item = value[i]
                    if (TextUtils.equals(newItem.c_bmd5, item.c_bmd5)) {
                        value[i] = newItem
                        b = true
                    }
                }
                if (!b) {
                    add.add(newItem)
                }
            }
            value.addAll(add)
            if (value.size > 10) {
                value = value.subList(0, 10)
                showToast("最多可选择10张优惠券")
            }
            viewModel.groupHeadCouponAwardList.value = value
        }
    }

    /**
     * Removes every head coupon sharing the deleted coupon's c_bmd5. A null current list posts
     * null.
     */
    fun removeGroupHeadCoupon(event: CouponDeleteEvent) {
        val data = viewModel.groupHeadCouponAwardList.value?.filter {
            !TextUtils.equals(it.c_bmd5, event.info.c_bmd5)
        }?.toMutableList()
        viewModel.groupHeadCouponAwardList.postValue(data)
    }

    /**
     * Same merge, replacement, ordering and 10-entry cap as mergeGroupHeadCoupons, applied to
     * couponList.
     */
    fun mergeCoupons(event: CouponSelectEvent) {
        var value: MutableList<CouponDetailsInfo> = ArrayList()
        viewModel.couponList.value?.let { couponList ->
            value.addAll(couponList)
        }
        val add = mutableListOf<CouponDetailsInfo>()
        if (CollectionUtils.isNotEmpty(event.list)) {
            for (newItem in event.list) {
                var b = false
                for (i in value.indices) {
                    val item = value[i]
                    if (TextUtils.equals(newItem.c_bmd5, item.c_bmd5)) {
                        value[i] = newItem
                        b = true
                    }
                }
                if (!b) {
                    add.add(newItem)
                }
            }
            value.addAll(add)
            if (value.size > 10) {
                value = value.subList(0, 10)
                showToast("最多可选择10张优惠券")
            }
            viewModel.couponList.value = value
        }
    }

    /**
     * Removes every coupon sharing the deleted coupon's c_bmd5. A null current list posts null.
     */
    fun removeCoupon(event: CouponDeleteEvent) {
        val data = viewModel.couponList.value?.filter {
            !TextUtils.equals(it.c_bmd5, event.info.c_bmd5)
        }?.toMutableList()
        viewModel.couponList.postValue(data)
    }
}
