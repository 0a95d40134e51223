/*
 * A Parcelable pick acceptor holding one nullable text value, which also serves as its search key,
 * with a fixed acceptor type of 2.
 */
package com.daldenia.app.pick.model

import pick.acceptor.PickAcceptor
import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
class PdaPickAcceptorRetail(
    var content: String? = null,
) : Parcelable, Bean, PickAcceptor {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only field written, so RetailCreator reads exactly one string back. A null
        // content round-trips as null.
        dest.writeString(content)
    }

    /**
     * The same constant for every instance, regardless of content.
     */
    override val acceptorType: Int
        get() = 2

    /**
     * Returns content itself, so reassigning content changes the key.
     */
    override val searchKey: String?
        get() = content

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdaPickAcceptorRetail> =
            RetailCreator()
    }

    class RetailCreator : Parcelable.Creator<PdaPickAcceptorRetail> {
        override fun createFromParcel(parcel: Parcel): PdaPickAcceptorRetail {
            return PdaPickAcceptorRetail(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PdaPickAcceptorRetail?> = arrayOfNulls(size)

    }
}
