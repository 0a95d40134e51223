/*
 * Models a pick bill that can be parcelled and builds its sender and receiver text for display.
 * The receiver text depends on a PickAcceptor's acceptorType: type 1 shows the customer code and
 * name, and any other type or a null acceptor shows the receiving department. writeToParcel and
 * PickBillParcelCreator must handle all twelve fields in the same order. The nullable createTime
 * and pickState are each written after a 0/1 presence flag.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean
import pick.acceptor.PickAcceptor

/**
 * description：拣货单
 */
@ClassLevelMarker
data class PdaPdaPickBill constructor(

    var deptName: String? = null,
    var billNumber: String? = null,
    var deptCode: String? = null,
    var distAmount: String = "0",
    var inDeptCode: String? = null,
    var custName: String? = null,
    var custCode: String? = null,
    var createTime: Long? = null,
    var inDeptName: String? = null,
    var pickSign: String? = null,
    var reviewSign: String? = null,
    var pickState: Int? = -1
) : Parcelable, Bean {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPdaPickBill> = PickBillParcelCreator()
    }

    /**
     * A null acceptor, or any type other than 0, 1 or 2, falls back to the customer label.
     */
    fun showReceiveDeptDesc(acceptor:PickAcceptor?):String = when(acceptor?.acceptorType){
        0->"接收部门"
        1->"接收客户"
        2->"接收会员"
        else->"接收客户"
    }

    fun showReceiveDeptText(acceptor:PickAcceptor?):String{

        val sb = StringBuffer()
        // Only type 1 uses the customer fields, so custCode C01 and custName Foo give [C01]Foo; a
        // null or empty part is skipped.
        if(acceptor?.acceptorType==1){
            //客户
            if (custCode?.length ?: 0 > 0) sb.append("[$custCode]")
            if (custName?.length ?: 0 > 0) sb.append(custName)
        }else{
            //部门
            if (inDeptCode?.length ?: 0 > 0) sb.append("[$inDeptCode]")
            if (inDeptName?.length ?: 0 > 0) sb.append(inDeptName)
        }
        return sb.toString()
    }

    fun showSendDeptText():String{

        val sb = StringBuffer()
        // The code is followed by two spaces, so D1 and Store give "D1  Store"; a missing code
        // leaves only the name.
        if(deptCode?.length ?: 0>0){
            sb.append("${deptCode}  ")
        }
        if(deptName?.length ?: 0>0){
            sb.append("${deptName}")
        }
        return sb.toString()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {

        dest.writeString(deptName)
        dest.writeString(billNumber)
        dest.writeString(deptCode)
        dest.writeString(distAmount)
        dest.writeString(inDeptCode)
        dest.writeString(custName)
        dest.writeString(custCode)
        // A flag of 0 stands for null; otherwise 1 is written and then the value, so the reader
        // checks the flag before it reads the long.
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTime!!)
        }
        dest.writeString(inDeptName)
        dest.writeString(pickSign)
        dest.writeString(reviewSign)
        // This uses the same flag scheme. pickState defaults to -1, so null appears here only when
        // it has been set explicitly.
        if (pickState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pickState!!)
        }
    }

    class PickBillParcelCreator : Parcelable.Creator<PdaPdaPickBill> {

        /**
         * The arguments are read in constructor order, which matches the write order; reading one
         * field out of sequence would shift every value after it.
         */
        override fun createFromParcel(source: Parcel): PdaPdaPickBill = PdaPdaPickBill(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<PdaPdaPickBill?> = arrayOfNulls(size)
    }
}
