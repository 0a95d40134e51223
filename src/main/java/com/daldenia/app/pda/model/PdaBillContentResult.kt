/*
 * Holds an optional count object and an optional list of bills, and moves them through an Android
 * Parcel. writeToParcel writes an int presence flag before each nullable field, then for the list
 * its size and each element in turn. The creator reads the same ints in the same order, so the two
 * methods must change together. CREATOR is the static field Android looks up when rebuilding the
 * object.
 */
package com.daldenia.app.pda.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class PdaBillContentResult(

    var pageCond: PdaBillTotalNum?,

    var list: List<PdaBill>?

) : Parcelable, Bean {
    public class PdaBillContentResultCreator : Parcelable.Creator<PdaBillContentResult> {
        override fun createFromParcel(_in: Parcel): PdaBillContentResult {
        val _pageCond: PdaBillTotalNum?
            if (_in.readInt() == 0) {
            _pageCond = null
            } else {
            // The nested count is written without its own flag, so its single int follows the
            // presence flag directly.
            _pageCond = PdaBillTotalNum.CREATOR.createFromParcel(_in)
            }



            val _list: List<PdaBill>?
            if (_in.readInt() == 0) {
            _list = null
            } else {
            val __size = _in.readInt()
            _list = ArrayList(__size)
            // The range runs size times; a size of 0 gives an empty range, so a non-null empty
            // list comes back empty rather than null.
            for (i in 0..__size - 1) {
                    _list.add(parcelableCreator<PdaBill>().createFromParcel(_in))
                }
            }


            // Example: a null count and two bills read as 0, then 1, 2 and the two bills in
            // written order.
            return PdaBillContentResult(_pageCond, _list)
    }

        override fun newArray(size: Int): Array<PdaBillContentResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pageCond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
                pageCond!!.writeToParcel(dest, flags)
        }

        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements because the reader needs it to know how many
            // bills to read.
            dest.writeInt(list!!.size)
            for (i in list!!) {
                (i).writeToParcel(dest, flags)
            }
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaBillContentResult> = PdaBillContentResultCreator()
    }
}
