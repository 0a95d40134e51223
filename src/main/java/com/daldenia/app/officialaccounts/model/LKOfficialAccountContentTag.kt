/*
 * Models a tree of content tags, where each tag can hold child tags, and lets it be passed through
 * an Android Parcel. writeToParcel and ContentTagCreator must list the fields in the same order.
 * Nullable ints and the child list each get a presence flag. Children are written and read by
 * recursing through the same code.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LKOfficialAccountContentTag(
    var id: Int? = null,
    var name: String? = null,
    var code: String? = null,
    var type: Int? = null,
    var parent_id: Int? = null,
    var children: List<LKOfficialAccountContentTag>? = null
):Bean, Parcelable{
    class ContentTagCreator:Parcelable.Creator<LKOfficialAccountContentTag>{
        override fun createFromParcel(parcel: Parcel): LKOfficialAccountContentTag {
            // Reads in the order writeToParcel writes: flag and id, name, code, flag and type,
            // flag and parent_id, then flag, count and children. A 0 flag means no value follows,
            // so the value read is skipped.
            return LKOfficialAccountContentTag(
                if (parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else parcel.readInt(),
                if (parcel.readInt()==0) null else ArrayList<LKOfficialAccountContentTag>().apply {
                    // The child count follows the presence flag. For two childless children, the
                    // stream holds 1, 2 and then two complete tag records.
                    val readInt = parcel.readInt()
                    for (i in 0 until readInt){
                        // Each child is read through CREATOR, so nested lists are decoded
                        // depth-first, matching the write loop.
                        add(CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LKOfficialAccountContentTag?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(id!!)
        }

        out.writeString(name)
        out.writeString(code)

        if (type==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(type!!)
        }

        if (parent_id==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(parent_id!!)
        }

        if (children==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(children!!.size)
            // Children are written in list order, each with its full nested record, so reading
            // rebuilds the same order.
            children!!.forEach {
                it.writeToParcel(out,flags)
            }
        }
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LKOfficialAccountContentTag> = ContentTagCreator()
    }
}
