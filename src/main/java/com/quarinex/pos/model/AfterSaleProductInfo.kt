/*
 * A data-bound, serializable model of one sold item being considered for an after-sale return. It
 * classifies the item as plain, combo, batch-dated, or combo with dated sub-items, based on
 * whether subItemList is non-empty and whether batch info is present on the parent or its
 * sub-items. That classification drives the tag text and how the returnable count is computed. For
 * combos, the parent's limit is the smallest limit derived from each nested SubItemInfo. The
 * returnable count also feeds the deposit-return count, while the refund amount is derived from
 * tradeTotalPayment and returnNum.
 */
package com.quarinex.pos.model

import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import params.JsParam
import pos.util.MoneyDecimal
import cn.udesk.BR
import util.CollectionUtils
import java.io.Serializable
import java.math.RoundingMode

class AfterSaleProductInfo : BaseObservable(), JsParam, Serializable {
    // 机构商品编码
    var skuId: String? = null

    /**
     * The getter appends the part after the first underscore of each pipe-separated itemAttr
     * segment; for example, title "Tee" with itemAttr "c_Red|s_L" reads as "TeeRedL", and segments
     * without an underscore add nothing.
     */
    var itemTitle: String? = null
        get() {
            var itemTitle = field
            if (!TextUtils.isEmpty(itemAttr)) {
                val itemAttrs = itemAttr!!.split(Regex("\\|")).toTypedArray()
                if (itemAttrs.isNotEmpty()) {
                    for (item in itemAttrs) {
                        val strings = item.split("_").toTypedArray()
                        if (strings.size > 1) {
                            itemTitle += strings[1]
                        }
                    }
                }
            }
            return itemTitle
        }


    // 商品图片地址
    var itemPicURL: String? = null

    // 单价
    var tradeTotalFee: String? = null

    //商品成交数量
    var tradeNum = 0

    //总金额-未计算任何优惠(含组合)
    var totalPayment: String? = null

    // 总金额减去商品的所有折扣减下单时选用的所有卡券金额
    var tradeTotalPayment: String? = null

    // 总金额减去商品的所有折扣
    var tradeDiscountPayment: String? = null

    // 总金额减去下单时选用的所有卡券金额
    var tradeCouponPayment: String? = null

    //商品成交编码
    var productCode: String? = null

    var localProductCode: String? = null

    //商品类型
    var itemType = 0

    var commonTotalPayment = 0

    var subItemListTotalPayment = 0

    //商品属性，前端用竖线隔开
    var itemAttr: String? = null

    var shopAssistantID: String? = null

    var shopAssistantName: String? = null

    var tradeId: Long = 0

    var bindId = 0

    var bindSeq = 0

    //成交商品的营销玩法信息
    var activeInfoList = ArrayList<ActiveInfo>()

    //组合商品下的子商品列表
    var subItemList = ArrayList<SubItemInfo>()

    class ActiveInfo : JsParam, Serializable {
        //玩法类型
        var activeType = 0
        //参与促销规则
        var activeRule = 0
    }

    /**
     * Subtracted from the returnable count of non-combo items in 可售后数量.
     */
    var deliveryAmount = 0

    var itemOriginPrice: String? = null

    var itemSoldPrice: String? = null

    //单品被寄存的次数
    var depositTradeNum = 0

    /**
     * Subtracted from tradeNum, together with refundNum, when computing the returnable count.
     */
    var outNum = 0

    //退货数量，效期商品按额外录入的效期信息合计
    var returnNum = 0
        get() = if (!itemBatchInfo.isNullOrEmpty()) {
            // When the item has batch info, the value set here is ignored and the count is the sum
            // of the extra batch entries' numbers; for example, entries of 2 and 3 give 5, and a
            // null list gives 0.
            addBatchInfoList?.sumBy {
                it.number
            }?:0
        }else {
            field
        }

    var refundNum = 0
        get() {
            return if (组合商品() || 组合效期商品()) {
                val subItem = subItemList.firstOrNull()
                val count: Int
                val srcRefundNum: Int
                if (subItem != null) {
                    // Integer division gives how many units of the first sub-item make up one
                    // parent unit; for example, parent tradeNum 2 and sub tradeNum 6 give 3, so a
                    // sub refundNum of 3 maps to a parent refundNum of 1.
                    count = subItem!!.tradeNum.div(tradeNum)
                    srcRefundNum = subItem!!.refundNum
                } else {
                    count = 0
                    srcRefundNum = 0
                }
                // A ratio of 0, from a missing sub-item or a sub tradeNum smaller than the
                // parent's, yields 0 refunded.
                if (count <= 0) 0 else srcRefundNum.div(count)
            } else {
                field
            }
        }

    //商品效期
    var itemBatchInfo: ArrayList<BatchInfo>? = ArrayList()
    // 额外录入的效期信息
    var addBatchInfoList: ArrayList<AddBatchInfo>? = ArrayList()
    // 是否是组合效期商品：组合商品中有子商品带有效期
    private fun 组合效期商品(): Boolean {
        var hasBatch = false
        // The result is true only when at least one sub-item has non-empty itemBatchInfo.
        val result = subItemList.any {
            val hasBatchSubItem = !it?.itemBatchInfo.isNullOrEmpty()
            if (hasBatchSubItem) {
                hasBatch = true
            }
            hasBatchSubItem
        }
        return result && CollectionUtils.isNotEmpty(subItemList) && hasBatch
    }
    // 是否是组合商品
    private fun 组合商品() = CollectionUtils.isNotEmpty(subItemList)
    // 是否是效期商品
    private fun 效期商品() = CollectionUtils.isNotEmpty(itemBatchInfo)
    // 是否选中退货商品
    @get:Bindable
    var isSelect = false
        set(select) {
            field = select
            // Notifies data binding so views bound to the select property refresh.
            notifyPropertyChanged(BR.select)
        }

    @get:Bindable
    var expanded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.expanded)
        }

    enum class SaleType {
        普通商品, 组合商品, 效期商品, 组合效期
    }

    val type: SaleType
        get() {
            // The combo-dated check must come first, because a combo with dated sub-items also
            // satisfies 组合商品; the parent's own batch info only matters when there are no
            // sub-items.
            if (组合效期商品()) {
                return SaleType.组合效期
            }
            if (组合商品()) {
                return SaleType.组合商品
            }
            if (效期商品()) {
                return SaleType.效期商品
            }
            return SaleType.普通商品
        }
    // 标签类型
    var tag:String=""
        get(){
            // Derived from type on every read, so the stored field value is never returned.
            return when (type) {
                SaleType.组合效期 -> {
                    "组合效期"
                }
                SaleType.组合商品-> {
                    "组合"
                }
                SaleType.效期商品 -> {
                    "效期"
                }
                else -> {
                    ""
                }
            }
        }

    /*
    *
    * 可售后的最大数量，不检查库存时另扣减寄存数量
    * */
    fun 可售后数量(是否检查库存: Boolean): Int {

        val maxStock = when (type) {
            //组合商品 和 组合效查商品 包含 不同的子商品 可以售后多数量 通过每个子商品售后数量 和 子商品组成计算出可售后的母项最大数量
            SaleType.组合效期, SaleType.组合商品 -> {
                // Reached only when type is a combo kind, which guarantees subItemList is
                // non-empty, so minOf always has at least one element; the stock-check flag does
                // not affect this branch.
                subItemList.minOf {
                    it?.通过每种子商品分别计算主商品可退数量(this) ?: 0
                }

            }
            else -> {

                //普通商品，或者是 效期商品
                var maxAfterSaleNum = if (是否检查库存) {
                    // For example, tradeNum 5, refundNum 1 and outNum 1 give 3 here; without the
                    // stock check, a depositTradeNum of 1 lowers it to 2, and deliveryAmount is
                    // then subtracted from either value.
                    tradeNum - refundNum - outNum
                } else {
                    // 下单时扣减的库存
                    val orderNum = tradeNum - refundNum - outNum - depositTradeNum
                    orderNum
                }
                // 扣减超取量
                maxAfterSaleNum-= deliveryAmount
                maxAfterSaleNum
            }
        }
        return maxStock
    }
    /**
     * 是否含有寄存商品
     */
    fun 是否有寄存商品(): Boolean{
        // A combo counts as having deposits if any sub-item has deposits; the parent's own
        // depositTradeNum is consulted only when there are no sub-items.
        return if(subItemList.isEmpty()){
            depositTradeNum>0
        }else{
            subItemList.any{
                (it?.depositTradeNum ?: 0)>0
            }
        }
    }
    /**
     * 退单中的寄存商品数量
     */
    fun 退寄存数量(是否检查库存: Boolean): Int {
        val 剩余可售后数量 = 可售后数量(是否检查库存)
        val 退单商品中的非寄存数量= (剩余可售后数量-returnNum)
        // Whatever part of returnNum exceeds the returnable count is attributed to deposits; for
        // example, a returnable count of 5, returnNum 5 and depositTradeNum 1 give 1, while
        // returnNum 3 gives -1, which is clamped to 0.
        val 退单商品中寄存数量  = depositTradeNum - 退单商品中的非寄存数量
        return Math.max(0, 退单商品中寄存数量)
    }
    /*
    *
    * 退货的实际金额 = 退单总额/总数量=单价*退单数量
    * */
    fun 退货金额(): String {
        val totalCost = MoneyDecimal(tradeTotalPayment)
        val tradeNum = MoneyDecimal(tradeNum)
        val returnNum = MoneyDecimal(returnNum)
        //单价 = 总金额 / 数量
        val price = totalCost.divide(tradeNum,0, RoundingMode.HALF_UP)
        //退单金额，如果退货数量等于总数量的时候，就是下单的总额，避免重复运算带来的错误
        return if (tradeNum.compareTo(returnNum) == 0) totalCost.toString()
                //退单金额,否则是退单商品总金额
        else price.multiply(returnNum).toString()
    }

    /**
     * An inner class, so each instance is tied to an outer item, yet its calculations take the
     * parent explicitly as main.
     */
    inner class SubItemInfo : JsParam, Serializable {
        // 机构商品编码
        var skuId: String? = null

        //商品名称
        var itemTitle: String? = null

        //商品图片地址
        var itemPicURL: String? = null

        //商品效期
        var itemBatchInfo = ArrayList<BatchInfo>()
        //额外录入的效期信息
        var addBatchInfoList = ArrayList<AddBatchInfo>()

        //商品单价
        var tradeTotalFee: String? = null

        //商品成交数量
        var tradeNum = 0

        //总金额-未计算任何优惠
        var totalPayment: String? = null

        //商品成交编码
        var productCode: String? = null

        var localProductCode: String? = null

        //商品类型
        var itemType: String? = null

        var itemOriginPrice = 0

        var itemSoldPrice = 0

        var tradeTotalPayment = 0
        var tradeDiscountPayment:String? = null
        var tradeCouponPayment = 0
        //子商品总额
        var subItemTotalPayment = 0

        //已经退单的
        var refundNum = 0
        var returnNum = 0

        //导购ID
        var shopAssistantID: String? = null
        //导购姓名
        var shopAssistantName: String? = null

        //单据号
        var tradeId: String? = null

        //单品被寄存的次数
        var depositTradeNum = 0

        var outNum = 0

        fun 每种子商品可退货数量(main: AfterSaleProductInfo): Int {
            //每个子商品要up的比例，=子商品数量/子商品父母数量
            val floatNum = this.tradeNum.toFloat()/main.tradeNum.toFloat()

            //(母数量 - 母已退数量) * 子数量/母数量(每个子up） - 子寄存数量 - 子已出库数量=子最大可售后数量
            return Math.floor(((main.tradeNum - main.refundNum)*floatNum - this.outNum - this.depositTradeNum).toDouble()).toFloat().toInt()

        }

        fun 通过每种子商品分别计算主商品可退数量(main: AfterSaleProductInfo): Int {
            //每个子商品要float的比例
            val floatNum = this.tradeNum.toFloat()/main.tradeNum.toFloat()
            //每个子商品最大可退数量
            val 每子商品最大可退数量 = 每种子商品可退货数量(main)
            // Converts sub-units back into whole parent units, for example floor(5 / 3) = 1; the
            // parent then takes the minimum of these over all sub-items.
            return Math.floor((每子商品最大可退数量/floatNum).toDouble()).toFloat().toInt()

        }

        /**
         * 是否是效期商品
         */
        fun 效期商品() = CollectionUtils.isNotEmpty(itemBatchInfo)


        // 标签类型
        var tag:String=""
            get(){
                // A sub-item is tagged as dated only when its own itemBatchInfo is non-empty.
                return when (效期商品()) {
                    true -> {
                        "效期"
                    }
                    else -> {
                        ""
                    }
                }
            }
    }
}
