package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean

/**
 * A point on the map: longitude first, then latitude.
 */
data class AppLocationCoordinate(var lng: Double = 0.0, var lat: Double = 0.0) : Bean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lng)
        dest.writeDouble(lat)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationCoordinate> {
        override fun createFromParcel(source: Parcel) = AppLocationCoordinate(source.readDouble(), source.readDouble())

        override fun newArray(size: Int): Array<AppLocationCoordinate?> = arrayOfNulls(size)
    }
}
