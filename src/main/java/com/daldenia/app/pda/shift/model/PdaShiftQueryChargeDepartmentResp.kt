/*
 * Wraps the list of departments found under result. Each department is either a store or a
 * location, is parcelable, and offers checks for its status and type.
 */
package com.daldenia.app.pda.shift.model

import android.os.Parcelable
import bean.Bean
import kotlinx.parcelize.Parcelize

class PdaShiftQueryChargeDepartmentResp : Bean {

    var result: Result? = null

    class Result : Bean {
        var list: List<Department>? = null

        /**
         * 门店及货位
         */
        @Parcelize
        class Department(
            var storeId: String? = null,
            var storeName: String? = null,
            var areaId: String? = null,
            var areaName: String? = null,
            var status: Boolean? = null,// 是否为启用状态
            var type: String? = null// 2: 货位, 1: 门店
        ) : Bean, Parcelable {

            /**
             * Null status counts as disabled.
             */
            fun isEnable() = status == true
            /**
             * Only the exact string 2 marks a location. Any other value, including null, does not.
             */
            fun isLocation() = "2" == type
            fun storeDesc() = "${storeId ?: ""} ${storeName ?: ""}"
        }
    }
}
