/*
 * Holds a user's id, online flag and last visit time as a Parcelable value. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor.
 */
package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AdUserStatusModel(
    val id: Long,
    val online: Boolean,
    val lastVisitTime: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Booleans go as ints, 1 for true and 0 for false; the reader treats any non-zero int as
        // true.
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeLong(lastVisitTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdUserStatusModel> {
        override fun createFromParcel(parcel: Parcel): AdUserStatusModel {
            return AdUserStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<AdUserStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
