/*
 * Describes one completeness tip, with its texts, colors, icons, a mutable completed flag and an
 * optional minimum count. The model is Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order, and its id comes from tipType.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable

data class CompletenessModel(
    val title: String,
    val description: String?,
    val completeText: String?,
    var isCompleted: Boolean,
    val minCount: Int?,
    val tipType: String,
    val bgColorDefault: String,
    val bgColorCompleted: String,
    val leftIconDefault: String,
    val leftIconCompleted: String,
    val btnVisible: Boolean,
    val iconBgColor: String? = null
) : Identifiable, Parcelable {


    /**
     * Reads the fields in the order writeToParcel writes them. The `!!` on non-null Strings throws
     * NullPointerException if the parcel holds null for title, tipType, the colors or the left
     * icons.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(completeText)
        parcel.writeInt(if (isCompleted) 1 else 0)
        // Nullable int: presence flag followed by the value
        if (minCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, minCount 3 writes 1 then 3, while null writes only 0; the reader reads
            // the second int only after a non-zero flag.
            parcel.writeInt(minCount)
        }
        parcel.writeString(tipType)
        parcel.writeString(bgColorDefault)
        parcel.writeString(bgColorCompleted)
        parcel.writeString(leftIconDefault)
        parcel.writeString(leftIconCompleted)
        parcel.writeInt(if (btnVisible) 1 else 0)
        parcel.writeString(iconBgColor)
    }

    override fun describeContents(): Int = 0

    /**
     * Two models with the same tipType get the same id, whatever their other fields hold.
     */
    override fun id(): Long = tipType.hashCode().toLong()

    companion object CREATOR : Parcelable.Creator<CompletenessModel> {
        override fun createFromParcel(parcel: Parcel): CompletenessModel {
            return CompletenessModel(parcel)
        }

        override fun newArray(size: Int): Array<CompletenessModel?> {
            return arrayOfNulls(size)
        }
    }
}
