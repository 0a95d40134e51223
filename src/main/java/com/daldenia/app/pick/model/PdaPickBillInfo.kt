/*
 * Holds one pick-list row (warehouse, storage location, goods and the distributed, delivered and
 * picked amounts) for data-bound lists and for passing between Android components as a Parcelable.
 * It also derives display strings and builds the row's background drawable from the picking,
 * last-row and selected states. The reader in createFromParcel must consume values in exactly the
 * order writeToParcel writes them. itemSelected is not written to the parcel, so a recreated
 * instance starts unselected.
 */
package com.daldenia.app.pick.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import com.quarinex.basic.app.UVBaseApplication
import bean.Bean
import cn.udesk.BR
import app.common2.DensityUtil
import app.parcel.ClassLevelMarker

@ClassLevelMarker
data class PdaPickBillInfo(
    var warehouseName: String? = null,
    var warehouseCode: String? = null,
    var locationCode: String? = null,
    var locationName: String? = null,
    var goodsCode: String? = null,
    var goodsName: String? = null,
    var goodsBarCode: String? = null,
    var distAmount: Int = 0,
    var basicUnit: String? = null,
    var goodsSpec: String? = null,
    var isPicking: Boolean = false,
    var isFirst: Boolean = true,
    var deliverAmount: Int = 0,
    var pickAmount: Int = 0,
) : BaseObservable(), Parcelable, Bean {

    @get:Bindable
    var itemSelected: Boolean = false
        set(value) {
            field = value
            // Notifying data binding makes bound views read itemSelected again. Views that depend
            // on getBillItemBg only change if their binding calls it again.
            notifyPropertyChanged(BR.itemSelected)
        }

    val desc: String
        get() = arrayOf(goodsCode, goodsSpec, basicUnit).filter { it?.isNotEmpty() == true }.joinToString(
            separator = "/"
        )

    val locationDesc: String
        get() = arrayOf(locationCode, locationName).filter { it?.isNotEmpty() == true }.joinToString(
            separator = " "
        )

    fun getBillItemBg(isLast: Boolean): Drawable? {
        val drawable = GradientDrawable()
        if (isPicking) {
            // A row that is being picked gets a tinted fill, and any other row gets white.
            drawable.setColor(Color.parseColor("#FFEDEB"))
        } else {
            drawable.setColor(Color.WHITE)
        }
        if (isLast) {
            val radius = DensityUtil.dp2px(UVBaseApplication.getInstance(), 6f).toFloat()
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the bottom corners are rounded by 6dp.
            drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
        if (itemSelected) {
            // The stroke width is 1 pixel, not density-scaled, and it outlines a selected row.
            drawable.setStroke(1, Color.parseColor("#FF5747"))
        }
        return drawable
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(warehouseName)
        parcel.writeString(warehouseCode)
        parcel.writeString(locationCode)
        parcel.writeString(locationName)
        parcel.writeString(goodsCode)
        parcel.writeString(goodsName)
        parcel.writeString(goodsBarCode)
        parcel.writeInt(distAmount)
        parcel.writeString(basicUnit)
        parcel.writeString(goodsSpec)
        // Booleans are stored as 1/0 ints and are read back as `!= 0`.
        parcel.writeInt(if (isPicking) 1 else 0)
        parcel.writeInt(if (isFirst) 1 else 0)
        parcel.writeInt(deliverAmount)
        parcel.writeInt(pickAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PdaPickBillInfo> {
        override fun createFromParcel(parcel: Parcel): PdaPickBillInfo {
            // The arguments follow the constructor's parameter order, which matches the write
            // order, so adding a field means changing both places in the same position.
            return PdaPickBillInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PdaPickBillInfo?> {
            return arrayOfNulls(size)
        }
    }

}
