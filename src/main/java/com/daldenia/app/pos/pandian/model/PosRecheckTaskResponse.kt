/*
 * Paged response of recheck tasks. PageCond carries the total count and paging values, and each
 * RecheckItem describes one task's goods, location, state and batch-check flags. RecheckItem and
 * its nested GoodsInfo are Serializable. Helper methods interpret the string flags and states, and
 * several getters replace null with "0" or empty text. transformGoodsInfo copies an item into a
 * PosInventoryGoodsInfoResponse.ResultBean.
 */
package com.daldenia.app.pos.pandian.model

import bean.Bean
import java.io.Serializable

class PosRecheckTaskResponse : Bean {

    var pageCond: PageCond? = null
    var list: MutableList<RecheckItem>? = null

    class PageCond : Bean {
        /**
         * Starts at 0 rather than null, unlike the nullable page fields.
         */
        var count = 0
        var pageIndex: Int? = null
        var pageSize: Int? = null
    }

    // 复盘任务项
    class RecheckItem : Bean, Serializable {
        var id: String? = null
        var planBillNum: String? = null
        var deptCode: String? = null //店铺Id
        var deptName: String? = null // 店铺名称
        var skuId: String? = null //商品SKUCODE
        var goodsCode: String? = null //商品中台编码
        var goodsNo: String? = null //商品编码
        var barCode: String? = null //商品条码
        var basicUnit: String? = null //交易单位
        var brandCode: String? = null //商品品牌编码
        var brandName: String? = null //商品品牌
        var goodsName: String? = null //商品名称
        var countAmount: String? = null //盘点商品数量
            get() = field ?: "0"
        var stockAmount: String? = null //库存数量，没返回默认填0
            get() = field ?: "0"
        var taskState: String? = null //复盘状态： 2已复盘 1待复盘
        var taskStateName: String? = null //复盘状态名称
        /**
         * Reads as "0" when unset.
         */
        var taskType: String? = null
            get() = field ?: "0"
        var locationCode: String? = null //库位编码
            get() = field ?: ""
        var locationName: String? = null //库位名称
            get() = field ?: ""
        var goodsInfoList: MutableList<GoodsInfo>? = null // 库存信息列表

        var isBatchGood: String? = null // 是否为时效商品 0-否,1-是

        var isBatchNum: String? = null // 是否校验时效信息 0-否,1-是）

        var isExpirateDate: String? = null // 是否校验有效期 0-否,1-是

        var isProductDate: String? = null // 是否校验生产日期 0-否,1-是

        /**
         * Only the exact string "1" gives true; null, "0" or any other text gives false. The three
         * flag methods below follow the same rule.
         */
        val isBatch: Boolean get() = "1" == isBatchGood

        fun isBatchNumEnabled() = "1" == isBatchNum

        fun isExpirateDateEnabled() = "1" == isExpirateDate

        fun isProductDateEnabled() = "1" == isProductDate

        /**
         * True when the input exactly equals any of the four identifiers. The comparison is
         * case-sensitive, and a null field never matches, because the input is non-null.
         */
        fun isMatch(input: String) = (input == goodsCode || input == barCode || input == goodsName
                || input == goodsNo)

        /**
         * Exact match on "2". isReviewing matches only "1", so any other state text matches
         * neither.
         */
        fun isReviewed() = "2" == taskState

        fun isReviewing() = "1" == taskState

        class GoodsInfo : Bean, Serializable {
            var amount: String? = null // 数量
                get() = field ?: "0"
            var goodsShelf: String? = null // 货架
            var expirateDate: String? = null // 有效期
            var productDate: String? = null // 生产日期
            var batchNum: String? = null // 批号
        }

        /**
         * Builds a new ResultBean on each call. Stock and location are read through their getters,
         * so a null stock becomes "0" and a null location becomes empty text. The four flag
         * strings are copied as raw text, not converted to booleans.
         */
        fun transformGoodsInfo() = PosInventoryGoodsInfoResponse.ResultBean().apply {
            baseUnit = this@RecheckItem.basicUnit
            setBarCode(this@RecheckItem.barCode)
            setGoodsCode(this@RecheckItem.goodsCode)
            setGoodsName(this@RecheckItem.goodsName)
            setGoodsNo(this@RecheckItem.goodsNo)
            setLocationCode(this@RecheckItem.locationCode)
            setLocationName(this@RecheckItem.locationName)
            setBrandCode(this@RecheckItem.brandCode)
            setBrandName(this@RecheckItem.brandName)
            setStockAmount(this@RecheckItem.stockAmount)
            // 是否是时效商品
            this.batchGoodsIs = this@RecheckItem.isBatchGood

            this.expireDateIs = this@RecheckItem.isExpirateDate

            this.productDateIs = this@RecheckItem.isProductDate

            this.batchNumIs = this@RecheckItem.isBatchNum
        }

    }
}
