/*
 * Models a service-sales category with three nullable strings, a bindable selection flag and
 * Parcelable support. writeToParcel and the nested creator must handle the fields in the same
 * order for a category to survive a trip through a Parcel.
 */
package com.daldenia.app.pos.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import app.parcel.ClassLevelMarker
import params.JsParam

@ClassLevelMarker
class ServiceSalesCategoryModel(var groupName: String? = null,
                                var groupId: String? = null,
                                var groupLevel: String? = null
) : BaseObservable(), JsParam, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceSalesCategoryModel> = CategoryCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes groupName, groupId and groupLevel in that order. selected is not written, so a copy
     * rebuilt from the parcel starts unselected.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(groupName)
            writeString(groupId)
            writeString(groupLevel)
        }
    }

    class CategoryCreator : Parcelable.Creator<ServiceSalesCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ServiceSalesCategoryModel {
            // Reads the three strings in the order writeToParcel wrote them. Changing the order on
            // only one side would put groupId into groupName, and so on.
            return ServiceSalesCategoryModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceSalesCategoryModel?> {
            return arrayOfNulls(size)
        }

    }

    @get:Bindable
    var selected: Boolean=false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
