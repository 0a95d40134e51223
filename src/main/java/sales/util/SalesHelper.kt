/*
 * Holds stateless helpers for the service-sales screen that decide temporary members, discount
 * rules, display text and search hints. Most of them read groupType or uid from
 * ServiceSalesDataManager.get() on every call, so their results follow whatever sale that manager
 * currently holds.
 */
package sales.util

import app.constants4.AppConstants
import com.quarinex.pos.model.MemberLoginInfo
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager
import com.daldenia.app.pos.service.model.ServiceSaleCoupon
import com.daldenia.app.pos.service.model.ServiceSalesItemModel
import com.daldenia.app.pos.service.model.StkListItem
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel

object SalesHelper {


    /**
     * Temporary uids are recognized by prefix alone, so any uid starting with 9000 counts as
     * temporary.
     */
    @JvmStatic
    fun isTempUid(uid: String) = uid.startsWith("9000")


    //生成以9000开头的临时uid

    fun generateTempUid() =
        ((Math.random() * 16384).toInt() + 900000000).toString()

    //判断临时会员

    fun isTempMember() = isTempUid(
        ServiceSalesDataManager.get().uid
    )

    //储值卡不允许单个手工折扣，套餐点下面才是套餐的折扣。（套餐点下面也需要判断商品价格是否修改过）

    fun isDiscountApplicable(vm: ServiceSalesMainViewModel, stkListItem: StkListItem): Boolean {
        // Gift items never allow a discount, nor does any group type other than 1; for type 1 the
        // view model's dpzk flag must be set and the price must be unrevised.
        return if (stkListItem.giveFlag == AppConstants.GiftSettings.GIFT) {
            false
        } else if (ServiceSalesDataManager.get().groupType != 1) {
            false
        } else vm.dpzk && stkListItem.revisePrice == AppConstants.ToggleSettings.OFF
    }

    // 临时会员使用retailPrice，其他使用memPrice
    fun getDisplayPrice(item: ServiceSalesItemModel): String? {
        return if (isTempMember()) item.retailPrice else item.memPrice
    }

    //不记名卡以pkgName为准，其他以stkName为准
    //    "groupType": 1-套餐 2-储值卡 3-不记名卡
    fun getDisplayName(stkListItem: StkListItem): String? {
        return if (ServiceSalesDataManager.get().groupType == 3) {
            stkListItem.pkgName
        } else {
            stkListItem.stkName
        }
    }


    //卡号显示
    fun getCardNoText(stkListItem: StkListItem): String {
        return "卡号:" + (stkListItem.outCardCode ?: "")
    }


    //储值卡必须使用非临时会员
    fun isMemberRequired(): Boolean {
        // Only group type 2 depends on the member: a temporary uid returns false there, and every
        // other type returns true.
        if (ServiceSalesDataManager.get().groupType == 2) {
            return !isTempMember()
        }
        return true
    }

    fun isPriceRevisedOn(stkListItem: StkListItem): Boolean {
        return stkListItem.revisePrice == AppConstants.ToggleSettings.ON
    }


    //获取类型
    fun getPkgTypeLabels(stkListItem: StkListItem): List<String> {
        // Always returns one label; a bearer card flag of "1" wins, and a null type name yields an
        // empty string rather than an empty list.
        return if (stkListItem.isBearerCard == "1") {
            listOf("不记名卡")
        } else {
            listOf(stkListItem.pkgTypeName ?: "")
        }
    }


    //判断优惠券是否被选中

    fun isCouponSelected(coupon: ServiceSaleCoupon): Boolean {
        return coupon.selected == 1
    }


    /**
     * 判断是否为真实会员（排除临时会员）
     */
    fun isRealMember(memberLoginInfo: MemberLoginInfo?): Boolean {
        // A null login counts as not real.
        return memberLoginInfo != null && !isTempUid(memberLoginInfo.uid)
    }

    /**
     * 通过 groupType 映射不同提示文字
     *
     *  //    "groupType": 1-套餐 2-储值卡 3-不记名卡
     */
    fun getHintText4SearchInput(): String {
        return when (ServiceSalesDataManager.get().groupType) {
            1 -> "请输入套餐编码/名称"
            2 -> "请输入储值卡代码/名称"
            3 -> "请输入不记名卡卡号"
            else -> ""
        }
    }
}
