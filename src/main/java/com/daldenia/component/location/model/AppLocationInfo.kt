package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean

/**
 * A located place: its address parts, its coordinate and, for a device fix, accuracy, altitude,
 * speed and the provider that gave it.
 */
data class AppLocationInfo(
    var nation: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var street: String? = null,
    var street_number: String? = null,
    var adcode: String? = null,
    var address: String? = null,
    var name: String? = null,
    var town: String? = null,
    var village: String? = null,
    var citycode: String? = null,
    var location: AppLocationCoordinate? = null,
    var accuracy: Float? = null,
    var altitude: Double? = null,
    var speed: Float? = null,
    var provider: String? = null
) : Bean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(nation, province, city, district, street, street_number, adcode, address, name, town, village, citycode)
            .forEach { dest.writeString(it) }
        dest.writeInt(if (location == null) 0 else 1)
        location?.writeToParcel(dest, flags)
        dest.writeValue(accuracy)
        dest.writeValue(altitude)
        dest.writeValue(speed)
        dest.writeString(provider)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationInfo> {
        override fun createFromParcel(source: Parcel): AppLocationInfo {
            val s = List(12) { source.readString() }
            val location = if (source.readInt() == 0) null else AppLocationCoordinate.createFromParcel(source)
            val loader = AppLocationInfo::class.java.classLoader
            return AppLocationInfo(
                s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], location,
                source.readValue(loader) as Float?, source.readValue(loader) as Double?,
                source.readValue(loader) as Float?, source.readString()
            )
        }

        override fun newArray(size: Int): Array<AppLocationInfo?> = arrayOfNulls(size)
    }
}
