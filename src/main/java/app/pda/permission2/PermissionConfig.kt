/*
 * Gathers a user's boolean permission flags from several server results, each read by its own
 * setter. Some fields are written by more than one setter, so call order matters.
 * isModifyPriceEnable is written by setERPPermissionList and setUserResourcePermissionList, and
 * isMonkeyLook by setUserPermissionList and setUserPermission, and in each case the last call
 * wins. All flags start false. setERPPermissionList and setUserPermissionList leave a field
 * unchanged when no matching entry is present.
 */
package app.pda.permission2

import android.text.TextUtils
import com.daldenia.app.pda.model.PdaSettingPermissionResultItem
import com.daldenia.app.pda.model.PdaUserPermissionResultItem
import com.daldenia.app.pda.model.PdaUserPermissionResultNew
import com.daldenia.app.pda.model.PdaUserResourcePermission

class PermissionConfig {
    /**
     * Written only by setUserResourcePermissionList.
     */
    var isCheckedEnable = false

    var isBillControl = false

    /**
     * 是否启用修改价格
     */
    var isModifyPriceEnable = false

    /**
     * 调配单金额使用源单金额
     */
    var isUsedOriginBillAmount = false

    var isAllocateInEditAmountEnable = false

    /**
     * 单据提交后需要确认
     */
    var isCheckedConfirmEnable = false

    /**
     * 调配单操作非本人单据
     */
    var isEditOtherBillEnable = false

    /**
     * 允许负库存开单
     */
    var isNegativeStoreAmountEnable = false

    /**
     * 进价显示权限
     */
    var isMonkeyLook = false

    var isShowOwnStockAmount = false
    var isShowOtherStockAmount = false

    /**
     * Each item is matched on paramCode. Unknown codes are ignored, and a repeated code is decided
     * by its last occurrence. Two codes give true on the value "0" and the others on "1", so any
     * other value, including null, gives false.
     */
    fun setERPPermissionList(list: List<PdaSettingPermissionResultItem>?) {
        if (list != null) {
            for (item in list) {
                when (item.paramCode) {
                    "REDEFYAPPCONTROALMOD" -> isUsedOriginBillAmount = TextUtils.equals(item.paramValue, "0")
                    "REDEPLOYMCONTROL" -> isBillControl = TextUtils.equals(item.paramValue, "1")
                    "TEMPSTORAGEOPENOTHERBILL" -> isEditOtherBillEnable = TextUtils.equals(item.paramValue, "1")
                    "ISSTOREBILLALLOWNEGSTOCK" -> isNegativeStoreAmountEnable = TextUtils.equals(item.paramValue, "0")
                    "BILLUSECONFIRM" -> isCheckedConfirmEnable = TextUtils.equals(item.paramValue, "1")
                    "EDITREPLOYPRICE" -> isModifyPriceEnable = TextUtils.equals(item.paramValue, "1")
                    "ISDISPLAYOTHERSTOCK" -> isShowOtherStockAmount = TextUtils.equals(item.paramValue, "1")
                    "REDINACTUALINCOME" -> isAllocateInEditAmountEnable = TextUtils.equals(item.paramValue, "1")
                    "ISDISPLAYOWNSTOCK" -> isShowOwnStockAmount = TextUtils.equals(item.paramValue, "1")
                }
            }
        }
    }

    fun setUserPermissionList(list: List<PdaUserPermissionResultItem>?) {
        if (list != null) {
            for (item in list) {
                // Matches on either name or code. This can only turn the flag on, so a true from
                // an earlier call survives a later list without the entry.
                if (TextUtils.equals("进价显示权限", item.name) || TextUtils.equals(item.code, "0001")) {
                    isMonkeyLook = true
                }
            }
        }
    }

    fun setUserResourcePermissionList(list: List<PdaUserResourcePermission>?) {
        // Both flags are reset first so they reflect only this list, which overwrites any value
        // set earlier by setERPPermissionList.
        isModifyPriceEnable = false
        isCheckedEnable = false
        if (list != null) {
            for (item in list) {
                if (item.resourceCode == "appspbcgj") {
                    isModifyPriceEnable = true
                } else if (item.resourceCode == "appspbcsh") {
                    isCheckedEnable = true
                }
            }
        }
    }

    fun setUserPermission(permission: PdaUserPermissionResultNew?) {
        if (permission != null) {
            // Overwrites without condition, so it can turn off a flag that setUserPermissionList
            // turned on. A null permission leaves it unchanged.
            isMonkeyLook = permission.showDcPrice
        }
    }
}
