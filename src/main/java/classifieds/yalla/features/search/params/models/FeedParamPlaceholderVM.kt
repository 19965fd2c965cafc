/*
 * Parcelable filter parameter that never has a selected value and carries only an id, three flags
 * and a hint. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, or the values are read into the wrong properties.
 */
package classifieds.yalla.features.search.params.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

data class FeedParamPlaceholderVM(
    val id: Long,
    override val onFeed: Boolean = true,
    override val isDepends: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = "",
) : FilterParamModel {

    override fun id(): Long = id

    override fun hasSelectedValue(): Boolean = false

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 and read back as true for any nonzero int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
    }

    companion object CREATOR : Parcelable.Creator<FeedParamPlaceholderVM> {
        /**
         * hint is non-null by type, so readString()!! throws if a null string was read at that
         * position.
         */
        override fun createFromParcel(parcel: Parcel) = FeedParamPlaceholderVM(
            id = parcel.readLong(),
            onFeed = parcel.readInt() != 0,
            isDepends = parcel.readInt() != 0,
            isRequired = parcel.readInt() != 0,
            hint = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<FeedParamPlaceholderVM?> = arrayOfNulls(size)
    }

}
