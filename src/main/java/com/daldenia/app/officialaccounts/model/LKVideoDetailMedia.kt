/*
 * Wraps one nullable url string and moves it through an Android Parcel: writeToParcel writes the
 * string, and the CREATOR companion rebuilds the object from it.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import bean.Bean

@ClassLevelMarker
data class LKVideoDetailMedia(
    var url: String?
) : Parcelable, Bean{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LKVideoDetailMedia> {
        override fun createFromParcel(parcel: Parcel): LKVideoDetailMedia {
            // Reads the single string back, null included, matching the one writeString call in
            // writeToParcel.
            return LKVideoDetailMedia(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LKVideoDetailMedia?> {
            return arrayOfNulls(size)
        }
    }
}
