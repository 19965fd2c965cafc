/*
 * Holds one completeness tip for an ad page list, with separate default and completed colours and
 * icons, and serializes it as a Parcelable by hand. writeToParcel and createFromParcel must handle
 * the fields in the same order, and the mutable isCompleted is carried along with the rest.
 */
package classifieds.yalla.features.ad.page

import android.os.Parcel
import android.os.Parcelable

data class CompletenessTipItem(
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
) : ListItem, Parcelable {

    /**
     * The id comes only from tipType, so tips that share a tipType get the same id whatever their
     * title or completion state.
     */
    override fun id(): Long {
        return tipType.hashCode().toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(completeText)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        // A present minCount is written as a 1 marker followed by the value; absent as a single 0
        parcel.writeInt(minCount?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(tipType)
        parcel.writeString(bgColorDefault)
        parcel.writeString(bgColorCompleted)
        parcel.writeString(leftIconDefault)
        parcel.writeString(leftIconCompleted)
        parcel.writeInt(if (btnVisible) 1 else 0)
        parcel.writeString(iconBgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompletenessTipItem> {
        override fun createFromParcel(parcel: Parcel): CompletenessTipItem {
            // Reads the fields in exactly the order they were written. Each !! throws if a
            // non-null field reads back null. A minCount of 0 still round-trips, because its
            // marker is 1.
            return CompletenessTipItem(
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
        }

        override fun newArray(size: Int): Array<CompletenessTipItem?> {
            return arrayOfNulls(size)
        }
    }
}
