/*
 * Holds an optional list of departments and moves it through a Parcel. The list is written as a
 * presence int, then a size, then each department's strings and join flag in turn. The creator
 * reads back the same sequence, so every element must be read exactly as PdaDepartment wrote it.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaDepartmentResult(

    var deptList: List<PdaDepartment>?

) : Parcelable, Bean {
    public class PdaDepartmentResultCreator : Parcelable.Creator<PdaDepartmentResult> {
        override fun createFromParcel(_in: Parcel): PdaDepartmentResult {
        val _deptList: List<PdaDepartment>?
            if (_in.readInt() == 0) {
            _deptList = null
            } else {
            // A null list takes only the 0 flag, so the size is read only after a 1.
            val __size = _in.readInt()
            _deptList = ArrayList(__size)
            for (i in 0..__size - 1) {
                    // Each read starts where the previous department's ints ended, so any change
                    // to one department's layout shifts every later read.
                    _deptList.add(PdaDepartment.CREATOR.createFromParcel(_in))
                }
            }


            return PdaDepartmentResult(_deptList)
    }

        override fun newArray(size: Int): Array<PdaDepartmentResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two departments write 1 and 2 here, then each element's four strings and its join
     * ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (deptList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deptList!!.size)
            for (i in deptList!!) {
                (i).writeToParcel(dest, flags)
            }
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaDepartmentResult> = PdaDepartmentResultCreator()
    }
}
