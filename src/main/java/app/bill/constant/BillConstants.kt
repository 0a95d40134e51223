/*
 * Holds the bill module's constants in one object, with a nested object per topic: status texts,
 * string keys, configuration key strings, and small integer and string codes. Nested objects need
 * no companion, so members read as BillConstants.Topic.NAME. Several groups reuse the same value
 * under different names, so a value alone does not show which constant produced it. The group and
 * name at the use site carry the meaning.
 */
package app.bill.constant

/**
 * 单据常量
 *
 */
object BillConstants {
    // 脱敏
    const val MASK = "****"

    /**
     * 进销存库房模式
     */
    object Mode {
        /**
         * 第一库房
         */
        const val FIRST = 1
        /**
         * 第二库房
         */
        const val SECOND = 2

    }

    /**
     * 单据状态
     */
    object BillStatusText {
        /**
         * 草稿
         */
        const val DRAFT = "草稿"
        /**
         * 待审核
         */
        const val PENDING_AUDIT = "待审核"
        /**
         * 已审核
         */
        const val AUDITED = "已审核"
        /**
         * 作废
         */
        const val VOID = "作废"
        /**
         * 待验收
         */
        const val PENDING_CHECK = "待验收"
        /**
         * 已验收
         */
        const val CHECKED = "已验收"
        /**
         * 已暂存
         */
        const val STAGED = "已暂存"
        /**
         * 全部
         */
        const val ALL = "全部"
    }

    /**
     * 启用标识
     */
    object Flag {
        /**
         * ENABLED and SELECTED are both 1, so a stored 1 matches either one; the constant named at
         * the use site decides the meaning.
         */
        const val ENABLED = 1 // 启用
        const val SELECTED = 1 // 选中
    }

    /**
    * 其他参数的key
    */
    object BillKeys {
        /**
         * Each key string in BillKeys is distinct, so no two entries collide. The strings mix
         * lower and upper case, as in KEY_BILL_STATUS and key_IS_SUPPORT_BATCH_GOOD, so a lookup
         * must match the exact string, including case.
         */
        const val KEY_BILL = "key_bill"
        const val KEY_BILL_NUMBER = "key_bill_number"
        const val KEY_BILL_ID = "key_bill_id"
        const val KEY_PRODUCT = "key_product"
        const val KEY_PROVIDER = "key_provider"
        const val KEY_DEPARTMENT = "key_department"
        const val KEY_IS_SUPPORT_BATCH_GOOD = "key_IS_SUPPORT_BATCH_GOOD"
        const val KEY_BILL_STATUS = "KEY_BILL_STATUS"
        const val PARAMETER = "parameter"
        const val BILL_TYPE = "bill_type"
        const val KEY_CONTRACT_NUMBER = "key_contract_number"
        const val KEY_STASH = "key_stash"
    }

    /**
     * 配置key常量 (Config key constants)
     */
    object ConfigKeys {
        // 订货单接收模式
        const val ORDER_BILL_ACCEPT_MODE = "ORDERBILLACCEPTMODE"
        // 采购价格控制
        const val PURCH_PRICE_CONTROL = "PURCHPRICECONTROL"
        // 单据是否使用确认
        const val BILL_USE_CONFIRM = "BILLUSECONFIRM"
        // 验收控制
        const val ACCEPT_CONTROL = "ACCEPTCONTROL"
        // 采购订单默认数量
        const val PURCH_ORDER_DEF_AMOUNT = "PURCHORDERDEFAMOUNT"
        // 调拨单重调模式
        const val REDEPLOY_MCONTROL = "REDEPLOYMCONTROL"
        // 调拨单编辑重调价格
        const val EDIT_REDEPLOY_PRICE = "EDITREPLOYPRICE"
        // 采购订单/要货单重调模式
        const val REDEFY_APP_CONTROL_MOD = "REDEFYAPPCONTROALMOD"
        // 红单采购退货单对实际收货处理
        const val RED_IN_ACTUAL_INCOME = "REDINACTUALINCOME"
        // 单据是否使用确认（与 BILL_USE_CONFIRM 同值）
        const val BILL_USE_CONFIRM_ALT = "BILLUSECONFIRM"
        // 暂存是否可开其他单据
        const val TEMP_STORAGE_OPEN_OTHER_BILL = "TEMPSTORAGEOPENOTHERBILL"
        // 单据是否允许负库存
        const val IS_STORE_BILL_ALLOW_NEG_STOCK = "ISSTOREBILLALLOWNEGSTOCK"
        // 是否启用合同
        const val IS_ENABLED_CONTRACT = "ISENABLEDCONTRACT"
        // 是否启用退货地点
        const val IS_USE_REFUND_LOCATION = "ISUSEREFUNDLOCATION"
        // 单据是否允许负库存（与 IS_STORE_BILL_ALLOW_NEG_STOCK 同值）
        const val IS_STORE_BILL_ALLOW_NEG_STOCK_ALT = "ISSTOREBILLALLOWNEGSTOCK"
        // 暂存是否可开其他单据（与 TEMP_STORAGE_OPEN_OTHER_BILL 同值）
        const val TEMP_STORAGE_OPEN_OTHER_BILL_ALT = "TEMPSTORAGEOPENOTHERBILL"
        // 单据最大数量
        const val MAX_BILL_AMOUNT = "MAXBILLAMOUNT"
        // 单据金额限制
        const val MAX_BILL_MONEY = "MAXBILLMONEY"
        // 是否显示本店库存
        const val IS_DISPLAY_OWN_STOCK = "ISDISPLAYOWNSTOCK"
        // 是否显示其它库存
        const val IS_DISPLAY_OTHER_STOCK = "ISDISPLAYOTHERSTOCK"

    }

    /**
     * 单据类型
     */
    object BillType {
        /**
         * 第一库房
         */
        const val TYPE_FIRST = "1"
        /**
         * 第二库房
         */
        const val TYPE_SECOND = "2"

    }

    /**
     * 步进倍数常量
     */
    object Step {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
    }

    /**
     * 选项状态常量
     */
    object Option {
        const val ENABLED = 1
        const val SELECTED = 1
    }

    /**
     * 天数常量
     */
    object DayCount {
        /**
         * Multiplying a week count by this gives days; for example, 2 weeks times 7 gives 14.
         */
        const val DAYS_IN_WEEK = 7
    }

    /**
     * Tab 类型常量
     */
    object TabType {
        /**
         * Starts at 1, unlike AppConstants.Tab, which starts at 0, so the two cannot be swapped
         * without shifting each value by one.
         */
        const val FIRST = 1
        const val SECOND = 2
        const val THIRD = 3
    }

    /**
     * 字符串常量
     */
    object StringCode {
        /**
         * These are strings, so "1" never equals the Int 1, and they cannot stand in for Step or
         * Level values in a comparison.
         */
        const val ZERO = "0"
        const val ONE = "1"
        const val TWO = "2"
    }

    /**
     * 配送类型常量
     */
    object DeliveryType {
        const val NONE = ""
        const val IN_STORE = "门店"
        const val DELIVERY = "配送"
    }

    /**
     * 方向常量
     */
    object Direction {
        /**
         * The _ALT names repeat the same signs; multiplying a quantity by a direction flips or
         * keeps its sign, so 3 times DECREASE gives -3.
         */
        const val DECREASE = -1
        const val INCREASE = 1
        const val INCREASE_ALT = 1
        const val DECREASE_ALT = -1
    }

    /**
     * 品类常量
     */
    object Category {
        const val FIRST = 1
        const val SECOND = 2
        const val THIRD = 3
    }

    /**
     * 操作常量
     */
    object Action2 {
        const val THIRTEEN = 13
        const val TWO = 2
        const val THREE = 3
        const val MINUS_ONE = -1
        const val MINUS_TWO = -2
    }

    /**
     * 级别常量
     */
    object Level {
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2
    }

    /**
     * 返回码常量
     */
    object ResultCode {
        /**
         * Failure is not the only negative code, because INVALID (-2) and NETWORK_ERROR (-100) are
         * negative too, so checks compare against a specific code. DONE (2) is declared after
         * CANCELLED (3); the value, not the order, identifies each code.
         */
        const val SUCCESS = 0
        const val FAILED = -1
        const val PROCESSING = 1
        const val CANCELLED = 3
        const val DONE = 2
        const val INVALID = -2
        const val NETWORK_ERROR = -100
    }
}
