/*
 * Parcels an optional list of PdaUserPermissionResultItem as a presence int, then the size, then
 * each item's two strings back to back, with no per-item class name. The creator reads the same
 * sequence, and the size it reads sets how many item records it consumes.
 */
package com.daldenia.app.pda.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaUserPermissionResultList(
    var list: List<PdaUserPermissionResultItem>?

) : Parcelable, Bean {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = this.list
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the items so the reader knows how many records follow; for
            // example, two items give 1, 2, code, name, code, name.
            out.writeInt(list.size)
            list.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaUserPermissionResultList> = PdaUserPermissionResultListCreator()
    }

    class PdaUserPermissionResultListCreator : Parcelable.Creator<PdaUserPermissionResultList> {
        override fun createFromParcel(parcel: Parcel): PdaUserPermissionResultList {
            return PdaUserPermissionResultList(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The list is pre-sized to the count it read, and repeat then appends exactly
                    // that many items in parcel order.
                    val list = ArrayList<PdaUserPermissionResultItem>(size)
                    repeat(size) {
                        list.add(PdaUserPermissionResultItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<PdaUserPermissionResultList?> {
            return arrayOfNulls(size)
        }
    }

}
