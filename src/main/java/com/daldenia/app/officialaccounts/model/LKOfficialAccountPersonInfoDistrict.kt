/*
 * Holds a location as optional latitude and longitude plus province, city and district names and
 * their codes, and carries it through an Android Parcel. writeToParcel and
 * PersonInfoDistrictCreator depend on the same field order. The two coordinates use presence
 * flags, and the six strings are written directly.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LKOfficialAccountPersonInfoDistrict(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var province_code: String? = null,
    var city_code: String? = null,
    var district_code: String? = null,
):Parcelable,Bean{
    class PersonInfoDistrictCreator:Parcelable.Creator<LKOfficialAccountPersonInfoDistrict>{
        override fun createFromParcel(parcel: Parcel): LKOfficialAccountPersonInfoDistrict {
            // Reads flag and latitude, flag and longitude, then province, city, district,
            // province_code, city_code and district_code. For example, a null latitude with
            // longitude 120.5 reads as int 0, int 1, then double 120.5.
            return LKOfficialAccountPersonInfoDistrict(
                if (parcel.readInt()==0) null else parcel.readDouble(),
                if (parcel.readInt()==0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LKOfficialAccountPersonInfoDistrict?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable coordinates are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (latitude==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        if (longitude==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }
        // No flags are needed for strings, because Parcel.writeString accepts null and readString
        // gives it back as null.
        out.writeString(province)
        out.writeString(city)
        out.writeString(district)
        // The codes follow all three names, and the creator expects this same order.
        out.writeString(province_code)
        out.writeString(city_code)
        out.writeString(district_code)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LKOfficialAccountPersonInfoDistrict> = PersonInfoDistrictCreator()
    }
}
