/*
 * Carries one page of list results: the Record rows plus PageCond paging counters. Record is
 * Parcelable, so a single row can be written to and read from a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle its nine nullable strings in the same order, because a
 * Parcel keeps values by position, not by name.
 */
package com.daldenia.app.pda.shift.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

class PdaShiftQueryListWithPageResp : Bean {//查询盘点单列表 返回
    var list: MutableList< PdaShiftQueryListWithPageResp. Record>? = null
    var pageCond: PdaShiftQueryListWithPageResp.PageCond? = null

    class PageCond : Bean {
        var count: Int? = null
        var pageIndex: Int? = null
        var pageSize: Int? = null
    }

    @ClassLevelMarker
    class Record(var deptName: String? = null,//部门名称
                 var buildManName: String? = null, //创建人
                 var remark: String? = null,//备注
                 var platformNum: String? = null,//平台编号
                 var createTime: String? = null,//创建时间
                 var buildManCode: String? = null,//创建人代码
                 var billNumber: String? = null,//单号
                 var deptCode: String? = null,//部门编码
                 var stockCount: String? = null) : Bean, Parcelable {//存货数量


        /**
         * All fields are strings and none is a file descriptor, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Joins code and name with a space and turns null into empty text: code "D01" with a null
         * name gives "D01 ", and both null give a single space.
         */
        fun deptDesc() = "${deptCode ?:""} ${deptName ?: ""}"

        /**
         * The write order must match the constructor argument order in createFromParcel. Adding or
         * reordering a field needs the same change in both places, or values shift into the wrong
         * properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deptName)
            parcel.writeString(buildManName)
            parcel.writeString(remark)
            parcel.writeString(platformNum)
            parcel.writeString(createTime)
            parcel.writeString(buildManCode)
            parcel.writeString(billNumber)
            parcel.writeString(deptCode)
            parcel.writeString(stockCount)
        }

        /**
         * Naming the companion object CREATOR exposes it as the static CREATOR field that the
         * Parcelable mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<PdaShiftQueryListWithPageResp.Record> {
            override fun createFromParcel(parcel: Parcel): Record {
                return PdaShiftQueryListWithPageResp.Record(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an array of nulls for the framework to fill when it reads arrays of Record.
             */
            override fun newArray(size: Int): Array<PdaShiftQueryListWithPageResp.Record?> {
                return arrayOfNulls(size)
            }
        }

    }


}
