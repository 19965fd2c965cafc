/*
 * Carries a completeness tip across an Android Parcel: writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Nullable iconBgColor is sent as a presence int before its value.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

data class CompletenessTipModel(
    val bgColor: Int,
    val iconBgColor: Int? = null,
    val iconImage: String,
    val tipTitle: String,
    val tipSubTitle: String? = null
) : Parcelable {
    /**
     * Named arguments are evaluated in the order written here, which is the parcel read order.
     * Keep it matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        bgColor = parcel.readInt(),
        iconBgColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        iconImage = parcel.readString()!!,
        tipTitle = parcel.readString()!!,
        tipSubTitle = parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bgColor)
        // Nullable int: presence flag followed by the value
        if (iconBgColor == null) {
            parcel.writeInt(0)
        } else {
            // A flag of 1 tells the reader a second int follows, so iconBgColor = 7 writes 1 then
            // 7, while null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(iconBgColor)
        }
        parcel.writeString(iconImage)
        parcel.writeString(tipTitle)
        // A null tipSubTitle reads back as null, whereas iconImage and tipTitle are read with !!
        // and must be non-null.
        parcel.writeString(tipSubTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompletenessTipModel> {
        override fun createFromParcel(parcel: Parcel): CompletenessTipModel {
            return CompletenessTipModel(parcel)
        }

        override fun newArray(size: Int): Array<CompletenessTipModel?> {
            return arrayOfNulls(size)
        }
    }
}
