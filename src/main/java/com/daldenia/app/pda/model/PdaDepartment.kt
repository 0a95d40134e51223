/*
 * Describes a department with a code, a name, two type strings and an optional join flag, all
 * passed through a Parcel. The four strings are written first, then the nullable boolean encoded
 * as ints, and the creator reads them back in that order. The "0" defaults apply only to
 * constructor calls that leave those arguments out.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaDepartment(

    var deptCode: String?,

    var deptName: String?,

    var type: String? = "0",

    var typeFlag: String? = "0",

    var joinDepart: Boolean?

) : Parcelable, Bean {
    public class PdaDepartmentCreator : Parcelable.Creator<PdaDepartment> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow the write order; a null
         * string written for type stays null rather than becoming "0".
         */
        override fun createFromParcel(_in: Parcel): PdaDepartment {
            // the strings precede the nullable flag in the parcel
            return PdaDepartment(
                _in.readString(),
                _in.readString(),
                _in.readString(),
                _in.readString(),
             if (_in.readInt() == 0) null else _in.readInt() != 0)
    }

        override fun newArray(size: Int): Array<PdaDepartment?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(deptCode)
            dest.writeString(deptName)
            dest.writeString(type)
            dest.writeString(typeFlag)
            // A null joinDepart takes one int, 0; a present value takes two ints, for example
            // false as 1,0 and true as 1,1.
            if (joinDepart == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                 dest.writeInt(if (joinDepart!!) 1 else 0)
            }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaDepartment> = PdaDepartmentCreator()
    }
}
