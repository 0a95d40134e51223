/*
 * Carries an optional list of departments across Android Parcel boundaries. writeToParcel emits a
 * presence flag, then a count, then each element in order. DepartmentResultCreator reads them back
 * in that same order, so the writer and the reader must always change together.
 */
package com.daldenia.app.pick.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class PdaPickAcceptorDepartmentResult(
    var deptList: MutableList<PdaPickAcceptorDepartment>? = null
) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null list, while 1 means a count and that many elements follow. An
        // empty list writes 1 then 0, so it reads back as empty rather than null.
        if (deptList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptList!!.size)
            // Elements carry no per-item null flag, so every entry must be non-null to be written.
            deptList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPickAcceptorDepartmentResult> =
            DepartmentResultCreator()
    }

    class DepartmentResultCreator : Parcelable.Creator<PdaPickAcceptorDepartmentResult> {
        override fun createFromParcel(parcel: Parcel): PdaPickAcceptorDepartmentResult {
            val isNotNull = parcel.readInt()
            val deptList = if (isNotNull != 0) {
                val size = parcel.readInt()
                // Capacity comes from the stored count. For example, a count of 3 reads exactly
                // three department records, and each consumes its own bytes from the parcel.
                ArrayList<PdaPickAcceptorDepartment>(size).apply {
                    for (i in 0 until size) {
                        add(PdaPickAcceptorDepartment.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return PdaPickAcceptorDepartmentResult(deptList)
        }

        override fun newArray(size: Int): Array<PdaPickAcceptorDepartmentResult?> = arrayOfNulls(
            size
        )

    }
}
