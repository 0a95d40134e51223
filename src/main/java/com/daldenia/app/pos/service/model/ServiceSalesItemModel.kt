/*
 * Describes one sellable item of a service-sales package card, with a bindable selection flag.
 * equals and hashCode use only stkCode, stkId, groupName and stkName, so prices, counts and
 * selection never affect identity.
 */
package com.daldenia.app.pos.service.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import params.JsParam

class ServiceSalesItemModel(
    val pkgType: Int? = null,//套卡类型
    val groupId: Int? = null,//套卡类目id
    val giveFlag: Int?=null,// 是否套卡赠送
    val stkCode: String? = null,//套卡项目编号
    val groupLevel: Int? = null,//套卡类目层级
    val serviceId: Int? = null,
   val customStoredAmountType: Int? = null,//是否计次套卡
    var memPrice: String? =null,// 标准金额
    val salable: Int?=null,//是否可售
    val stkType: Int?=null,// 消耗品，服务项目
    val stkId: Int?=null,// 销售项目id
    val groupName: String? = null,//套卡类目名字
    val stkName: String?=null,// 销售项目名字
    val totalNum: Int?=null,// 总次数
    val retailPrice: String?=null// 零售价
) : BaseObservable(), JsParam {


    @get:Bindable
    var selected:Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }


    override fun equals(other: Any?): Boolean {


        if (this === other) return true

        // Compares exact runtime classes, so a subclass instance is never equal to a base
        // instance.
        if (javaClass != other?.javaClass) return false

        other as ServiceSalesItemModel

        // For example, two items that share these four fields but differ in memPrice or selected
        // are equal, so a HashSet keeps only one of them.
        if (stkCode != other.stkCode) return false

        if (stkId != other.stkId) return false
        if (groupName != other.groupName) return false
        if (stkName != other.stkName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stkCode?.hashCode() ?: 0
        // A null stkId hashes as 0, the same as an stkId of 0. equals still tells the two apart.
        result = 31 * result + (stkId ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (stkName?.hashCode() ?: 0)
        return result
    }


}
