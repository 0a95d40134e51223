/*
 * Holds the form state for creating or editing a bargain activity (砍价) as LiveData fields, and
 * derives display texts, labels and flags from them. The screen writes raw inputs such as prices,
 * counts, times, delivery type, shop and coupon selections and the chosen goods or service into
 * the MutableLiveData fields. The derived fields recompute through map or LiveDataCombiner
 * whenever any of their sources changes. serviceType decides whether the goods fields and the shop
 * selection read the self-run goods and all-shop list (type 2) or the service data and
 * serviceShopList. The three requests are built with this view model and returned by getRequests,
 * and init seeds the defaults.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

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
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.request.BargainFreeCopyRequest
import com.quarinex.decoration.marketing.mvvm.request.BargainFreeRequest2
import com.quarinex.decoration.marketing.mvvm.request.CommonConfigRequest
import coupon.share.DurationOption
import params.JsParam

class BargainFreeViewModel : BaseActivityViewModel(), JsParam {

    val bargainRequest = MutableLiveData<BargainResponse>()

    val token = MutableLiveData<String>()

    val type = MutableLiveData<Int>()
    /**
     * 修改时是否可以编辑
     */
    val editable = MutableLiveData<Boolean>()

    /**
     * 原价
     */
    val original_price = MutableLiveData<String>()

    /**
     * 成团价
     */
    val floor_price = MutableLiveData<String>()

    /**
     * 砍价商品库存
     */
    val goods_num = MutableLiveData<String>()

    /**
     * 砍价人数
     */
    val user_num = MutableLiveData<String>()

    /**
     * 每人砍价次数
     */
    val max_support_times = MutableLiveData<String>()

    /**
     * 发起用户类型
     */
    val user_group_type = MutableLiveData<Long>()

    /**
     * 活动持续时间
     */
    val duration = MutableLiveData<Long>()

    /**
     * DurationOption.getDuration turns the stored duration value into its option, and the text
     * shown is that option's title; because init sets DURATION_12H, the text has a value before
     * the user picks anything.
     */
    val durationText: LiveData<String?> =
        duration.map { DurationOption.getDuration(it).title }

    /**
     * 砍价活动名称
     */
    val goods_name = MutableLiveData<String>()

    /**
     * 活动开始时间
     */
    val start_time = MutableLiveData<Long>()

    /**
     * 活动结束时间
     */
    val end_time = MutableLiveData<Long>()

    /**
     * 服务门店列表
     */
    val serviceShopList = MutableLiveData<List<ShopInfo>>()

    /**
     * - 类型为 2 时取全部门店，否则取 [serviceShopList]，只保留已选中的门店
     */
    val selectedShopList: LiveData<List<ShopInfo>?> =
        LiveDataCombiner.combine3(serviceType, shopList, serviceShopList).map { pair ->
            val list = if (pair.first == 2) {
                pair.second
            } else {
                pair.third
            }
            // Only shops with isSelect survive. If the source list is null the result stays null
            // rather than empty, which shopListText then shows as the prompt.
            list?.filter { it.isSelect }
        }

    /**
     * 门店
     * 输入框提示输入门店
     * 当前数据
     * - 已选择%d家门店
     * - %s门店名称
     * - 请选择门店
     */
    val shopListText: LiveData<String?> = selectedShopList.map {
        // For example, three selected shops give "已选择3家门店", exactly one gives that shop's
        // storename, and null or an empty list gives "请选择门店".
        when {
            (it?.size ?: 0) > 1 -> "已选择${it?.size}家门店"
            it?.size == 1 -> it[0].storename
            else -> "请选择门店"
        }
    }

    val cover_img = MutableLiveData<CoverImgBean?>()

    /**
     * Wraps the single cover into a list with zero or one element, so a null cover yields an empty
     * list instead of a list holding null.
     */
    val imageList = cover_img.map {
        if (it != null) {
            listOf<Any>(it)
        } else {
            emptyList<Any>()
        }
    }

    /**
     * True for every serviceType except 3.
     */
    val 是否显示提货规则 = serviceType.map { it != 3 }

    /**
     * - 1：到店自提
     * - 2：仅配送
     * - 3：到店自提+送货上门
     */
    val delivery_type = MutableLiveData<Int>()

    /**
     * A null or unknown delivery_type maps to an empty string.
     */
    val delivery_type_text: LiveData<String> = delivery_type.map {
        when (it) {
            1 -> "到店自提"
            2 -> "仅配送"
            3 -> "到店自提+送货上门"
            else -> ""
        }
    }

    /**
     * 可购买的开始时间
     */
    val buy_start_time = MutableLiveData<Long>()

    /**
     * 可购买的结束时间
     */
    val buy_end_time = MutableLiveData<Long>()
    /**
     * Types 1 and 3 both include pickup at the shop, so they share the pickup labels, while type 2
     * uses the delivery labels.
     */
    val delivery_start_label_text: LiveData<String?> = delivery_type.map {
        when (it) {
            1, 3 -> "提货开始时间"
            2 -> "配送开始时间"
            else -> ""
        }
    }
    val delivery_end_label_text: LiveData<String?> = delivery_type.map {
        when (it) {
            1, 3 -> "提货结束时间"
            2 -> "配送结束时间"
            else -> ""
        }
    }


    /**
     * 砍价后商品是否立即展示
     */
    val display = MutableLiveData<Boolean>()

    /**
     * 发券时间
     */
    val ticket_send_time = MutableLiveData<Int>()


    /**
     * 选择券列表
     */
    val couponList = MutableLiveData<List<CouponDetailsInfo>>()

    /**
     * 发券时间是否可编辑
     *
     * 判断逻辑：[editable] 为 `true` 时可以编辑；
     * 为 `false` 时，[bargainRequest] 中 extend 的 ticket_send_time 为 `0`（或无数据）才可以编辑
     */
    val 发券时间是否可编辑 = LiveDataCombiner.combineTwo(editable, bargainRequest)
    { t1, t2 ->
        when {
            t1 == true -> {
                true
            }

            // A null bargainRequest or extend counts as 0. For example, with editable false, a
            // stored ticket_send_time of 5 gives false, while a missing record gives true.
            t1 == false && (t2?.extend?.ticket_send_time ?: 0) == 0 -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * 商品数据(自营商品/套餐)
     */
    val goodsItem = MutableLiveData<GoodsDetails.ResultBean>()

    /**
     * 服务数据(服务套餐)
     */
    val serviceItem = MutableLiveData<SalableMarketingDetail>()
    val goodsImage = 
        LiveDataCombiner.combine3(
            serviceType, goodsItem, serviceItem
        )
    .map {
        val type = it.first
        val goodsItem = it.second
        val serviceItem = it.third
        // Any type other than 2 reads the first service picture, and type 2 reads the url of the
        // first goods picture. A null item or an empty picture list yields "".
        if (type != 2) {
            if (serviceItem?.skuPicList.isNullOrEmpty()) "" else serviceItem?.skuPicList?.get(0)
        } else {
            if (goodsItem?.picList.isNullOrEmpty()) "" else goodsItem?.picList?.get(0)?.url
        }
    }
    val goodsTag = serviceType.map {
        if (it != 3) "自营商品" else "服务套餐"
    }
    val goodsName = 
        LiveDataCombiner.combine3(
            serviceType, goodsItem, serviceItem
        )
    .map {
        val type = it.first
        val goodsItem = it.second
        val serviceItem = it.third
        // Gives null when the item for the chosen type has not been set.
        if (type != 2) serviceItem?.stkName else goodsItem?.skuName
    }
    val goodsCode = 
        LiveDataCombiner.combine3(
            serviceType, goodsItem, serviceItem
        )
    .map {
        val type = it.first
        val goodsItem = it.second
        val serviceItem = it.third
        // Unlike goodsImage and goodsName, this requires the type to be exactly 2 or 3 with its
        // item present. Any other case shows "".
        when {
            type == 2 && goodsItem != null -> {
                "条码：${goodsItem.barCode}"
            }

            type == 3 && serviceItem != null -> {
                "编码: ${serviceItem.stkCode}"
            }

            else -> {
                ""
            }
        }
    }

    val settingExpanded = MutableLiveData<Boolean>()

    /**
     * Each request is given this view model, and getRequests returns all three in this order.
     */
    val configRequest = CommonConfigRequest(this)
    val request = BargainFreeRequest2(this)
    val copyRequest = BargainFreeCopyRequest(this)

    override fun getRequests(): List<JPBaseRequest>? = listOf(
        configRequest,
        request,
        copyRequest
    )

    /**
     * These defaults describe a new activity: it is editable, uses pickup delivery, has the
     * 12-hour duration, has ticket send time 0 and floor price "0", and has its settings collapsed
     * and display on.
     */
    init {
        editable.value = true
        delivery_type.value = 1
        settingExpanded.value = false
        display.value = true
        duration.value = DurationOption.DURATION_12H.duration
        ticket_send_time.value = 0

        floor_price.value = "0"
    }

}
