/*
 * Holds PDA permission flags and bill limits in mutable properties that callers fill from server
 * results and read later. setERPPermissionList maps ERP parameter codes onto flags and limits,
 * setUserPermission and setUserOperatePermission copy per-user values, and updateCheckEnable
 * derives the submit flag from bill direction and resource codes. Each setter skips null input, so
 * earlier values or the defaults (false, Double.MAX_VALUE) stay in place. The four setters write
 * disjoint properties, so the order they are called in does not change the final state.
 */
package app.pda.permission

import android.text.TextUtils
import com.daldenia.app.pda.model.PdaOperateUserPermission
import com.daldenia.app.pda.model.PdaSettingPermissionResultItem
import com.daldenia.app.pda.model.PdaUserPermissionResultNew
import com.daldenia.app.pda.model.PdaUserResourcePermission

/**
 * PDA权限状态管理类
 */
class PdaPermissionState {

    // === 用户基本权限 ===
    var isMonkeyLook = false  // 是否显示进价
    var isEditPriceEnable = false  // 编辑价格权限

    // === ERP权限配置 ===
    /**
     * ORDERBILLACCEPTMODE 为 0 时为 true
     */
    var isOrderCheckModel = false
    /**
     * True when ACCEPTCONTROL is "1"; only setERPPermissionList changes it.
     */
    var isOrderControlModel = false

    /**
     * BILLUSECONFIRM 为 1 时为 true
     */
    var isCheckFunction = false

    /**
     * TEMPSTORAGEOPENOTHERBILL 为 1 时为 true
     */
    var isTempStorageOpenOtherBill = false

    /**
     * ISSTOREBILLALLOWNEGSTOCK 为 0 时为 true
     */
    var isStoreBillAllowNegStock = false

    /**
     * 单据数量上限（MAXBILLAMOUNT），未配置时为 Double.MAX_VALUE
     */
    var amountMax = Double.MAX_VALUE

    /**
     * 单据总金额上限（MAXBILLMONEY）
     */
    var moneyMax = Double.MAX_VALUE

    // === 用户权限 ===


    /**
     * 是否可以提交，由单据方向和用户资源权限决定
     */
    var isCheckEnable = false

    /**
     * 合同控制，ISENABLEDCONTRACT 为 1 时为 true
     */
    var isContractManager = false

    /**
     * 用户允许负库存，PSNESTOCK 为 1 时为 true
     */
    var isUserStoreBillAllowNegStock = false







    /**
     * 根据单据方向和用户资源权限更新提交权限
     */
    fun updateCheckEnable(billDirection: Int, userPermissions: List<PdaUserResourcePermission>?) {
        // Direction -1 needs resource code ysthsh and direction 1 needs appcgyssh; any other
        // direction or a null list gives false. For example, direction 1 with only ysthsh present
        // gives false.
        isCheckEnable = when  {
            billDirection == -1 ->
                userPermissions?.any { it.resourceCode == "ysthsh" } == true
            billDirection == 1 ->
                userPermissions?.any { it.resourceCode == "appcgyssh" } == true
            else -> false
        }
    }

    /**
     * 设置ERP权限配置
     */
    fun setERPPermissionList(paramList: List<PdaSettingPermissionResultItem>?) {
        // A null list changes nothing, unknown codes are ignored, codes absent from the list keep
        // their previous values, and if a code repeats the last entry wins. A null or unparsable
        // limit becomes Double.MAX_VALUE, so "500" gives 500.0 while "abc" gives no limit.
        paramList?.forEach { item ->
            when (item.paramCode) {
                "ORDERBILLACCEPTMODE" -> {
                    // TextUtils.equals returns false for a null paramValue, so a present code with
                    // no value sets the flag to false rather than leaving it untouched.
                    isOrderCheckModel = TextUtils.equals(item.paramValue, "0")
                }

                "TEMPSTORAGEOPENOTHERBILL" -> {
                    isTempStorageOpenOtherBill = TextUtils.equals(item.paramValue, "1")
                }

                "PURCHPRICECONTROL" -> {
                    // 采购价格控制
                    isEditPriceEnable = TextUtils.equals(item.paramValue, "0")
                }

                "ISSTOREBILLALLOWNEGSTOCK" -> {
                    // 是否允许负库存
                    isStoreBillAllowNegStock = TextUtils.equals(item.paramValue, "0")
                }

                "MAXBILLAMOUNT" -> {
                    // 单据数量上限
                    amountMax = item.paramValue?.toDoubleOrNull() ?: Double.MAX_VALUE
                }

                "MAXBILLMONEY" -> {
                    // 单据总金额上限
                    moneyMax = item.paramValue?.toDoubleOrNull() ?: Double.MAX_VALUE

                }

                "ACCEPTCONTROL" -> {
                    isOrderControlModel = TextUtils.equals(item.paramValue, "1")
                }
                "ISENABLEDCONTRACT" -> {
                    // 合同控制
                    isContractManager = TextUtils.equals(item.paramValue, "1")
                }
                "BILLUSECONFIRM" -> {
                    // 单据是否使用确认
                    isCheckFunction = TextUtils.equals(item.paramValue, "1")
                }
            }
        }
    }

    /**
     * 设置用户操作权限
     */
    fun setUserOperatePermission(data: PdaOperateUserPermission?) {
        // Null data leaves isUserStoreBillAllowNegStock unchanged; any PSNESTOCK other than 1 sets
        // it to false.
        data?.let {
            isUserStoreBillAllowNegStock = data.PSNESTOCK == 1
        }
    }



    /**
     * 设置用户基本权限
     */
    fun setUserPermission(data: PdaUserPermissionResultNew?) {
        // Null data keeps the earlier isMonkeyLook value.
        data?.let {
            isMonkeyLook = it.showPuPrice
        }
    }



}
