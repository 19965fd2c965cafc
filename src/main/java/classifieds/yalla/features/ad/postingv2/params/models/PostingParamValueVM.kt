/*
 * Holds one selectable option of a posting parameter and writes it to a Parcel field by field.
 * writeToParcel and the private Parcel constructor share one positional order, so the two must
 * change together. Equality and hashing depend only on id.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class PostingParamValueVM(
        val isRecommended: Boolean,
        val isSelected: Boolean,
        val id: Long,
        val value: String,
        val isMultiSelect: Boolean
) : SelectedValue, Parcelable, Identifiable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostingParamValueVM> = object : Parcelable.Creator<PostingParamValueVM> {
            override fun createFromParcel(parcel: Parcel) = PostingParamValueVM(parcel)

            override fun newArray(size: Int) = kotlin.arrayOfNulls<PostingParamValueVM>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostingParamValueVM) return false
        // Flags and text are ignored, so a selected and an unselected copy of the same option are
        // equal and collapse into a single set entry.
        return id == other.id
    }

    override fun hashCode(): Int = hashValues(id)

    override fun id(): Long = id

    override fun describeContents(): Int = 0

    override fun valueForUi(): String = value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRecommended) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeLong(id)
        dest.writeString(value)
        dest.writeInt(if (isMultiSelect) 1 else 0)
    }

    /**
     * Booleans come back from the 0/1 ints, and a null value string throws on the non-null
     * assertion.
     */
    private constructor(parcel: Parcel) : this(
            isRecommended = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            id = parcel.readLong(),
            value = parcel.readString()!!,
            isMultiSelect = parcel.readInt() != 0
    )
}
