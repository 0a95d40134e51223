/*
 * Wraps an AppLocationDistrict so it can be shown in a picker and sent through a Parcel.
 * Parcelling hands the whole job to the wrapped district through writeParcelable and
 * readParcelable, and the picker label comes from its fullname.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import com.daldenia.component.location.model.AppLocationDistrict
import com.contrarywind.interfaces.IPickerViewData
import bean.Bean
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class LKOfficialAccountDistrict(
    val district:AppLocationDistrict
):Bean, IPickerViewData,Parcelable {
    class DistrictCreator:Parcelable.Creator<LKOfficialAccountDistrict>{
        override fun createFromParcel(parcel: Parcel): LKOfficialAccountDistrict {
            // The class loader lets readParcelable find the AppLocationDistrict creator, and the
            // !! throws if the parcel holds null.
            return LKOfficialAccountDistrict(
                parcel.readParcelable<AppLocationDistrict>(LKOfficialAccountDistrict::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LKOfficialAccountDistrict?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(district,flags)
    }

    /**
     * A null fullname becomes an empty string, so the picker always gets text.
     */
    override fun getPickerViewText(): String {
        return district.fullname?:""
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<LKOfficialAccountDistrict> = DistrictCreator()
    }
}
