/*
 * Holds three nullable Long rule values that data-binding views observe and that can be parcelled.
 * Each setter stores the value and then fires the matching BR id so bound views refresh. The
 * nested creator rebuilds a model by skipping one int and reading the three values back in write
 * order.
 */
package com.quarinex.decoration.marketing.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import params.JsParam
import cn.udesk.BR
import app.parcel.ClassLevelMarker

@ClassLevelMarker
class GroupRulesModel : BaseObservable(),JsParam,Parcelable {
    /**
     * Setting any of these three properties through its setter triggers notifyPropertyChanged, so
     * changes made on the model show up in bound layouts.
     */
    @get:Bindable
    var user_num: Long? = 0
        set(user_num) {
            field = user_num
            notifyPropertyChanged(BR.user_num)
        }
    @get:Bindable
    var floor_price: Long? = 0
        set(floor_price) {
            field = floor_price
            notifyPropertyChanged(BR.floor_price)
        }
    @get:Bindable
    var gold_card_price: Long? = 0
        set(gold_card_price) {
            field = gold_card_price
            notifyPropertyChanged(BR.gold_card_price)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int, then the three values in order. GroupRulesModelCreator must read back exactly
     * that, so keep the two in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // writeValue writes a type tag with the value, so a null Long survives the round trip and
        // reads back as null.
        dest.writeValue(user_num)
        dest.writeValue(floor_price)
        dest.writeValue(gold_card_price)
    }

    class GroupRulesModelCreator : Creator<GroupRulesModel> {
        override fun createFromParcel(source: Parcel): GroupRulesModel {
            // Skips the leading int that writeToParcel writes; its value is not used.
            source.readInt()
            val model = GroupRulesModel()
            // This loader is passed to readValue for each of the three fields read below.
            val loader = GroupRulesModel::class.java.classLoader
            model.user_num = source.readValue(loader) as Long?
            model.floor_price = source.readValue(loader) as Long?
            model.gold_card_price = source.readValue(loader) as Long?
            return model
        }

        override fun newArray(size: Int): Array<GroupRulesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<GroupRulesModel> = GroupRulesModelCreator()
    }
}
