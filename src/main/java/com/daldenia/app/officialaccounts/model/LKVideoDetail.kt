/*
 * Carries one official-account video detail and moves it through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel walk the same field sequence, so adding or reordering a field means
 * changing both in step. Nullable Longs and the nested content are each preceded by an int flag, 0
 * for null and 1 for present. The content itself is handed to LKVideoDetailContent, which
 * serializes its own nested parts.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

/**
 * 官方号-视频详情
 */
@ClassLevelMarker
 data class LKVideoDetail(
    var avatar: String?,

    var upvote_status:Int=1,

    var name: String?,

    var source_id: Long?,

    var source: Long?,

    var account_id: Long?,

    var mp_tenant_id: Long?,
    var upvote_count:Int=0,
    var comment_count:Int=0,
    var share_count:Int=0,
    var read_count:Int=0,
    var content: LKVideoDetailContent?
) : Bean, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(upvote_status)
        parcel.writeString(name)
         // Presence flag then value: source_id = 42 writes 1 followed by 42L, while null writes
         // only 0, which tells the reader to skip readLong and pass null.
         if (source_id==null){
             parcel.writeInt(0)
         }else{
             parcel.writeInt(1)
             parcel.writeLong(source_id?:0)
         }
        if (source==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(source?:0)
        }
        if (account_id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(account_id?:0)
        }
        if (mp_tenant_id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(mp_tenant_id?:0)
        }
        parcel.writeInt(upvote_count)
        parcel.writeInt(comment_count)
        parcel.writeInt(share_count)
        parcel.writeInt(read_count)

        // Content is written inline through its own writeToParcel rather than writeParcelable, so
        // no class name goes into the parcel and the reader calls LKVideoDetailContent.CREATOR
        // directly.
        if (content==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

     companion object CREATOR : Parcelable.Creator<LKVideoDetail> {
        override fun createFromParcel(parcel: Parcel): LKVideoDetail {
            // Arguments are positional and match the constructor order; every flag read sits right
            // before the value it guards.
            return LKVideoDetail(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else LKVideoDetailContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LKVideoDetail?> {
            return arrayOfNulls(size)
        }
    }

}
