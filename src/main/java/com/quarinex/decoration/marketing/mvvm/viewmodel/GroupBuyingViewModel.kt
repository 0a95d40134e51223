/*
 * Holds the form state of the group-buying create/edit screen as LiveData and derives its titles,
 * labels and visibility flags from that state. Inputs are MutableLiveData fields set from outside,
 * and derived fields chain map and LiveDataCombiner over them, often through the function objects
 * in this package. Two keys drive most flags. The first is type, where 2, 3 and 4 are the normal,
 * new-customer and super group. The second is serviceType, where 2 reads goodsItem and shopList
 * while other values read serviceItem and serviceShopList. The init block comes last and seeds the
 * defaults.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.livedata.LiveDataCombiner
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.editer.model.ShopInfo
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.GoodsDetails
import com.quarinex.decoration.marketing.model.GroupBuyingRequest
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.decoration.marketing.model.InviteData
import com.quarinex.decoration.marketing.model.RecommendData
import com.quarinex.decoration.marketing.model.SalableMarketingDetail
import com.quarinex.decoration.marketing.mvvm.request.CommonConfigRequest
import com.quarinex.decoration.marketing.mvvm.request.GroupBuyingCopyRequest
import com.quarinex.decoration.marketing.mvvm.request.GroupBuyingRequest2
import com.quarinex.decoration.marketing.mvvm.request.GroupBuyingRulesRequest
import coupon.share.DurationOption
import java.math.BigDecimal
import params.JsParam
import util.CollectionUtils

class GroupBuyingViewModel : BaseActivityViewModel(), JsParam {
    val token = MutableLiveData<String>()

    val groupBuyingRequest = MutableLiveData<GroupBuyingRequest>()
    /**
     * Returns the four request objects declared near the end of the class, in this order.
     */
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request, configRequest, requestCopyRequest, rulesRequest)
    }

    /**
     * 编辑/创建
     */
    val editable = MutableLiveData<Boolean>()

    /**
     * 拼团类型
     */
    val type = MutableLiveData<Int>()

    /**
     * 是否是超级团
     */
    val 是否超级团: LiveData<Boolean> = type.map {
        // Each group flag is true for exactly one type value: 4 here, then 3 and 2 below. A null
        // type gives false.
        it != null && it == 4
    }

    /**
     * 是否是新人团
     */
    val 是否新人团: LiveData<Boolean> = type.map {
        it != null && it == 3
    }

    /**
     * 是否是普通团
     */
    val 是否普通团 = type.map {
        it != null && it == 2
    }

    /**
     * 标题
     */
    val title: LiveData<String> = LiveDataCombiner.combineTwo(type, editable, TitleTextFunction)

    /**
     * 原商品售价
     */
    val original_price = MutableLiveData<String>()

    /**
     * 拼团价
     */
    val floor_price = MutableLiveData<String>()

    /**
     * 黄金卡会员价
     */
    val goldCardPrice = MutableLiveData<String>()

    /**
     * 是否开启分享赚钱
     */
    val shareEarnViewOpen = MutableLiveData<Boolean>()

    val share_key_type = MutableLiveData<Int>()

    val shareEarnMoney = MutableLiveData<Int>()

    val firstEarn = MutableLiveData<Int>()

    val secondEarn = MutableLiveData<Int>()

    val thirdEarn = MutableLiveData<Int>()

    val txzFirstEarn = MutableLiveData<Int>()

    val txzSecondEarn = MutableLiveData<Int>()

    /**
     * 活动库存
     */
    val goods_num = MutableLiveData<String>()

    /**
     * 点单限购件数
     */
    val user_goods_limit = MutableLiveData<String>()

    /**
     * 点单起购件数
     */
    val user_goods_min_num = MutableLiveData<String>()

    /**
     * 成团人数
     */
    val user_num = MutableLiveData<String>()

    /**
     * 小程序PC 端活动名称
     */
    val goods_name = MutableLiveData<String>()

    /**
     * 是否显示凑单
     */
    val piece_together = MutableLiveData<Boolean>()

    /**
     * 自动成团
     */
    val auto_join = MutableLiveData<Boolean>()

    /**
     * 是否显示自动成团
     */
    val 是否显示自动成团 = type.map {
        (it == null || it != 1) && (it == 2 || it == 3)
    }

    /**
     * 上架时间
     */
    val start_time = MutableLiveData<Long>()

    /**
     * 下架时间
     */
    val end_time = MutableLiveData<Long>()

    /**
     * Shop list used when serviceType is anything but 2; selectedShopList switches between it and
     * shopList.
     */
    val serviceShopList = MutableLiveData<List<ShopInfo>>()

    val selectedShopList: LiveData<List<ShopInfo>?> =
        
            LiveDataCombiner.combine3(
                serviceType,
                shopList,
                serviceShopList
            )
        .map { it ->
            val list = when (it.first) {
                // serviceType 2 takes shopList, and any other value, null included, takes
                // serviceShopList.
                2 -> {
                    it.second
                }
                else -> {
                    it.third
                }
            }
            // Keeps only entries with isSelect set; a null source list stays null instead of
            // becoming empty.
            list?.filter { shopInfo ->
                shopInfo.isSelect
            }
        }

    val shopListText: LiveData<String?> = selectedShopList.map {
        // Null and empty both give the choose-a-shop prompt, and exactly one selected shop shows
        // its storename. Three selected shops give the three-shops-selected text.
        if ((it?.size ?: 0) > 1) {
            "已选择${it?.size}家门店"
        } else if ((it?.size ?: 0) == 1) {
            it?.get(0)?.storename
        } else {
            "请选择门店"
        }
    }

    val recommendData = MutableLiveData<RecommendData>()
    val cover_img: MutableLiveData<List<CoverImgBean>> = MutableLiveData()
    /**
     * Rebuilt through ImageListMerger, so the items can be a RecommendData followed by
     * CoverImgBean entries; consumers must check each item's type.
     */
    val imageList = LiveDataCombiner.combineTwo(recommendData, cover_img, ImageListMerger)

    /**
     * 公众号图文详情
     */
    val group_buying_detail = MutableLiveData<String>()

    /**
     * 小程序分享封面图
     */
    val mini_img = MutableLiveData<String>()

    /**
     * 购买开始时间
     */
    val buy_start_time = MutableLiveData<Long>()

    /**
     * 购买截止时间
     */
    val buy_end_time = MutableLiveData<Long>()

    val use_coupon_flag = MutableLiveData<Int>()

    val refund_flag = MutableLiveData<Int>()

    /**
     * 开启邀新拿返利
     */
    val inviteOpen = MutableLiveData<Boolean>()

    /**
     * 邀请好友的数据
     */
    val invateData = MutableLiveData<InviteData>()

    /**
     * 配送方式
     */
    val delivery_type: MutableLiveData<Int> = MutableLiveData()

    /**
     * 配送方式文本
     */
    val delivery_type_text: LiveData<String> = delivery_type.map {
        // Null, or any value outside 1 to 3, gives an empty text.
        when (it) {
            1 -> "到店自提"
            2 -> "仅配送"
            3 -> "到店自提+送货上门"
            else -> ""
        }
    }

    /**
     * 提货开始时间label
     */
    val delivery_start_label_text: LiveData<String> = delivery_type.map {
        // Only 2 switches to the delivery wording, while 3 shares the pickup wording of 1. The end
        // label below follows the same keys.
        when (it) {
            1 -> "提货开始时间"
            2 -> "配送开始时间"
            3 -> "提货开始时间"
            else -> ""
        }
    }

    /**
     * 提货结束时间label
     */
    val delivery_end_label_text: LiveData<String> = delivery_type.map {
        when (it) {
            1 -> "提货结束时间"
            2 -> "配送结束时间"
            3 -> "提货结束时间"
            else -> ""
        }
    }

    /**
     * 发券时间
     */
    val ticket_send_time = MutableLiveData<Int>()

    /**
     * 发放优惠券
     */
    val couponList = MutableLiveData<List<CouponDetailsInfo>>()

    /**
     * 团长奖励券
     */
    val groupHeadCouponAwardList = MutableLiveData<List<CouponDetailsInfo>>()

    /**
     * 发券时间编辑
     */
    val 发券时间是否可编辑 =
        LiveDataCombiner.combineTwo(editable, groupBuyingRequest, TicketTimeEditableFunction)

    /**
     * 推广描述
     */
    val ad_desc = MutableLiveData<String>()

    /**
     * Reports only whether detail content exists: null or empty gives an empty string, and any
     * text gives a fixed edited marker.
     */
    val twxq: LiveData<String> = group_buying_detail.map {
        if (TextUtils.isEmpty(it)) {
            ""
        } else {
            "已编辑内容"
        }
    }

    /**
     * 上架时长
     */
    val duration = MutableLiveData<Long>()

    val durationText = duration.map {
        // Looks up the DurationOption for the stored duration and shows its title; init seeds the
        // 12-hour option's duration.
        return@map DurationOption.getDuration(it).title
    }

    /**
     * 普通商品
     */
    val goodsItem = MutableLiveData<GoodsDetails.ResultBean>()

    /**
     * 服务套餐
     */
    val serviceItem = MutableLiveData<SalableMarketingDetail>()

    /**
     * 当前是否是分销商品
     */
    val 当前是否为分销商品 = LiveDataCombiner.combineTwo(serviceType, goodsItem, DistributionGoodsCheck)

    /**
     * 商品图片
     */
    val goodsImage: LiveData<String?> = 
        LiveDataCombiner.combine3(
            serviceType,
            goodsItem,
            serviceItem
        )
    .map {
        // serviceType 2 shows the first goodsItem picture url, and any other value shows the first
        // serviceItem skuPicList entry. A missing item or an empty list gives an empty string, not
        // null.
        when (it.first) {
            2 -> {
                if (it.second?.picList?.isNotEmpty() == true) {
                    return@map it.second?.picList?.get(0)?.url
                } else {
                    return@map ""
                }
            }

            else -> {
                if (it.third?.skuPicList?.isNotEmpty() == true) {
                    return@map it.third?.skuPicList?.get(0)
                } else {
                    return@map ""
                }

            }
        }
    }

    /**
     * 商品标签
     */
    val goodsTag =
        LiveDataCombiner.combineTwo(serviceType, 当前是否为分销商品, GoodsTagTextFunction)

    /**
     * 商品名称
     */
    val goodsName: LiveData<String?> =
        LiveDataCombiner.combine3(serviceType, goodsItem, serviceItem).map {
            // serviceType 2 reads skuName from goodsItem, and any other value reads stkName from
            // serviceItem; a missing item gives null.
            when (it.first) {
                2 -> {
                    return@map it.second?.skuName
                }

                else -> it.third?.stkName
            }
        }

    /**
     * 商品编码
     */
    val goodsCode: LiveData<String?> =
        LiveDataCombiner.combine3(serviceType, goodsItem, serviceItem).map {
            // Unlike name and image, only 2 and 3 have a code: 2 prefixes goodsItem.barCode and 3
            // prefixes serviceItem.stkCode. A missing item or any other serviceType gives an empty
            // string.
            when (it.first) {
                2 -> {
                    return@map if (it.second == null) "" else "条码：" + it.second?.barCode
                }

                3 -> {
                    return@map if (it.third == null) "" else "编码: " + it.third?.stkCode
                }

                else -> ""
            }
        }

    /**
     * 组团规则
     */
    val groupRules = MutableLiveData<List<GroupRulesModel>>()

    /**
     * 是否显示阶梯拼团
     */
    val 是否显示阶梯拼团 = 
        LiveDataCombiner.combine5(
            activity_id,
            当前是否为分销商品,
            是否超级团,
            editable,
            groupRules
        )
    .map {
        // Shown only when activity_id is empty, the goods are not distribution goods, the group is
        // not super, and either editable is not false or rules exist. For example, editable false
        // with two rules shows it, while editable false with no rules hides it. A null
        // distribution or super flag counts as not set.
        return@map TextUtils.isEmpty(it.first) && it.second != true && it.third != true && (it.fourth != false || !CollectionUtils.isEmpty(
            it.fifth
        ))
    }

    val groupRulesEditText = groupRules.map {
        // An empty list shows the edit prompt and anything else shows the tier count, so three
        // rules read as three tiers.
        return@map if (it.isEmpty()) {
            "去修改"
        } else {
            "${it.size}个阶梯"
        }
    }

    /**
     * A plain var, not LiveData, so reassigning it notifies no observer.
     */
    var groupRulesTips: String? = "开启后，可设置2个及以上成团阶梯及对应售价，会员参团时可自定义选择阶梯并参加"

    val groupRulesOpen = MutableLiveData<Boolean>()

    /**
     * 过程规则开关
     */
    val display = MutableLiveData<Boolean>()

    /**
     * 是否显示下单可用券
     */
    val 是否显示下单可用券 = 当前是否为分销商品.map {
        // Hidden for distribution goods; the cancel-order and activity-shop flags below use the
        // same inversion.
        !it
    }
    /**
     * 是否显示允许客户取消订单
     */
    val 是否显示允许客户取消订单 = 当前是否为分销商品.map {
        !it
    }
    /**
     * 是否显示黄金卡会员价开关
     */
    val 是否显示黄金卡会员价开关: LiveData<Boolean> =
        
            LiveDataCombiner.combine4(
                goldCardEnable,
                activity_id,
                type,
                当前是否为分销商品
            )
        .map { dataTriple ->
            dataTriple.first != false && TextUtils.isEmpty(dataTriple.second) && dataTriple.fourth != true && dataTriple.third != 3 && dataTriple.third != 1
        }

    /**
     * 是否显示活动门店
     */
    val 是否显示活动门店 = 当前是否为分销商品.map {
        !it
    }

    /**
     * 是否显示点单起购件数
     */
    val 是否显示点单起购件数 =
        LiveDataCombiner.combineTwo(type, startNumOfOpenMarketTool, StartNumVisibleFunction)


    /**
     * 是否显示下单校验库存
     */
    val 是否显示下单校验库存: LiveData<Boolean> =
        
            LiveDataCombiner.combine3(
                activity_id,
                serviceType,
                当前是否为分销商品
            )
        .map {
            // Shown only for an empty activity_id, a serviceType other than 3 (null counts as
            // other), and goods not flagged as distribution.
            TextUtils.isEmpty(it.first) && it.second != 3 && it.third != true
        }
    /**
     * 是否显示活动商品件数
     */
    val 是否显示活动商品件数 = 是否超级团.map {
        // This flag and the group-head reward flag below hide only for a super group, type 4.
        !it
    }
    /**
     * 是否显示成团后团长奖励
     */
    val 是否显示成团后团长奖励 = 是否超级团.map {
        !it
    }

    /**
     * 是否显示下单后返券
     */
    val 是否显示下单后返券 = type.map {
        // Hidden only for type 1; null and every other value show it.
        it == null || it != 1
    }

    /**
     * 是否显示提货规则
     */
    val 是否显示提货规则 = LiveDataCombiner.combineTwo(serviceType, 当前是否为分销商品, DeliveryRuleVisibleFunction)

    /**
     * 是否显示分销价格提示
     */
    val 是否显示分销价格提示 = 当前是否为分销商品.map {
        // Passes the distribution flag through unchanged.
        return@map it
    }
    /**
     * 分销价格区间提示
     */
    val 分销价格区间提示 =
        LiveDataCombiner.combineTwo(当前是否为分销商品, goodsItem, PriceRangeTextFunction)

    /**
     * 触发价格风控提示
     */
    val 是否触发价格风控提示 = 
        LiveDataCombiner.combine4(
            editable, original_price, floor_price, config
        )
    .map {
        // No warning once editable is false. Otherwise it warns only when a positive discount is
        // configured, both prices are set, and original × discount strictly exceeds the group
        // price. Example: 100 × 0.8 = 80 > 70 warns, while a group price of 80 does not. Prices
        // that do not parse as decimals give no warning; the discount must parse, or BigDecimal
        // throws NumberFormatException.
        return@map if (it.first == false) {
            false
        } else if (it.fourth?.priceTips?.discount.isNullOrEmpty() == false//配置了折扣
            && it.fourth?.priceTips?.discount?.toBigDecimal()?.compareTo(BigDecimal("0")) == 1//折扣大于0
            && it.second.isNullOrEmpty() == false//选了原商品售价
            && it.third.isNullOrEmpty() == false//选了拼团价
            && it.third!!.toBigDecimalOrNull()?.let { groupPrice ->
                it.second!!.toBigDecimalOrNull()?.multiply(BigDecimal(it.fourth?.priceTips?.discount!!))
                    ?.compareTo(groupPrice) == 1
            } == true//原价乘折扣高于拼团价
        ) {
            true
        } else {
            false
        }
    }

    val settingExpanded = MutableLiveData<Boolean>()

    val request = GroupBuyingRequest2(this)

    val requestCopyRequest = GroupBuyingCopyRequest(this)

    val configRequest = CommonConfigRequest(this)

    val rulesRequest = GroupBuyingRulesRequest(this)

    /**
     * This block sits after all property initializers, so every derived LiveData above already
     * exists when these seeds are set. The defaults make a new form editable, with type 2,
     * delivery 1 and a 12-hour duration.
     */
    init {
        editable.value = true
        settingExpanded.value = false
        type.value = 2
        // Starting false keeps the gold-card price switch hidden until goldCardEnable becomes true
        // or null.
        goldCardEnable.value = false
        delivery_type.value = 1
        duration.value = DurationOption.DURATION_12H.getDuration()
        piece_together.value = true
        auto_join.value = true
        groupRulesOpen.value = false
        // Seeded empty, so groupRulesEditText shows the edit prompt and 是否显示阶梯拼团 sees no rules.
        groupRules.value = mutableListOf()
        display.value = true
        couponList.value = mutableListOf()
        groupHeadCouponAwardList.value = mutableListOf()
        cover_img.value = mutableListOf()
        // Seeded 0; the same value in a saved request's extend is what TicketTimeEditableFunction
        // treats as still editable.
        ticket_send_time.value = 0
    }
}
