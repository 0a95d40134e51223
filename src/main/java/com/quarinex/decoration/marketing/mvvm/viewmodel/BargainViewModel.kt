/*
 * Holds the form state for editing a bargain marketing activity as LiveData fields that the screen
 * reads and writes. Display fields are derived from that state with map or LiveDataCombiner, so
 * they follow the raw values and are never set directly. Several of them branch on the inherited
 * serviceType and read the inherited shopList and config. The view model owns three request
 * objects, built with itself, and exposes them through getRequests.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.livedata.LiveDataCombiner
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.BargainResponse
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.InviteData
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.request.BargainCopyRequest
import com.quarinex.decoration.marketing.mvvm.request.BargainRequest2
import com.quarinex.decoration.marketing.mvvm.request.CommonConfigRequest
import coupon.share.DurationOption
import params.JsParam
import java.math.BigDecimal

class BargainViewModel : BaseActivityViewModel(), JsParam {
    val bargainRequest = MutableLiveData<BargainResponse>()
    val token = MutableLiveData<String>()
    val type = MutableLiveData<Int>()
    /**
     * Defaults to true. It gates both the price risk tip and whether the ticket send time can be
     * edited.
     */
    val editable = MutableLiveData<Boolean>().apply { value = true }//是否可编辑
    val original_price = MutableLiveData<String>()
    val floor_price = MutableLiveData<String>()

    /**
     * The tip shows only when editing is on, the configured discount is positive, and
     * original_price × discount exceeds floor_price. For example, 100 × 0.8 = 80, and a floor of
     * 70 gives true. Prices that do not parse as decimals give false; the discount must parse, or
     * toBigDecimal throws NumberFormatException.
     */
    val 是否触发价格风控提示 = LiveDataCombiner.combine4(
        editable,
        original_price,
        floor_price,
        config
    ).map {
        // Only an explicit false stops here. A null editable falls through to the discount and
        // price checks.
        val isFalse = it.first == false
        if (isFalse) false
        else if (it.fourth?.priceTips?.discount == null || TextUtils.isEmpty(it.fourth?.priceTips?.discount) || BigDecimal(
                it.fourth?.priceTips?.discount!!
            ) <= BigDecimal("0")
        ) false
        else if (TextUtils.isEmpty(it.second) || TextUtils.isEmpty(it.third)) false
        else it.third!!.toBigDecimalOrNull()?.let { floor ->
            it.second!!.toBigDecimalOrNull()?.times(it.fourth!!.priceTips!!.discount!!.toBigDecimal())
                ?.compareTo(floor) == 1
        } == true
    }

    val shareEarnViewOpen = MutableLiveData<Boolean>()
    val share_key_type = MutableLiveData<Int>()
    val shareEarnMoney = MutableLiveData<Int>()
    val firstEarn = MutableLiveData<Int>()
    val secondEarn = MutableLiveData<Int>()
    val thirdEarn = MutableLiveData<Int>()
    val txzFirstEarn = MutableLiveData<Int>()
    val txzSecondEarn = MutableLiveData<Int>()
    val goods_num = MutableLiveData<String>()
    val user_num = MutableLiveData<String>()
    val max_support_times = MutableLiveData<String>()
    val user_group_type = MutableLiveData<Long>()
    val no_price_limit = MutableLiveData<Int>()
    /**
     * Starts at the 12-hour option, and durationText shows that option's title through
     * DurationOption.getDuration.
     */
    val duration = MutableLiveData<Long>().apply { value = DurationOption.DURATION_12H.duration }

    val durationText = duration.map { DurationOption.getDuration(it).title }

    val goods_name = MutableLiveData<String>()
    val ad_desc = MutableLiveData<String>()
    val start_time = MutableLiveData<Long>()
    val end_time = MutableLiveData<Long>()
    val serviceShopList = MutableLiveData<List<ShopInfo>>()
    /**
     * serviceType 2 picks the inherited shopList, and any other value, null included, picks
     * serviceShopList. Only shops with isSelect == true are kept, and the result is null when the
     * picked list is null.
     */
    val selectedShopList = LiveDataCombiner.combine3(
        serviceType,
        shopList,
        serviceShopList
    ).map { (if (it.first == 2) it.second else it.third)?.filter { shop -> shop.isSelect == true } }

    /**
     * For example, three selected shops give "已选择3家门店", one gives that shop's storename, and a
     * null or empty list gives the "请选择门店" prompt.
     */
    val shopListText = selectedShopList.map {
        when {
            (it?.size ?: 0) > 1 -> {
                "已选择${it?.size}家门店"
            }
            it?.size == 1 -> it[0].storename
            else -> "请选择门店"
        }
    }

    val use_coupon_flag = MutableLiveData<Int>()
    val cover_img = MutableLiveData<CoverImgBean>()
    /**
     * Wraps the single cover image in a list of zero or one items, so a null image gives an empty
     * list.
     */
    val imageList: LiveData<List<Any>> = cover_img.map { if (it == null) emptyList() else listOf(it) }
    val goods_detail = MutableLiveData<String>()
    /**
     * Gives an empty string when the detail is null or empty, and a fixed "edited" label
     * otherwise.
     */
    val twxq = goods_detail.map { if (TextUtils.isEmpty(it)) "" else "已编辑内容" }
    /**
     * False only when serviceType is 3, so a null serviceType still shows the pickup rules.
     */
    val 是否显示提货规则 = serviceType.map { it != 3 }
    /**
     * Defaults to 1. The label mappings below treat 1 and 3 alike with pickup wording and 2 with
     * delivery wording, and any other value gives an empty string.
     */
    val delivery_type = MutableLiveData<Int>().apply { value = 1 }
    val delivery_type_text = delivery_type.map {
        when (it) {
            1 -> "到店自提"
            2 -> "仅配送"
            3 -> "到店自提+送货上门"
            else -> ""
        }
    }
    val buy_start_time = MutableLiveData<Long>()
    val buy_end_time = MutableLiveData<Long>()
    val delivery_start_label_text = delivery_type.map {
        when (it) {
            1 -> "提货开始时间"
            2 -> "配送开始时间"
            3 -> "提货开始时间"
            else -> ""
        }
    }

    val delivery_end_label_text = delivery_type.map {
        when (it) {
            1 -> "提货结束时间"
            2 -> "配送结束时间"
            3 -> "提货结束时间"
            else -> ""
        }
    }

    val settingExpanded = MutableLiveData<Boolean>().apply { value = false }
    val display = MutableLiveData<Boolean>().apply { value = true }
    val refund_flag = MutableLiveData<Int>()

    /**
     * Defaults to 0, which is the same value TicketSendTimeCondition treats as an unset send time.
     */
    val ticket_send_time = MutableLiveData<Int>().apply { value = 0 }

    val couponList = MutableLiveData<List<CouponDetailsInfo>>()

    /**
     * isAdd receives editable's value. True always allows editing. False allows it only when the
     * loaded response's extend.ticket_send_time is 0 or missing, so editable false with a time of
     * 24 gives false. A null isAdd gives false.
     */
    private object TicketSendTimeCondition : Function2<Boolean?, BargainResponse?, Boolean> {
        override fun invoke(isAdd: Boolean?, detail: BargainResponse?): Boolean {
            return when {
                isAdd == true -> {
                    true
                }
                isAdd == false -> {
                    val time: Int? = detail?.extend?.ticket_send_time ?: 0
                    time == 0
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Pairs editable with the loaded bargainRequest response through TicketSendTimeCondition.
     */
    val 发券时间是否可编辑 = LiveDataCombiner.combineTwo(
        editable,
        bargainRequest,
        TicketSendTimeCondition
    )


    val inviteOpen = MutableLiveData<Boolean>()
    val invateData = MutableLiveData<InviteData>()

    //salableMarketingInfo 开始
    val goodsItem =
        MutableLiveData<GoodsDetails.ResultBean>()
    val serviceItem =
        MutableLiveData<SalableMarketingDetail>()

    /**
     * serviceType 2 uses the first picList URL of goodsItem, and other types use the first
     * skuPicList entry of serviceItem. Either branch gives an empty string when there are no
     * pictures.
     */
    val goodsImage = LiveDataCombiner.combine3(
        serviceType,
        goodsItem,
        serviceItem
    ).map {
        when {
            it.first == 2 -> {
                val picList: List<GoodsDetails.ResultBean.PicListBean?>? = it.second?.picList
                if (picList?.isNotEmpty() == true) picList[0]?.url else ""
            }
            else -> {
                if (it.third?.skuPicList?.isNotEmpty() == true) it.third?.skuPicList!![0] else ""
            }
        }

    }
    val goodsTag = serviceType.map {
        when (it) {
            3 -> "服务套餐"
            else -> "自营商品"
        }
    }
    /**
     * Chooses its source the same way as goodsImage, and gives null when the chosen item is null.
     */
    val goodsName = LiveDataCombiner.combine3(
        serviceType,
        goodsItem,
        serviceItem
    ).map {
        when {
            it.first == 2 -> {
                it.second?.skuName
            }
            else -> {
                it.third?.stkName
            }
        }
    }


    /**
     * Unlike the image and name, this needs serviceType to be exactly 2 or 3 with a non-null
     * matching item. Otherwise, for example type 2 with no goodsItem, it gives an empty string.
     */
    val goodsCode = LiveDataCombiner.combine3(
        serviceType,
        goodsItem,
        serviceItem
    ).map {
        when {
            it.first == 2 && it.second != null -> {
                "条码：${it.second?.barCode}"
            }
            it.first == 3 && it.third != null -> {
                "编码: ${it.third?.stkCode}"
            }
            else -> {
                ""
            }
        }
    }
    //salableMarketingInfo 结束

    //是否显示参与活动后返券
    val 是否显示参与活动后返券 = type.map {
        // True for every type except 1, null included.
        it != 1
    }
    //配置Request
    val configRequest = CommonConfigRequest(this)
    //复制Request
    val copyRequest = BargainCopyRequest(this)
    //真Request
    val request = BargainRequest2(this)
    /**
     * Returns the main request first, followed by the config request and the copy request, all
     * three bound to this view model.
     */
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request, configRequest, copyRequest)
    }
}
