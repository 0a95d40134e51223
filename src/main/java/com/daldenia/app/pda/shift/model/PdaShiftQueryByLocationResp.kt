/*
 * Carries one location's allocated amount and its location and warehouse codes and names. It is
 * parcelable for passing between Android components.
 */
package com.daldenia.app.pda.shift.model

import android.os.Parcelable
import bean.Bean
import kotlinx.parcelize.Parcelize

@Parcelize
class PdaShiftQueryByLocationResp(
    var amount: String? = null,// 分配数量,
    var locationName: String? = null,// 货位名称,
    var warehouseName: String? = null,// 货仓名称,
    var warehouseCode: String? = null,// 货仓代码,
    var locationCode: String? = null,// 货位代码
) : Bean, Parcelable {
    /**
     * A null code or name becomes empty, so when both are null the label is a single space.
     */
    fun locationDesc() = "${locationCode ?: ""} ${locationName ?: ""}"
    fun warehouseDesc() = "${warehouseCode ?: ""} ${warehouseName ?: ""}"
}
